// Stand-in for Minecraft 1.7.10 net.minecraft.util.AxisAlignedBB (FineBotany build host): only what the mod calls.
package net.minecraft.util;

/**
 * Unlike the game's box, this stub has only the six bounds, the factory, the in-place expand and
 * toString; the game's other box operations are missing.
 */
public class AxisAlignedBB {
    public double field_72340_a;
    public double field_72338_b;
    public double field_72339_c;
    public double field_72336_d;
    public double field_72337_e;
    public double field_72334_f;

    protected AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
    }

    /** getBoundingBox */
    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** expand (in place, as the game does) */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        field_72340_a -= x;
        field_72338_b -= y;
        field_72339_c -= z;
        field_72336_d += x;
        field_72337_e += y;
        field_72334_f += z;
        return this;
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> "
                + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}

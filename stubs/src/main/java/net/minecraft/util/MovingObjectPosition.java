// Stand-in for Minecraft 1.7.10 net.minecraft.util.MovingObjectPosition (FineBotany build host): only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    public enum MovingObjectType { MISS, BLOCK, ENTITY }

    public MovingObjectType field_72313_a;
    public int field_72311_b;
    public int field_72312_c;
    public int field_72309_d;
    /** side hit */
    public int field_72310_e;
    public Vec3 field_72307_f;
    public Entity field_72308_g;

    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hit) {
        field_72313_a = MovingObjectType.BLOCK;
        field_72311_b = x;
        field_72312_c = y;
        field_72309_d = z;
        field_72310_e = side;
        field_72307_f = hit;
    }

    public MovingObjectPosition(Entity entity) {
        // The hit vector stays null here; Minecraft sets it to the entity's position.
        field_72313_a = MovingObjectType.ENTITY;
        field_72308_g = entity;
    }
}

// Stand-in for Minecraft 1.7.10 net.minecraft.util.MathHelper (FineBotany build host): only what the mod calls.
package net.minecraft.util;

public class MathHelper {
    /** floor_double */
    public static int func_76128_c(double v) {
        int i = (int) v;
        return v < i ? i - 1 : i;
    }

    /** abs */
    public static float func_76135_e(float v) {
        return v >= 0 ? v : -v;
    }
}

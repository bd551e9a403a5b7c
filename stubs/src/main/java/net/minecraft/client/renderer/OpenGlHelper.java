// Stand-in for Minecraft 1.7.10 net.minecraft.client.renderer.OpenGlHelper (FineBotany build host): lightmap coords only remembered.
package net.minecraft.client.renderer;

public class OpenGlHelper {

    public static int field_77476_b = 33985;
    public static float lastBrightnessX;
    public static float lastBrightnessY;

    public static void func_77475_a(int unit, float x, float y) {
        if (unit == field_77476_b) {
            lastBrightnessX = x;
            lastBrightnessY = y;
        }
    }
}

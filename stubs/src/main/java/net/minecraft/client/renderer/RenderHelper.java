// Stand-in for Minecraft 1.7.10 net.minecraft.client.renderer.RenderHelper (FineBotany build host): no-ops.
package net.minecraft.client.renderer;

public class RenderHelper {

    public static void func_74520_c() {
    }

    public static void func_74518_a() {
    }
}

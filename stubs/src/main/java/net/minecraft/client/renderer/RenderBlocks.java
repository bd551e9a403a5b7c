// Stand-in for Minecraft 1.7.10 net.minecraft.client.renderer.RenderBlocks (FineBotany build host): passed to block render handlers.
package net.minecraft.client.renderer;

public class RenderBlocks {
}

// Stand-in for Minecraft 1.7.10 net.minecraft.client.renderer.texture.TextureManager (FineBotany build host): binding
// checks that assets/<domain>/<path> is on the classpath and fails when it is missing.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    public void func_110577_a(ResourceLocation res) {
        String file = "assets/" + res.func_110624_b() + "/" + res.func_110623_a();
        // Minecraft binds its missing-texture placeholder here instead of throwing.
        if (TextureManager.class.getClassLoader().getResource(file) == null) {
            throw new IllegalStateException("Missing texture " + file);
        }
    }
}

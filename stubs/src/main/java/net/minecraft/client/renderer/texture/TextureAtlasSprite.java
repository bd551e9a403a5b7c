// Stand-in for Minecraft 1.7.10 net.minecraft.client.renderer.texture.TextureAtlasSprite (FineBotany build host): an icon by name.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;

public class TextureAtlasSprite implements IIcon {

    private final String name;

    public TextureAtlasSprite(String name) {
        this.name = name;
    }

    public String func_94215_i() {
        return name;
    }
}

// Stand-in for Minecraft 1.7.10 net.minecraft.client.renderer.texture.TextureMap (FineBotany build host): the icon
// register; "modid:name" must exist as assets/modid/textures/blocks|items/name.png on the classpath.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.IIcon;

public class TextureMap implements IIconRegister {

    /** Host: `new TextureMap(0)` registers block icons, `new TextureMap(1)` item icons. */
    private final String dir;
    public final Map<String, TextureAtlasSprite> icons = new HashMap<String, TextureAtlasSprite>();

    public TextureMap(int textureType) {
        dir = textureType == 0 ? "blocks" : "items";
    }

    @Override
    public IIcon func_94245_a(String name) {
        int colon = name.indexOf(':');
        String domain = colon < 0 ? "minecraft" : name.substring(0, colon);
        String file = "assets/" + domain + "/textures/" + dir + "/" + name.substring(colon + 1) + ".png";
        // Minecraft only logs a missing file when stitching and shows its placeholder sprite; it
        // never throws here.
        if (TextureMap.class.getClassLoader().getResource(file) == null) {
            throw new IllegalStateException("Missing icon texture " + file);
        }
        TextureAtlasSprite icon = icons.get(name);
        if (icon == null) {
            icon = new TextureAtlasSprite(name);
            icons.put(name, icon);
        }
        return icon;
    }
}

// Stand-in for Minecraft 1.7.10 net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher (FineBotany build
// host): the tile renderers bound by class; rendering hands the tile to its renderer (nearest bound superclass).
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRendererDispatcher {

    public static TileEntityRendererDispatcher field_147556_a = new TileEntityRendererDispatcher();
    public Map<Class<?>, TileEntitySpecialRenderer> field_147559_m = new HashMap<Class<?>, TileEntitySpecialRenderer>();

    public TileEntitySpecialRenderer func_147546_a(Class<?> tileClass) {
        // Unlike Minecraft, a renderer bound to TileEntity itself is never found, and superclass
        // hits are not cached back.
        for (Class<?> c = tileClass; c != null && c != TileEntity.class; c = c.getSuperclass()) {
            TileEntitySpecialRenderer renderer = field_147559_m.get(c);
            if (renderer != null) return renderer;
        }
        return null;
    }

    public void func_147549_a(TileEntity tile, double x, double y, double z, float partialTicks) {
        TileEntitySpecialRenderer renderer = func_147546_a(tile.getClass());
        if (renderer != null) renderer.func_147500_a(tile, x, y, z, partialTicks);
    }
}

// Stand-in for FML 1.7.10 cpw.mods.fml.client.registry.ClientRegistry (FineBotany build host): key bindings in a plain
// list the host reads; tile renderers go to TileEntityRendererDispatcher.field_147556_a.field_147559_m.
package cpw.mods.fml.client.registry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {

    public static final List<KeyBinding> keyBindings = new ArrayList<KeyBinding>();

    public static void registerKeyBinding(KeyBinding key) {
        keyBindings.add(key);
    }

    public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> tileClass,
            TileEntitySpecialRenderer renderer) {
        // The renderer is only stored here, whereas FML's version also hands the renderer the
        // dispatcher.
        TileEntityRendererDispatcher.field_147556_a.field_147559_m.put(tileClass, renderer);
    }
}

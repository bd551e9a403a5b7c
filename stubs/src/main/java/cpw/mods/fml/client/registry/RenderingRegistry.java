// Stand-in for FML 1.7.10 cpw.mods.fml.client.registry.RenderingRegistry (FineBotany build host): render ids count up
// from 42; handlers kept in plain maps the host reads.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

public class RenderingRegistry {

    private static int nextRenderId = 42;
    public static final Map<Integer, ISimpleBlockRenderingHandler> blockRenderers =
            new HashMap<Integer, ISimpleBlockRenderingHandler>();
    public static final Map<Class<? extends Entity>, Render> entityRenderers =
            new HashMap<Class<? extends Entity>, Render>();

    public static int getNextAvailableRenderId() {
        return nextRenderId++;
    }

    public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) {
        blockRenderers.put(handler.getRenderId(), handler);
    }

    /**
     * Entity renderers are only stored here. FML later copies each into RenderManager's renderer
     * map and sets its manager.
     */
    public static void registerEntityRenderingHandler(Class<? extends Entity> entityClass, Render renderer) {
        entityRenderers.put(entityClass, renderer);
    }
}

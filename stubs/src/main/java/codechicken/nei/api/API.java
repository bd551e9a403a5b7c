// Stand-in for Not Enough Items (1.7.10) codechicken.nei.api.API (FineBotany build host): only what the mod calls.
package codechicken.nei.api;

import codechicken.nei.event.NEIRegisterHandlerInfosEvent;
import codechicken.nei.recipe.HandlerInfo;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraftforge.common.MinecraftForge;

public class API {
    /** Overlay handlers by gui class, then identifier (null allowed). */
    public static final Map<Class<?>, Map<String, IOverlayHandler>> overlayHandlers = new HashMap<Class<?>, Map<String, IOverlayHandler>>();
    /** Handler tabs by handler class name, filled by the handler-info event. */
    public static final Map<String, HandlerInfo> handlerInfos = new LinkedHashMap<String, HandlerInfo>();

    public static void registerGuiOverlayHandler(Class<? extends GuiContainer> classz, IOverlayHandler handler, String ident) {
        Map<String, IOverlayHandler> byIdent = overlayHandlers.get(classz);
        if (byIdent == null) overlayHandlers.put(classz, byIdent = new HashMap<String, IOverlayHandler>());
        byIdent.put(ident, handler);
    }

    /** Plain helper: the handler NEI would use for this gui (nearest registered superclass). */
    public static IOverlayHandler getOverlayHandler(GuiContainer gui, String ident) {
        for (Class<?> c = gui.getClass(); c != null; c = c.getSuperclass()) {
            Map<String, IOverlayHandler> byIdent = overlayHandlers.get(c);
            if (byIdent != null && byIdent.containsKey(ident)) return byIdent.get(ident);
        }
        return null;
    }

    /**
     * Plain host helper for NEI's client load: runs each named IConfigureNEI class (NEI finds them by
     * their NEI*Config name), then posts the handler-info event on the Forge bus.
     */
    public static void loadNEI(String... configClasses) throws ReflectiveOperationException {
        for (String name : configClasses) ((IConfigureNEI) Class.forName(name).newInstance()).loadConfig();
        MinecraftForge.EVENT_BUS.post(new NEIRegisterHandlerInfosEvent());
    }
}

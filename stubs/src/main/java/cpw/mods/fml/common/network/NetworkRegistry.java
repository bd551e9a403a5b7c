// Stand-in for FML 1.7.10 cpw.mods.fml.common.network.NetworkRegistry (FineBotany build host): loopback
// channels and the gui handlers of the mods (EntityPlayer.openGui asks getGuiHandler(mod)).
package cpw.mods.fml.common.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<String, SimpleNetworkWrapper>();
    private final Map<Object, IGuiHandler> guiHandlers = new LinkedHashMap<Object, IGuiHandler>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        // Only duplicate names are refused here, whereas FML also refuses names starting with its
        // reserved prefixes, such as MC| and FML.
        if (channels.containsKey(name)) throw new RuntimeException("Channel " + name + " already exists");
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        if (mod == null) throw new IllegalArgumentException("gui handler registered for a null mod");
        guiHandlers.put(mod, handler);
    }

    /** Host helper: the handler the given mod object registered (null if none). */
    public IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }

    /** Host helper: the handler when only one mod registered one. */
    public IGuiHandler getGuiHandler() {
        return guiHandlers.size() == 1 ? guiHandlers.values().iterator().next() : null;
    }

    public Map<String, SimpleNetworkWrapper> channels() {
        return Collections.unmodifiableMap(channels);
    }
}

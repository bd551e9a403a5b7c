// Stand-in for FML 1.7.10 cpw.mods.fml.common.Loader (FineBotany build host): the list of present mods, the
// mod whose code is running (GameRegistry names under it), and loading a @Mod class the way FML does.
package cpw.mods.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLMissingMappingsEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    /**
     * Botania counts as installed before anything loads, so isModLoaded("Botania") is true with no
     * Botania class loaded.
     */
    private final Set<String> present = new LinkedHashSet<String>(Collections.singleton("Botania"));
    private final Map<String, Object> mods = new LinkedHashMap<String, Object>();
    private String activeModId;
    private File configDir;

    public static Loader instance() {
        return INSTANCE;
    }

    public static boolean isModLoaded(String modid) {
        return INSTANCE.present.contains(modid);
    }

    /** Host helper: marks mods (without a @Mod class here) as installed. */
    public void markPresent(String... modids) {
        Collections.addAll(present, modids);
    }

    public Set<String> presentMods() {
        return Collections.unmodifiableSet(present);
    }

    /** The mod whose code runs now (null outside a mod's loading). */
    public String activeModId() {
        return activeModId;
    }

    /** Runs content creation as the given mod, e.g. runAs("Botania", ...) for the Botania stand-in. */
    public void runAs(String modid, Runnable work) {
        String previous = activeModId;
        activeModId = modid;
        try {
            work.run();
        } finally {
            activeModId = previous;
        }
    }

    /** Id of a loaded mod object (EntityRegistry, gui handlers); the active mod for null. */
    public String modIdOf(Object mod) {
        if (mod == null) return activeModId;
        for (Map.Entry<String, Object> e : mods.entrySet())
            if (e.getValue() == mod) return e.getKey();
        throw new IllegalArgumentException("Not a loaded mod: " + mod);
    }

    /** Directory given to preInit for config files; a fresh temp dir unless set before. */
    public File getConfigDir() {
        if (configDir == null) {
            try {
                configDir = new File(Files.createTempDirectory("finebotany-host").toFile(), "config");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return configDir;
    }

    public void setConfigDir(File dir) {
        configDir = dir;
    }

    /**
     * Loads a @Mod class as FML does: constructs it, fills its @Mod.Instance field and its @SidedProxy fields
     * for the given side, then calls its preInit and init handlers.
     */
    public <T> T loadMod(Class<T> modClass, Side side) {
        Mod info = modClass.getAnnotation(Mod.class);
        if (info == null) throw new IllegalArgumentException(modClass + " has no @Mod");
        String modid = info.modid();
        if (mods.containsKey(modid)) throw new IllegalStateException("Mod " + modid + " is already loaded");
        FMLCommonHandler.instance().setSide(side);
        String previous = activeModId;
        activeModId = modid;
        try {
            T mod = modClass.newInstance();
            mods.put(modid, mod);
            present.add(modid);
            for (Field f : modClass.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Mod.Instance inst = f.getAnnotation(Mod.Instance.class);
                if (inst != null && (inst.value().isEmpty() || inst.value().equals(modid))) f.set(null, mod);
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    String name = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                    f.set(null, Class.forName(name).newInstance());
                }
            }
            // Only preInit and then init fire, for this one mod at once, whereas FML also sends
            // construction and postInit events and runs each phase for all mods before starting
            // the next.
            fire(mod, new FMLPreInitializationEvent(getConfigDir(), modid));
            fire(mod, new FMLInitializationEvent());
            return mod;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not load mod " + modid, e);
        } finally {
            activeModId = previous;
        }
    }

    /** Fires FMLMissingMappingsEvent to every loaded mod; returns the mappings with their actions. */
    public List<FMLMissingMappingsEvent.MissingMapping> fireMissingMappings(List<FMLMissingMappingsEvent.MissingMapping> missing) {
        // Every mod gets the same event holding every missing name, whereas FML hands each mod
        // only the names under its own mod id.
        FMLMissingMappingsEvent event = new FMLMissingMappingsEvent(new ArrayList<FMLMissingMappingsEvent.MissingMapping>(missing));
        String previous = activeModId;
        try {
            for (Map.Entry<String, Object> e : mods.entrySet()) {
                activeModId = e.getKey();
                fire(e.getValue(), event);
            }
        } finally {
            activeModId = previous;
        }
        return event.getAll();
    }

    /** Calls the mod's @Mod.EventHandler methods that take this event's type. */
    private static void fire(Object mod, Object event) {
        for (Method m : mod.getClass().getMethods()) {
            if (!m.isAnnotationPresent(Mod.EventHandler.class)) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !params[0].isInstance(event)) continue;
            try {
                m.invoke(mod, event);
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof RuntimeException) throw (RuntimeException) c;
                if (c instanceof Error) throw (Error) c;
                throw new RuntimeException(c);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}

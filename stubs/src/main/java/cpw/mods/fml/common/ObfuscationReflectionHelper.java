// Stand-in for FML 1.7.10 cpw.mods.fml.common.ObfuscationReflectionHelper (FineBotany build host): reads a
// field by the first of its names that exists.
package cpw.mods.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                // Names are tried exactly as given, whereas FML first remaps each one through its
                // runtime name mapping.
                Field f = classToAccess.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(instance);
            } catch (NoSuchFieldException e) {
                // try the next name
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("No field " + java.util.Arrays.toString(fieldNames) + " in " + classToAccess.getName());
    }
}

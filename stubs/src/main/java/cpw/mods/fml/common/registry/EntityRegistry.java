// Stand-in for FML 1.7.10 cpw.mods.fml.common.registry.EntityRegistry (FineBotany build host): a mod entity is
// named "<modid>.<name>" in EntityList's maps; tracking settings do not matter in the host.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

public class EntityRegistry {
    @SuppressWarnings("unchecked")
    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // The id and tracking arguments are ignored here; FML keeps them for spawning and tracking
        // the entity on clients.
        String name = Loader.instance().modIdOf(mod) + "." + entityName;
        if (EntityList.field_75625_b.containsKey(name)) throw new IllegalArgumentException("Entity name " + name + " is already registered");
        EntityList.field_75625_b.put(name, entityClass);
        EntityList.field_75626_c.put(entityClass, name);
    }
}

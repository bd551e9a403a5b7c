// Stand-in for Minecraft 1.7.10 net.minecraft.entity.EntityList (FineBotany build host): entity names and
// creating entities from NBT by their "id".
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityList {
    public static Map field_75625_b = new HashMap();  // stringToClassMapping
    public static Map field_75626_c = new HashMap();  // classToStringMapping

    public static Entity func_75620_a(String name, World world) {  // createEntityByName
        Class cls = (Class) field_75625_b.get(name);
        if (cls == null) return null;
        try {
            return (Entity) cls.getConstructor(World.class).newInstance(world);
        } catch (Exception e) {
            // Minecraft prints the error and returns null instead of throwing.
            throw new RuntimeException("Cannot create entity " + name, e);
        }
    }

    /** createEntityFromNBT: the "id" names the class; null for an unknown id. */
    public static Entity func_75615_a(NBTTagCompound tag, World world) {
        Entity entity = func_75620_a(tag.func_74779_i("id"), world);
        if (entity != null) entity.func_70020_e(tag);
        return entity;
    }

    public static String func_75621_b(Entity entity) {  // getEntityString
        return (String) field_75626_c.get(entity.getClass());
    }
}

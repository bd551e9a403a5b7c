// Stand-in for Minecraft 1.7.10 net.minecraft.util.RegistryNamespaced (FineBotany build host): objects by
// "modid:name" and by numeric id, both ways.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryNamespaced implements Iterable<Object> {
    protected final Map<String, Object> byName = new LinkedHashMap<String, Object>();
    protected final Map<Object, String> nameOf = new IdentityHashMap<Object, String>();
    protected final Map<Object, Integer> idOf = new IdentityHashMap<Object, Integer>();
    protected final ArrayList<Object> byId = new ArrayList<Object>();

    /** Names without a domain mean "minecraft:". */
    protected static String full(String name) {
        return name.indexOf(':') < 0 ? "minecraft:" + name : name;
    }

    /** addObject(id, name, object); a name already taken is replaced. */
    public void func_148756_a(int id, String name, Object obj) {
        name = full(name);
        Object old = byName.put(name, obj);
        if (old != null) {
            nameOf.remove(old);
            Integer oldId = idOf.remove(old);
            if (oldId != null && byId.get(oldId) == old) byId.set(oldId, null);
        }
        nameOf.put(obj, name);
        idOf.put(obj, id);
        while (byId.size() <= id) byId.add(null);
        byId.set(id, obj);
    }

    /** getObject by name (null when absent) */
    public Object func_82594_a(String name) {
        return name == null ? null : byName.get(full(name));
    }

    /** getNameForObject (null when absent) */
    public String func_148750_c(Object obj) {
        return obj == null ? null : nameOf.get(obj);
    }

    /** containsKey */
    public boolean func_148741_d(String name) {
        return byName.containsKey(full(name));
    }

    /** getIDForObject: -1 when absent */
    public int func_148757_b(Object obj) {
        Integer id = obj == null ? null : idOf.get(obj);
        return id == null ? -1 : id;
    }

    /** getObjectById */
    public Object func_148754_a(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    /** getKeys */
    public Set<String> func_148742_b() {
        return byName.keySet();
    }

    @Override
    public Iterator<Object> iterator() {
        return byName.values().iterator();
    }
}

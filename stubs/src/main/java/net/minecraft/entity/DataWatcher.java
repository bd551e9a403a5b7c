// Stand-in for Minecraft 1.7.10 net.minecraft.entity.DataWatcher (FineBotany build host): an entity's synced
// values by id (here just kept; there is no network to sync over).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public DataWatcher(Entity owner) {}

    public void func_75682_a(int id, Object value) {  // addObject
        if (id > 31) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 31)");
        if (values.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        values.put(id, value);
    }

    public void func_82708_h(int id) {}  // setObjectWatched

    public void func_75692_b(int id, Object value) {  // updateObject
        if (!values.containsKey(id)) throw new IllegalArgumentException("No data value with id " + id);
        values.put(id, value);
    }

    private Number number(int id) {
        Object v = values.get(id);
        // A missing id or a non-number reads as 0 here; Minecraft fails on the cast instead.
        return v instanceof Number ? (Number) v : 0;
    }

    public int func_75679_c(int id) { return number(id).intValue(); }        // getWatchableObjectInt
}

// Stand-in for Minecraft 1.7.10 net.minecraft.entity.ai.attributes.BaseAttributeMap (FineBotany build host):
// an entity's attributes by name, and applying/removing an item's modifier map.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.Multimap;

public class BaseAttributeMap {
    private final Map<String, IAttributeInstance> byName = new LinkedHashMap<String, IAttributeInstance>();

    public IAttributeInstance func_111151_a(IAttribute attribute) {  // getAttributeInstance
        return byName.get(attribute.func_111108_a());
    }

    public IAttributeInstance func_111150_b(IAttribute attribute) {  // registerAttribute
        if (byName.containsKey(attribute.func_111108_a())) throw new IllegalArgumentException("Attribute is already registered!");
        // Minecraft's map is abstract and its server subclass makes the instances; here this class
        // always builds a ModifiableAttributeInstance.
        IAttributeInstance instance = new ModifiableAttributeInstance(attribute);
        byName.put(attribute.func_111108_a(), instance);
        return instance;
    }

    public void func_111148_a(Multimap<String, AttributeModifier> map) {  // removeAttributeModifiers
        for (Map.Entry<String, AttributeModifier> e : map.entries()) {
            IAttributeInstance instance = byName.get(e.getKey());
            if (instance != null) instance.func_111124_b(e.getValue());
        }
    }

    public void func_111147_b(Multimap<String, AttributeModifier> map) {  // applyAttributeModifiers
        for (Map.Entry<String, AttributeModifier> e : map.entries()) {
            IAttributeInstance instance = byName.get(e.getKey());
            if (instance != null) {
                instance.func_111124_b(e.getValue());
                instance.func_111121_a(e.getValue());
            }
        }
    }
}

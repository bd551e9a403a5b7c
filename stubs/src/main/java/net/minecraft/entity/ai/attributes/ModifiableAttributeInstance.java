// Stand-in for Minecraft 1.7.10 net.minecraft.entity.ai.attributes.ModifiableAttributeInstance (FineBotany build host):
// base value plus modifiers by UUID; the value is computed as the game does (op 0, then 1, then 2, clamped).
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<UUID, AttributeModifier>();

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.base = attribute.func_111110_b();
    }

    public void func_111128_a(double base) { this.base = base; }
    public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }

    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    public void func_111124_b(AttributeModifier modifier) {
        // A null modifier is ignored here, while the game's removeModifier throws on null.
        if (modifier != null) modifiers.remove(modifier.func_111167_a());
    }

    public double func_111126_e() {
        double x = base;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) x += m.func_111164_d();
        double y = x;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) y += x * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) y *= 1.0D + m.func_111164_d();
        return attribute.func_111109_a(y);
    }
}

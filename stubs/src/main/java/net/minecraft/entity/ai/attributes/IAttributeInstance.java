// Stand-in for Minecraft 1.7.10 net.minecraft.entity.ai.attributes.IAttributeInstance (FineBotany build host).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public interface IAttributeInstance {
    void func_111128_a(double base);                   // setBaseValue
    AttributeModifier func_111127_a(UUID id);          // getModifier
    void func_111121_a(AttributeModifier modifier);    // applyModifier
    void func_111124_b(AttributeModifier modifier);    // removeModifier
    double func_111126_e();                            // getAttributeValue
}

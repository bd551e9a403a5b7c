// Stand-in for Minecraft 1.7.10 net.minecraft.entity.ai.attributes.IAttribute (FineBotany build host).
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String func_111108_a();           // getAttributeUnlocalizedName
    double func_111109_a(double v);   // clampValue
    double func_111110_b();           // getDefaultValue
}

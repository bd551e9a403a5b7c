// Stand-in for Minecraft 1.7.10 net.minecraft.entity.ai.attributes.RangedAttribute (FineBotany build host).
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue, min, max;

    public RangedAttribute(String name, double defaultValue, double min, double max) {
        // Unlike Minecraft, the bounds and the default go unchecked here.
        this.name = name;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public String func_111108_a() { return name; }
    public double func_111110_b() { return defaultValue; }
    public double func_111109_a(double v) { return Math.max(min, Math.min(max, v)); }
}

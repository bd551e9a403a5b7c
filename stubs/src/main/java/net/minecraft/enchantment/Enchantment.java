// Stand-in for Minecraft 1.7.10 net.minecraft.enchantment.Enchantment (FineBotany build host): only what the mod calls.
package net.minecraft.enchantment;

public class Enchantment {
    /** looting */
    public static final Enchantment field_77335_o = new Enchantment(21);

    /** effectId */
    public final int field_77352_x;

    protected Enchantment(int id) {
        field_77352_x = id;
    }
}

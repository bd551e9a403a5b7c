// Stand-in for Minecraft 1.7.10 net.minecraft.item.ItemFood (FineBotany build host): only what the mod calls.
package net.minecraft.item;

public class ItemFood extends Item {
    private final int field_77853_b;

    /**
     * Saturation and wolfFood are dropped; the real food keeps both.
     */
    public ItemFood(int heal, float saturation, boolean wolfFood) {
        field_77853_b = heal;
    }

    public ItemFood(int heal, boolean wolfFood) {
        this(heal, 0.6F, wolfFood);
    }

    /** getHealAmount (hunger points restored) */
    public int func_150905_g(ItemStack stack) {
        return field_77853_b;
    }
}

// Stand-in for Minecraft 1.7.10 net.minecraft.util.FoodStats (FineBotany build host): a player's hunger.
package net.minecraft.util;

public class FoodStats {
    private int field_75127_a = 20;

    /** getFoodLevel */
    public int func_75116_a() {
        return field_75127_a;
    }

    /** setFoodLevel */
    public void func_75114_a(int level) {
        field_75127_a = level;
    }
}

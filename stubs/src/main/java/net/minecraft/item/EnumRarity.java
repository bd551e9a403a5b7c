// Stand-in for Minecraft 1.7.10 net.minecraft.item.EnumRarity (FineBotany build host): only what the mod calls.
package net.minecraft.item;

public enum EnumRarity {
    /**
     * Vanilla constants also carry a chat colour and a display name; these carry neither.
     */
    common, uncommon, rare, epic
}

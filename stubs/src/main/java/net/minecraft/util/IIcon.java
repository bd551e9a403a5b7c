// Stand-in for Minecraft 1.7.10 net.minecraft.util.IIcon (FineBotany build host): only what the mod calls.
package net.minecraft.util;

public interface IIcon {
    /** getIconName */
    String func_94215_i();
}

// Stand-in for Minecraft 1.7.10 net.minecraft.util.IChatComponent (FineBotany build host): only what the mod calls.
package net.minecraft.util;

public interface IChatComponent {
    /** getUnformattedText */
    String func_150260_c();

    /** getFormattedText */
    String func_150254_d();
}

// Stand-in for Minecraft 1.7.10 net.minecraft.util.ChatComponentTranslation (FineBotany build host): a lang key with
// arguments, translated through StatCollector when read.
package net.minecraft.util;

public class ChatComponentTranslation implements IChatComponent {
    private final String key;
    private final Object[] args;

    public ChatComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** getKey */
    public String func_150268_i() {
        return key;
    }

    @Override
    public String func_150260_c() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof IChatComponent ? ((IChatComponent) args[i]).func_150260_c() : args[i];
        }
        return StatCollector.func_74837_a(key, shown);
    }

    @Override
    public String func_150254_d() {
        return func_150260_c();
    }

    @Override
    public String toString() {
        // The game's toString describes the key, arguments and style, where this stub gives the
        // translated text.
        return func_150260_c();
    }
}

// Stand-in for Minecraft 1.7.10 net.minecraft.client.settings.KeyBinding (FineBotany build host): presses queue up,
// isPressed consumes one.
package net.minecraft.client.settings;

import cpw.mods.fml.client.registry.ClientRegistry;

public class KeyBinding {

    private final String description;
    private final int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        // The category is dropped; Minecraft stores it and adds the binding to its own key list.
        this.description = description;
        this.keyCode = keyCode;
    }

    /** onTick: one press for every registered binding of this key. */
    public static void func_74507_a(int keyCode) {
        for (KeyBinding binding : ClientRegistry.keyBindings) {
            if (binding.keyCode == keyCode) binding.pressTime++;
        }
    }

    /** isPressed */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    public int func_151463_i() {
        return keyCode;
    }

    public String func_151464_g() {
        return description;
    }
}

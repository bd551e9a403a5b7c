/*
 * Registers three client key bindings under one settings category and listens for key input on the
 * FML event bus, turning each press into a one-byte action packet sent to the server. init must
 * run once before any key event arrives, because the handler reads the static bindings it fills
 * in.
 */
package su.telmenia.finebotany.client;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

import su.telmenia.finebotany.network.PacketHandler;
import su.telmenia.finebotany.network.PacketYggdrasilKey;

/**
 * Client-side Yggdrasil hotkeys. Each press sends a {@link PacketYggdrasilKey}
 * to the server. Bindings default to N (night vision), J (speed) and H (jump).
 */
@SideOnly(Side.CLIENT)
public final class YggdrasilKeys {

    private static final String CATEGORY = "key.categories.finebotany";

    private static KeyBinding nightVision, speed, jump;

    private YggdrasilKeys() {}

    public static void init() {
        // The numbers are the default key codes, and the player can rebind them; the name becomes
        // the tail of the translation key, as in key.finebotany.speed.
        nightVision = register("nightVision", 49);
        speed = register("speed", 36);
        jump = register("jump", 35);
        FMLCommonHandler.instance().bus().register(new Events());
    }

    private static KeyBinding register(String name, int defaultKey) {
        KeyBinding binding = new KeyBinding("key.finebotany." + name, defaultKey,
                CATEGORY);
        ClientRegistry.registerKeyBinding(binding);
        return binding;
    }

    public static class Events {

        @SubscribeEvent
        public void onKey(InputEvent.KeyInputEvent event) {
            // Key presses are ignored while there is no player or while a screen is open, so
            // typing in chat or in a GUI sends nothing.
            if (Minecraft.func_71410_x().field_71439_g == null
                    || Minecraft.func_71410_x().field_71462_r != null) return;
            // Each check consumes one queued press, so a press sends one packet.
            if (nightVision.func_151468_f()) send(PacketYggdrasilKey.ACTION_NIGHT_VISION);
            if (speed.func_151468_f()) send(PacketYggdrasilKey.ACTION_SPEED);
            if (jump.func_151468_f()) send(PacketYggdrasilKey.ACTION_JUMP);
        }

        private void send(byte action) {
            PacketHandler.INSTANCE.sendToServer(new PacketYggdrasilKey(action));
        }
    }
}

// Stand-in for Minecraft 1.7.10 net.minecraft.client.Minecraft (FineBotany build host): the client singleton,
// created by the host with Minecraft.create(world, player); no window, no render loop.
package net.minecraft.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {

    private static Minecraft instance;

    public World field_71441_e;
    public EntityPlayer field_71439_g;
    public GuiScreen field_71462_r;
    public MovingObjectPosition field_71476_x;
    public FontRenderer field_71466_p = new FontRenderer();
    /** Display size in pixels (the GUI scale makes 427x240 of it). */
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    private final TextureManager renderEngine = new TextureManager();
    private final Thread thread = Thread.currentThread();

    /** Host: makes the client singleton for this client world and player. */
    public static Minecraft create(World world, EntityPlayer player) {
        instance = new Minecraft();
        instance.field_71441_e = world;
        instance.field_71439_g = player;
        return instance;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return renderEngine;
    }

    /** isCallingFromMinecraftThread: the thread that created the client is its thread. */
    public boolean func_152345_ab() {
        return Thread.currentThread() == thread;
    }

    /** displayGuiScreen: closes the open screen, opens the new one at the scaled display size. */
    public void func_147108_a(GuiScreen screen) {
        // No GuiOpenEvent is posted here, so handlers cannot cancel or replace the screen, and
        // null simply closes it where the game may open the main menu or the death screen.
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /** Host: one client tick (ClientTickEvent START and END on the FML bus). */
    public void tick() {
        // Nothing runs between the two events here; the game updates the world and player between
        // them.
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Host: a key press queued on the registered bindings of that key, then KeyInputEvent. */
    public void pressKey(int keyCode) {
        KeyBinding.func_74507_a(keyCode);
        FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
    }

    /** Host: the end of a world frame (RenderWorldLastEvent on the Forge bus). */
    public void renderWorld(float partialTicks) {
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
    }
}

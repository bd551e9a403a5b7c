/*
 * Shows a floating panel of mana and job data above the targeted tile, using a request and reply
 * cycle with the server. At the end of each client tick, findTarget picks the tile. A
 * PacketHudRequest is then sent when the target is new or changed, or every REQUEST_INTERVAL
 * ticks. onData stores each returned PacketHudData stamped with the current tick, and the
 * world-render hook draws only if that data matches the current target coordinates and is no older
 * than MAX_AGE ticks. init registers the single instance on both the Forge and FML buses, and the
 * tick and render handlers share its target and data fields.
 */
package su.telmenia.finebotany.client.hud;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;

import su.telmenia.finebotany.hud.IManaHud;
import su.telmenia.finebotany.lib.FineBotanyConfig;
import su.telmenia.finebotany.network.PacketHandler;
import su.telmenia.finebotany.network.PacketHudData;
import su.telmenia.finebotany.network.PacketHudRequest;

import vazkii.botania.client.core.handler.HUDHandler;

/**
 * Renders a mana and job hint above a mana HUD tile the player is looking at
 * while holding one of the configured HUD items.
 */
@SideOnly(Side.CLIENT)
public final class ManaHudRenderer {

    /**
     * The only instance, so the static init and onData reach the same fields the event handlers
     * use.
     */
    private static final ManaHudRenderer INSTANCE = new ManaHudRenderer();

    /**
     * Ticks between repeated requests while the target stays the same.
     */
    private static final int REQUEST_INTERVAL = 10;
    /**
     * Replies older than this many ticks are not drawn, so the panel disappears about 40 ticks
     * after replies stop.
     */
    private static final int MAX_AGE = 40;
    private static final int COLOR = 0x46C8FF;
    /**
     * World units per font pixel; all layout in draw is in pixels, so 100 pixels span 1.6 blocks.
     */
    private static final float SCALE = 0.016f;

    /**
     * Built from the config on first use and then reused for every later lookup.
     */
    private Set<Item> items;
    /**
     * Counts client tick ends and serves as the clock for request pacing and data age.
     */
    private int tick;
    /**
     * Starts one interval in the past so the first elapsed-time check already passes.
     */
    private int lastRequest = -REQUEST_INTERVAL;
    private int targetX, targetY, targetZ;
    private boolean hasTarget;
    /**
     * Latest server reply, which may describe an earlier target; the render check compares its
     * coordinates.
     */
    private PacketHudData data;
    private int dataTick;

    private ManaHudRenderer() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.register(INSTANCE);
        FMLCommonHandler.instance().bus().register(INSTANCE);
    }

    /**
     * Stores each reply and its arrival tick without checking coordinates; onRenderWorldLast does
     * that check.
     */
    public static void onData(PacketHudData message) {
        INSTANCE.data = message;
        INSTANCE.dataTick = INSTANCE.tick;
    }

    /**
     * Each configured name is trimmed and looked up in the item registry, and names that don't
     * resolve to an Item are dropped; an empty config gives an empty set, so no held item enables
     * the panel.
     */
    private Set<Item> hudItems() {
        if (items == null) {
            Set<Item> set = new HashSet<>();
            for (String name : FineBotanyConfig.hudItems) {
                Object item = GameData.getItemRegistry().func_82594_a(name.trim());
                if (item instanceof Item) set.add((Item) item);
            }
            items = set;
        }
        return items;
    }

    /**
     * Records the hit block's coordinates and returns true only when every check passes; on false,
     * the old targetX/Y/Z stay as they were and only hasTarget marks them stale.
     */
    private boolean findTarget(Minecraft mc) {
        if (!FineBotanyConfig.hudEnabled
                || mc.field_71441_e == null
                || mc.field_71439_g == null
                || mc.field_71462_r != null) return false;

        ItemStack held = mc.field_71439_g.func_71045_bC();
        if (held == null || !hudItems().contains(held.func_77973_b())) return false;

        MovingObjectPosition mop = mc.field_71476_x;
        if (mop == null || mop.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK) return false;

        TileEntity tile = mc.field_71441_e.func_147438_o(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);
        if (!(tile instanceof IManaHud)) return false;
        // Blocks on the config's HUD blacklist show nothing.
        if (ManaBlacklist.HUD.has(mc.field_71441_e.func_147439_a(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d),
                mc.field_71441_e.func_72805_g(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d))) return false;

        targetX = mop.field_72311_b;
        targetY = mop.field_72312_c;
        targetZ = mop.field_72309_d;
        return true;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Handles only the END phase, so the counter moves once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        tick++;

        Minecraft mc = Minecraft.func_71410_x();
        // Snapshot of the previous target, taken before findTarget overwrites the fields, so a
        // change can be detected.
        int oldX = targetX, oldY = targetY, oldZ = targetZ;
        boolean had = hasTarget;

        hasTarget = findTarget(mc);
        if (!hasTarget) return;

        // A new or changed target asks at once; otherwise requests repeat, e.g. with lastRequest
        // 30 the next is sent at tick 40.
        boolean moved = !had || oldX != targetX || oldY != targetY || oldZ != targetZ;
        if (moved || tick - lastRequest >= REQUEST_INTERVAL) {
            lastRequest = tick;
            PacketHandler.INSTANCE.sendToServer(new PacketHudRequest(targetX, targetY, targetZ));
        }
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        // Read once into a local so the checks and the drawing use the same packet even if onData
        // replaces it meanwhile.
        PacketHudData d = data;
        // Skips drawing without a target or a reply, or when the reply is for other coordinates or
        // too old; a reply stamped at tick 100 is drawn through tick 140, not at 141.
        if (!hasTarget || d == null
                || d.x != targetX || d.y != targetY || d.z != targetZ
                || tick - dataTick > MAX_AGE) return;

        Minecraft mc = Minecraft.func_71410_x();
        Block block = mc.field_71441_e.func_147439_a(d.x, d.y, d.z);
        // The title comes from a one-item stack built from the block and a value the block
        // computes for this position.
        String name = new ItemStack(block, 1, block.func_149643_k(
                mc.field_71441_e, d.x, d.y, d.z)).func_82833_r();
        // The numbers line and the bar appear only when the reply has a positive maxMana.
        String numbers = d.maxMana > 0
                ? StatCollector.func_74837_a("finebotany.hud.mana", group(d.mana), group(d.maxMana))
                : null;
        // With no job there is no line; a progress of 0 or more uses the progress key, and a
        // negative one uses the plain job key.
        String job = d.job == null ? null
                : d.progress >= 0
                        ? StatCollector.func_74837_a("finebotany.hud.jobProgress",
                                d.job.func_82833_r(), d.progress)
                        : StatCollector.func_74837_a("finebotany.hud.job", d.job.func_82833_r());
        // The block's func_149669_A value is passed as height to lift the panel above the block.
        draw(mc, d, name, numbers, job, block.func_149669_A());
    }

    private void draw(Minecraft mc, PacketHudData d, String name, String numbers, String job, double height) {
        FontRenderer font = mc.field_71466_p;
        // Box width is the widest line; the numbers line counts as at least 102 pixels, twice the
        // bar's -51 offset, so the box covers the bar.
        int width = Math.max(font.func_78256_a(name), Math.max(
                numbers == null ? 0 : Math.max(102, font.func_78256_a(numbers)),
                job == null ? 0 : font.func_78256_a(job)));
        int top = -24;
        // Height in font pixels: 10 for the name, 18 for the bar and numbers, and 10 for the job;
        // with all three, top -24 gives bottom 14.
        int bottom = top + 10 + (numbers != null ? 18 : 0) + (job != null ? 10 : 0);
        // Saved so the lightmap coordinates can be put back after they are forced to 240, 240
        // below.
        float lastX = OpenGlHelper.lastBrightnessX;
        float lastY = OpenGlHelper.lastBrightnessY;

        // The attribute and matrix pushes are undone at the end, but the lightmap coordinates set
        // through OpenGlHelper are restored by hand.
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT
                | GL11.GL_FOG_BIT | GL11.GL_LIGHTING_BIT | GL11.GL_CURRENT_BIT);
        GL11.glPushMatrix();
        // Places the origin 0.7 above the block's height at the centre of its top, relative to the
        // render manager's position fields.
        GL11.glTranslated(d.x + 0.5 - RenderManager.field_78725_b,
                d.y + height + 0.7 - RenderManager.field_78726_c,
                d.z + 0.5 - RenderManager.field_78723_d);
        GL11.glNormal3f(0, 1, 0);
        GL11.glRotatef(-RenderManager.field_78727_a.field_78735_i, 0, 1, 0);
        GL11.glRotatef(RenderManager.field_78727_a.field_78732_j, 1, 0, 0);
        // Negative X and Y scale make font pixel coordinates, where y grows downward, come out
        // upright in the world.
        GL11.glScalef(-SCALE, -SCALE, SCALE);
        // Fixed full lightmap value, so nearby light levels do not change the panel's brightness.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240, 240);
        GL11.glDisable(GL11.GL_FOG);
        GL11.glDisable(GL11.GL_LIGHTING);
        // With depth test and depth writes off, the panel draws over any blocks in front of it.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The background quad is drawn untextured in flat colour, and texturing is turned back on
        // for the text.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        Tessellator tes = Tessellator.field_78398_a;
        tes.func_78382_b();
        // Black at 55% alpha; the quad reaches 3 pixels past the widest line on each side, 3 above
        // the top and 1 below the bottom.
        tes.func_78369_a(0f, 0f, 0f, 0.55f);
        int half = width / 2 + 3;
        tes.func_78377_a(-half, top - 3, 0.0);
        tes.func_78377_a(-half, bottom + 1, 0.0);
        tes.func_78377_a(half, bottom + 1, 0.0);
        tes.func_78377_a(half, top - 3, 0.0);
        tes.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1, 1, 1, 1);

        int y = top;
        font.func_78261_a(name, -font.func_78256_a(name) / 2, y, 0xFFFFFF);
        // The name takes 11 pixels, the bar 8 before its numbers, and the numbers 10 before the
        // job line.
        y += 11;
        if (numbers != null) {
            HUDHandler.renderManaBar(-51, y, COLOR, 1f, d.mana, d.maxMana);
            GL11.glColor4f(1, 1, 1, 1);
            y += 8;
            font.func_78261_a(numbers, -font.func_78256_a(numbers) / 2, y, COLOR);
            y += 10;
        }
        if (job != null) {
            font.func_78261_a(job, -font.func_78256_a(job) / 2, y, 0xD0D0D0);
        }
        GL11.glDepthMask(true);
        GL11.glPopMatrix();
        GL11.glPopAttrib();
        // Puts back the lightmap coordinates saved before drawing.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastX, lastY);
    }

    /**
     * Groups digits in threes with spaces: 1234567 gives "1 234 567", -4500 gives "-4 500" and 0
     * gives "0".
     */
    static String group(int value) {
        String s = Integer.toString(Math.abs(value));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i > 0 && (s.length() - i) % 3 == 0) sb.append(' ');
            sb.append(s.charAt(i));
        }
        return value < 0 ? "-" + sb : sb.toString();
    }
}

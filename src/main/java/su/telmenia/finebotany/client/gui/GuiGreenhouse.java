/*
 * Renders the client screen from values the container receives from the server: progress and mana
 * in thousands are read from its fields each frame and turned into bar widths, while the harvest
 * interval comes from the client's own tile.
 */
package su.telmenia.finebotany.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.telmenia.finebotany.block.tile.TileGreenhouse;
import su.telmenia.finebotany.lib.LibMod;

/**
 * Client-side GUI for the Greenhouse. Draws the panel from
 * {@code greenhouse.png} with the harvest progress bar, the mana bar and the
 * title.
 */
public class GuiGreenhouse extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(LibMod.GUI_PREFIX + "greenhouse.png");

    /** Hardcoded panel layout of greenhouse.png, px. */
    private static final int PROGRESS_X = 7;
    private static final int PROGRESS_Y = 42;
    private static final int PROGRESS_WIDTH = 162;
    private static final int PROGRESS_HEIGHT = 10;

    private static final int MANA_X = 104;
    private static final int MANA_Y = 82;
    private static final int MANA_WIDTH = 64;
    private static final int MANA_HEIGHT = 16;

    private final ContainerGreenhouse container;
    private final TileGreenhouse tile;

    public GuiGreenhouse(InventoryPlayer playerInv, TileGreenhouse tile) {
        super(new ContainerGreenhouse(playerInv, tile));
        this.container = (ContainerGreenhouse) field_147002_h;
        this.tile = tile;
        this.field_146999_f = 176;
        this.field_147000_g = 186;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // The draw colour is reset to white so the texture is drawn untinted.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        // The panel is centred: on a 480 px wide screen, left is (480 - 176) / 2 = 152.
        int left = (this.field_146294_l - this.field_146999_f) / 2;
        int top = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(left, top, 0, 0, this.field_146999_f, this.field_147000_g);

        int interval = tile.getHarvestInterval();
        // Progress is capped at the interval so the bar never exceeds 162 px; with interval 200
        // and progress 100 the width is 162 * 100 / 200 = 81.
        int progress = Math.min(container.progress, interval);
        int progressWidth = PROGRESS_WIDTH * progress / interval;
        if (progressWidth > 0) {
            // The filled bar is copied from the texture 2 px below the 186 px background, at v =
            // 188.
            this.func_73729_b(left + PROGRESS_X, top + PROGRESS_Y,
                    0, this.field_147000_g + 2, progressWidth, PROGRESS_HEIGHT);
        }

        // Mana bar scaled to a 250000 capacity.
        // 125 thousands (125000 mana) gives 64 * 125000 / 250000 = 32 px. Long math avoids int
        // overflow, and min caps the bar at 64 px.
        int manaWidth = (int) ((long) MANA_WIDTH * container.manaThousands * 1000L / LibMod.GREENHOUSE_MAX_MANA);
        if (manaWidth > 0) {
            // The mana bar's source sits to the right of the panel in the texture, at u = 176, v =
            // 0.
            this.func_73729_b(left + MANA_X, top + MANA_Y, this.field_146999_f, 0,
                    Math.min(MANA_WIDTH, manaWidth), MANA_HEIGHT);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(
                I18n.func_135052_a("tile.finebotany.greenhouse.name"),
                7, 6, 0x404040);
        // The label shows the synced thousands with a k suffix, for example 125k, inside the mana
        // bar area.
        this.field_146289_q.func_78276_b(container.manaThousands + "k",
                MANA_X + 3, MANA_Y + 4, 0x404040);
    }
}

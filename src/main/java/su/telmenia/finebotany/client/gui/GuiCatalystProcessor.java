package su.telmenia.finebotany.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.telmenia.finebotany.block.tile.TileCatalystProcessor;
import su.telmenia.finebotany.lib.LibMod;

/**
 * Client-side GUI for the Catalyst Processor.
 *
 * <p>Draws the panel from {@code catalystProcessor.png}, the progress and mana
 * bars and the title, and greys out the upgrade and mana rows of machines that
 * don't use them.</p>
 */
public class GuiCatalystProcessor extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(LibMod.GUI_PREFIX + "catalystProcessor.png");

    /** Hardcoded panel layout of catalystProcessor.png, px. */
    private static final int PROGRESS_X = 7;
    private static final int PROGRESS_Y = 42;
    private static final int PROGRESS_WIDTH = 162;
    private static final int PROGRESS_HEIGHT = 10;

    private static final int MANA_X = 104;
    private static final int MANA_Y = 82;
    private static final int MANA_WIDTH = 64;
    private static final int MANA_HEIGHT = 16;

    private static final int EXTRAS_ROW_TOP = 80;
    private static final int EXTRAS_ROW_BOTTOM = 100;
    private static final int PANEL_LEFT = 6;
    private static final int PANEL_RIGHT = 170;
    private static final int UPGRADES_RIGHT = 99;
    /** Catalyst-Processor grey panel colour. */
    private static final int PANEL_GREY = 0xFFC9CDBB;

    private final ContainerCatalystProcessor container;
    private final TileCatalystProcessor tile;

    public GuiCatalystProcessor(InventoryPlayer playerInv, TileCatalystProcessor tile) {
        super(new ContainerCatalystProcessor(playerInv, tile));
        // The container is kept with its own type so the bars can read its synced progress and
        // mana.
        this.container = (ContainerCatalystProcessor) field_147002_h;
        this.tile = tile;
        this.field_146999_f = 176;
        this.field_147000_g = 186;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        int left = (this.field_146294_l - this.field_146999_f) / 2;
        int top = (this.field_146295_m - this.field_147000_g) / 2;

        this.func_73729_b(left, top, 0, 0, this.field_146999_f, this.field_147000_g);

        // Progress bar: source row 2 px below the background in the same PNG.
        int craftTicks = tile.getCraftTicks();
        int progress = Math.min(container.progress, craftTicks);
        // Width scales linearly: with 200 craft ticks and progress 100 it is 162 * 100 / 200 = 81
        // px. The clamp keeps it within 162 px.
        int progressWidth = PROGRESS_WIDTH * progress / craftTicks;
        if (progressWidth > 0) {
            this.func_73729_b(left + PROGRESS_X, top + PROGRESS_Y,
                    0, this.field_147000_g + 2, progressWidth, PROGRESS_HEIGHT);
        }

        // The grey fills mask unused rows (a machine without upgrades, or
        // without mana); the mana bar is scaled to a 1000000 capacity.
        if (!tile.usesUpgrades()) {
            this.func_73734_a(left + PANEL_LEFT, top + EXTRAS_ROW_TOP,
                    left + UPGRADES_RIGHT, top + EXTRAS_ROW_BOTTOM, PANEL_GREY);
            // The fill leaves its grey as the draw colour; the mana bar below needs white.
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        if (!tile.usesMana()) {
            // The grey starts 2 px left of the mana bar and runs to the panel's right edge,
            // covering heights 80 to 100.
            this.func_73734_a(left + MANA_X - 2, top + EXTRAS_ROW_TOP,
                    left + PANEL_RIGHT, top + EXTRAS_ROW_BOTTOM, PANEL_GREY);
        } else {
            // Long arithmetic keeps 64 * thousands * 1000 from overflowing int. 500 thousands
            // (500000 mana) gives 32 px, and min caps the bar at 64 px.
            int manaWidth = (int) ((long) MANA_WIDTH * container.manaThousands * 1000L / LibMod.MAX_MANA);
            if (manaWidth > 0) {
                // The mana fill is copied from the texture just right of the panel, at x 176, y 0.
                this.func_73729_b(left + MANA_X, top + MANA_Y, this.field_146999_f, 0,
                        Math.min(MANA_WIDTH, manaWidth), MANA_HEIGHT);
            }
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(
                I18n.func_135052_a("tile.finebotany." + blockName() + ".name"),
                7, 6, 0x404040);
        if (tile.usesMana()) {
            this.field_146289_q.func_78276_b(container.manaThousands + "k",
                    MANA_X + 3, MANA_Y + 4, 0x404040);
        }
    }

    private String blockName() {
        String key = tile.getMachine().key;
        // The title key comes from the machine key with its first letter upper-cased, so "foo"
        // gives "tile.finebotany.processorFoo.name".
        return "processor" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
    }
}

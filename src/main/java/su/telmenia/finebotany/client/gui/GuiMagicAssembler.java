/*
 * Draws the assembler's screen: a background panel, a crafting progress bar measured against
 * LibMod.BASE_CRAFT_TICKS, and a mana gauge, then the title, the mana figure in thousands and the
 * name of the current job. All values are read fresh on every draw, from the container's progress
 * and manaThousands fields and from the tile's active recipe. The screen only reads state and
 * sends nothing back.
 */
package su.telmenia.finebotany.client.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.telmenia.finebotany.ae2.TileMagicAssembler;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.machine.MagicRecipe;

/** Shows the progress bar and mana gauge for the assembler. */
public class GuiMagicAssembler extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(LibMod.GUI_PREFIX + "magicAssembler.png");

    private static final int PROGRESS_X = 7;
    private static final int PROGRESS_Y = 76;
    private static final int PROGRESS_WIDTH = 162;
    private static final int PROGRESS_HEIGHT = 10;

    private static final int MANA_X = 104;
    private static final int MANA_Y = 128;
    private static final int MANA_WIDTH = 64;
    private static final int MANA_HEIGHT = 16;

    private final ContainerMagicAssembler container;
    private final TileMagicAssembler tile;

    public GuiMagicAssembler(InventoryPlayer playerInv, TileMagicAssembler tile) {
        super(new ContainerMagicAssembler(playerInv, tile));
        this.container = (ContainerMagicAssembler) this.field_147002_h;
        this.tile = tile;
        this.field_146999_f = 176;
        this.field_147000_g = 242;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        // Half the difference between the two sizes puts the panel in the middle of the area.
        int left = (this.field_146294_l - this.field_146999_f) / 2;
        int top = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(left, top, 0, 0, this.field_146999_f, this.field_147000_g);

        // The clamp stops the bar from growing past its full 162 pixels. The multiplication comes
        // before the integer division so that precision is kept. For example, if progress is half
        // of BASE_CRAFT_TICKS, the bar is 162 * 0.5 = 81 pixels wide.
        int progress = Math.min(this.container.progress, LibMod.BASE_CRAFT_TICKS);
        int progressWidth = PROGRESS_WIDTH * progress / LibMod.BASE_CRAFT_TICKS;
        // A zero width draws nothing, which covers a progress of 0.
        if (progressWidth > 0) {
            // The bar's image is taken from the texture two pixels below the panel's own area.
            this.func_73729_b(left + PROGRESS_X, top + PROGRESS_Y,
                    0, this.field_147000_g + 2, progressWidth, PROGRESS_HEIGHT);
        }

        // The gauge scales to at least 1M mana, or to the active recipe's cost if that is larger.
        MagicRecipe active = this.tile.getActiveRecipe();
        long capacity = active != null && active.mana > LibMod.MAX_MANA ? active.mana : LibMod.MAX_MANA;
        // The 64L literal makes the arithmetic use long, so manaThousands * 1000 cannot overflow
        // int. For example, 500 thousand against a capacity of 1,000,000 gives 64 * 500000 /
        // 1000000 = 32 pixels. If the stored mana exceeds the capacity, the result can go past 64.
        int manaWidth = (int) (64L * this.container.manaThousands * 1000 / capacity);
        if (manaWidth > 0) {
            // The gauge's image sits to the right of the panel in the texture, and the min caps it
            // at 64 pixels.
            this.func_73729_b(left + MANA_X, top + MANA_Y,
                    this.field_146999_f, 0, Math.min(MANA_WIDTH, manaWidth), MANA_HEIGHT);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(
                I18n.func_135052_a("tile.finebotany.magicAssembler.name"), 7, 6, 0x404040);
        // The stored figure is already in thousands, so 500 is shown as "500k".
        this.field_146289_q.func_78276_b(this.container.manaThousands + "k", 107, 132, 0x404040);

        MagicRecipe recipe = this.tile.getActiveRecipe();
        String job = recipe == null
                ? I18n.func_135052_a("finebotany.misc.assemblerIdle")
                : I18n.func_135052_a(recipe.machine.getUnlocalizedName());
        // Subtracting the text's own width right-aligns the job name 7 pixels from the panel's
        // right edge.
        this.field_146289_q.func_78276_b(job,
                this.field_146999_f - 7 - this.field_146289_q.func_78256_a(job), 6, 0x404040);
    }
}

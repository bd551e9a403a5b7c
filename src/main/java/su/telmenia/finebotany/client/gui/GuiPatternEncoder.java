/*
 * Client screen for the pattern encoder. Every user action (a button, a click on a ghost slot, or
 * importGhosts) becomes a PacketEncoderAction that is sent to the server with the tile's
 * coordinates. The screen never changes the tile directly; it rereads the tile's ghosts, machine
 * and flags on each frame. Matching recipes are resolved through a fingerprint cache. The selected
 * recipe then drives the encode button, the recipe counter, the output preview and the status
 * line. flashStatus puts a message in place of the status line for three seconds.
 */
package su.telmenia.finebotany.client.gui;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.telmenia.finebotany.block.tile.TilePatternEncoder;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.machine.MagicRecipe;
import su.telmenia.finebotany.network.PacketEncoderAction;
import su.telmenia.finebotany.network.PacketHandler;

/**
 * 16 ghost slots arranged 8×2, a preview of the recipe's primary output, and buttons to pick
 * the machine, encode, clear the grid and cycle between matching recipes.
 */
public class GuiPatternEncoder extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation(LibMod.GUI_PREFIX + "patternEncoder.png");

    /**
     * These ids are what func_146284_a switches on to choose which action to send.
     */
    private static final int BUTTON_MACHINE = 0;
    private static final int BUTTON_ENCODE = 1;
    private static final int BUTTON_CLEAR = 2;
    private static final int BUTTON_RECIPE = 3;
    /**
     * Each grid cell is 18 pixels wide, with 8 per row. Slot i sits at column i % 8 and row i / 8,
     * so slot 9 lies at offset (10 + 18, 44 + 18). Both hit testing and drawing use this layout.
     */
    private static final int GHOST_X = 10;
    private static final int GHOST_Y = 44;
    private static final int GHOST_COLS = 8;
    private static final int PREVIEW_X = 162;
    private static final int PREVIEW_Y = 53;

    private final TilePatternEncoder tile;

    /** Temporary status message, shown below the grid until flashUntil. */
    private String flash;
    /**
     * This is a wall-clock time in milliseconds, as returned by System.currentTimeMillis.
     */
    private long flashUntil;

    /** Recomputed only when the grid or the machine changes. */
    private List<MagicRecipe> cachedRecipes = Collections.emptyList();
    /**
     * The first getRecipes call resolves the recipes unless its fingerprint happens to equal this
     * starting value.
     */
    private int cachedGridHash = Integer.MIN_VALUE;

    /**
     * These buttons are kept in fields because their labels or enabled state are updated on every
     * background draw.
     */
    private GuiButton machineButton;
    private GuiButton encodeButton;
    private GuiButton recipeButton;

    public GuiPatternEncoder(InventoryPlayer playerInv, TilePatternEncoder tile) {
        super(new ContainerPatternEncoder(playerInv, tile));
        this.tile = tile;
        this.field_146999_f = 194;
        this.field_147000_g = 202;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Clearing the list first means that running this again does not add duplicate buttons.
        this.field_146292_n.clear();
        // The empty label and the "1/1" below are placeholders; the background draw replaces both
        // on every frame.
        this.machineButton = new GuiButton(BUTTON_MACHINE, this.field_147003_i + 10, this.field_147009_r + 18,
                130, 20, "");
        this.encodeButton = new GuiButton(BUTTON_ENCODE, this.field_147003_i + 106, this.field_147009_r + 84,
                78, 20, I18n.func_135052_a("finebotany.misc.encode"));
        this.recipeButton = new GuiButton(BUTTON_RECIPE, this.field_147003_i + 76, this.field_147009_r + 84,
                26, 20, "1/1");
        this.field_146292_n.add(this.machineButton);
        this.field_146292_n.add(this.encodeButton);
        this.field_146292_n.add(this.recipeButton);
        // The clear button is not kept in a field because nothing about it changes after creation.
        this.field_146292_n.add(new GuiButton(BUTTON_CLEAR, this.field_147003_i + 144, this.field_147009_r + 18,
                40, 20, I18n.func_135052_a("finebotany.misc.clear")));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        switch (button.field_146127_k) {
            // These actions carry no slot or stack.
            case BUTTON_MACHINE:
                send(PacketEncoderAction.ACTION_CYCLE_MACHINE, 0, null);
                break;
            case BUTTON_ENCODE:
                send(PacketEncoderAction.ACTION_ENCODE, 0, null);
                break;
            case BUTTON_CLEAR:
                send(PacketEncoderAction.ACTION_CLEAR, 0, null);
                break;
            case BUTTON_RECIPE:
                send(PacketEncoderAction.ACTION_CYCLE_RECIPE, 0, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        // Clicks outside the ghost grid get normal container handling. Clicks on a ghost slot
        // never reach super, so no real item is moved.
        int ghost = getGhostAt(mouseX, mouseY);
        if (ghost == -1) {
            super.func_73864_a(mouseX, mouseY, button);
            return;
        }

        // Right click empties the slot; any other click sets it to the stack on the cursor.
        ItemStack held = this.field_146297_k.field_71439_g.field_71071_by.func_70445_o();
        // When held is null, a left click sends null as well and so also empties the slot.
        send(PacketEncoderAction.ACTION_SET_GHOST, ghost, button == 1 ? null : held);
    }

    /**
     * The bounds are half-open, so a point on the border between two cells matches only one of
     * them. The method returns -1 when no cell contains the point.
     */
    private int getGhostAt(int mouseX, int mouseY) {
        for (int i = 0; i < TilePatternEncoder.GHOST_SLOTS; i++) {
            int x = this.field_147003_i + GHOST_X + (i % GHOST_COLS) * 18;
            int y = this.field_147009_r + GHOST_Y + (i / GHOST_COLS) * 18;
            if (mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18) {
                return i;
            }
        }
        return -1;
    }

    public TilePatternEncoder getTile() {
        return this.tile;
    }

    /** Clears the grid and fills it with the given stacks, up to 16. */
    public void importGhosts(List<ItemStack> stacks) {
        // The clear is sent first so that ghosts beyond the length of the new list do not stay
        // behind. Entries past GHOST_SLOTS are dropped, and each stack goes in its own packet, in
        // list order.
        send(PacketEncoderAction.ACTION_CLEAR, 0, null);
        for (int i = 0; i < stacks.size() && i < TilePatternEncoder.GHOST_SLOTS; i++) {
            send(PacketEncoderAction.ACTION_SET_GHOST, i, stacks.get(i));
        }
    }

    public void flashStatus(String text) {
        this.flash = text;
        this.flashUntil = System.currentTimeMillis() + 3_000;
    }

    private void send(byte action, int index, ItemStack stack) {
        // The tile's three coordinates let the server find the block that the action applies to.
        PacketHandler.INSTANCE.sendToServer(new PacketEncoderAction(
                this.tile.field_145851_c, this.tile.field_145848_d, this.tile.field_145849_e,
                action, index, stack));
    }

    /** Re-resolves the recipes only when the fingerprint of the grid and machine changes. */
    private List<MagicRecipe> getRecipes() {
        // The fingerprint folds each slot's item hashCode * 31 + damage value into a running
        // product with a multiplier of 31, then adds the machine's ordinal. Only the item and the
        // damage value take part; stack size and any other stack data do not.
        int hash = 1;
        for (int i = 0; i < TilePatternEncoder.GHOST_SLOTS; i++) {
            ItemStack ghost = this.tile.getGhost(i);
            hash = 31 * hash + (ghost == null ? 0 : ghost.func_77973_b().hashCode() * 31 + ghost.func_77960_j());
        }
        hash = 31 * hash + this.tile.getMachine().ordinal();
        if (hash != this.cachedGridHash) {
            this.cachedGridHash = hash;
            this.cachedRecipes = this.tile.resolveRecipes();
        }
        return this.cachedRecipes;
    }

    private MagicRecipe getRecipe() {
        List<MagicRecipe> all = getRecipes();
        // The tile chooses which entry is selected when it is given the list size.
        return all.isEmpty() ? null : all.get(this.tile.getRecipeIndex(all.size()));
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);

        this.func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);

        // The label follows the tile's current machine, so a cycle confirmed by the server appears
        // on the next frame.
        this.machineButton.field_146126_j = I18n.func_135052_a(this.tile.getMachine().getUnlocalizedName());

        List<MagicRecipe> all = getRecipes();
        MagicRecipe recipe = getRecipe();
        // Encoding is only enabled when a recipe, a blank pattern and room for the result exist.
        this.encodeButton.field_146124_l = recipe != null
                && this.tile.hasBlankPattern() && this.tile.canTakeResult(recipe);
        // There is only something to choose between when there is something to choose.
        this.recipeButton.field_146124_l = all.size() > 1;
        // A selected index of 0 out of 3 recipes shows as "1/3". An empty list shows "-".
        this.recipeButton.field_146126_j = all.isEmpty() ? "-"
                : (this.tile.getRecipeIndex(all.size()) + 1) + "/" + all.size();

        RenderHelper.func_74520_c();
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        for (int i = 0; i < TilePatternEncoder.GHOST_SLOTS; i++) {
            ItemStack ghost = this.tile.getGhost(i);
            if (ghost == null) {
                continue;
            }
            // The +1 insets the item inside its 18-pixel cell.
            int x = this.field_147003_i + GHOST_X + (i % GHOST_COLS) * 18 + 1;
            int y = this.field_147009_r + GHOST_Y + (i / GHOST_COLS) * 18 + 1;
            this.field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), ghost, x, y);
        }

        // Preview of the recipe's primary output, with its overlay.
        if (recipe != null && recipe.getPrimaryOutput() != null) {
            ItemStack output = recipe.getPrimaryOutput();
            this.field_146296_j.func_82406_b(this.field_146289_q, this.field_146297_k.func_110434_K(), output,
                    this.field_147003_i + PREVIEW_X + 1, this.field_147009_r + PREVIEW_Y + 1);
            this.field_146296_j.func_77021_b(this.field_146289_q, this.field_146297_k.func_110434_K(), output,
                    this.field_147003_i + PREVIEW_X + 1, this.field_147009_r + PREVIEW_Y + 1);
        }
        RenderHelper.func_74518_a();
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(
                I18n.func_135052_a("tile.finebotany.patternEncoder.name"), 10, 6, 0x404040);

        // The checks run in the same order as the encode button's conditions, so the first unmet
        // requirement is the one reported.
        MagicRecipe recipe = getRecipe();
        // What the next click will and will not do.
        String status;
        if (recipe == null) {
            status = "" + EnumChatFormatting.DARK_RED
                    + I18n.func_135052_a("finebotany.misc.noSuchRecipe");
        } else if (!this.tile.hasBlankPattern()) {
            status = "" + EnumChatFormatting.DARK_RED
                    + I18n.func_135052_a("finebotany.misc.needBlankPattern");
        } else if (!this.tile.canTakeResult(recipe)) {
            status = "" + EnumChatFormatting.DARK_RED
                    + I18n.func_135052_a("finebotany.misc.outputBlocked");
        } else if (recipe.mana > 0) {
            status = I18n.func_135052_a("finebotany.misc.patternMana", recipe.mana);
        } else {
            status = I18n.func_135052_a("finebotany.misc.patternReady");
        }
        // An unexpired flash replaces whatever status was chosen above. Once it expires, the
        // stored text is simply ignored.
        if (this.flash != null && System.currentTimeMillis() < this.flashUntil) {
            status = "" + EnumChatFormatting.DARK_RED + this.flash;
        }

        // Long status lines are shrunk to fit the width rather than clipped.
        int width = this.field_146289_q.func_78256_a(status);
        int max = this.field_146999_f - 20;
        if (width > max) {
            // With max = 194 - 20 = 174 and a status 232 pixels wide, f = 0.75 and the line is
            // drawn at y = 108 + 0.25 * 4 = 109. That lowers it slightly to make up for the
            // smaller text.
            float f = (float) max / width;
            // The push and pop keep the scaling from affecting anything drawn later.
            GL11.glPushMatrix();
            GL11.glTranslatef(10, 108 + (1.0f - f) * 4, 0);
            GL11.glScalef(f, f, 1.0f);
            this.field_146289_q.func_78276_b(status, 0, 0, 0x404040);
            GL11.glPopMatrix();
        } else {
            this.field_146289_q.func_78276_b(status, 10, 108, 0x404040);
        }
    }
}

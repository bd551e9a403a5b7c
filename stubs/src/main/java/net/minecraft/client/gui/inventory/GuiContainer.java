// Stand-in for Minecraft 1.7.10 net.minecraft.client.gui.inventory.GuiContainer (FineBotany build host): slot clicks
// go straight to the container's slotClick (no player controller, no packet).
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {

    public int field_146999_f = 176;
    public int field_147000_g = 166;
    public Container field_147002_h;
    public int field_147003_i;
    public int field_147009_r;

    public GuiContainer(Container container) {
        field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** drawScreen: background layer, buttons, foreground layer. */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_146979_b(mouseX, mouseY);
    }

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /** mouseClicked: buttons first, then the slot under the mouse (-999 outside the GUI). */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        Slot slot = getSlotAt(mouseX, mouseY);
        boolean outside = mouseX < field_147003_i || mouseY < field_147009_r
                || mouseX >= field_147003_i + field_146999_f || mouseY >= field_147009_r + field_147000_g;
        int slotId = slot != null ? slot.field_75222_d : outside ? -999 : -1;
        // Only plain and shift clicks are sent here: no drag splitting, pick-block or double-click
        // gathering, and a shift click outside still uses mode 1, where the game sends mode 0.
        if (slotId != -1) {
            func_146984_a(slot, slotId, mouseButton, func_146272_n() ? 1 : 0);
        }
    }

    /** handleMouseClick */
    protected void func_146984_a(Slot slot, int slotId, int mouseButton, int mode) {
        if (slot != null) slotId = slot.field_75222_d;
        field_147002_h.func_75144_a(slotId, mouseButton, mode, field_146297_k.field_71439_g);
    }

    private Slot getSlotAt(int mouseX, int mouseY) {
        int x = mouseX - field_147003_i;
        int y = mouseY - field_147009_r;
        for (Object o : field_147002_h.field_75151_b) {
            Slot slot = (Slot) o;
            if (x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 17
                    && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 17) return slot;
        }
        return null;
    }

    /** onGuiClosed: the container closes and the player's own inventory container is open again. */
    @Override
    public void func_146281_b() {
        if (field_146297_k != null && field_146297_k.field_71439_g != null) {
            field_147002_h.func_75134_a(field_146297_k.field_71439_g);
            // The game resets this when the player closes the screen, sending a close-window
            // packet; here it happens on any screen change.
            field_146297_k.field_71439_g.field_71070_bA = field_146297_k.field_71439_g.field_71069_bz;
        }
    }
}

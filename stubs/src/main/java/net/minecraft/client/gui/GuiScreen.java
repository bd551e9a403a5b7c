// Stand-in for Minecraft 1.7.10 net.minecraft.client.gui.GuiScreen (FineBotany build host). Fields are public so
// tests can read them; click/clickButton are host helpers for mouse input.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;

public class GuiScreen extends Gui {

    /** Host: state of the shift keys for shift-clicks. */
    public static boolean shiftDown;

    protected static RenderItem field_146296_j = new RenderItem();
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    public List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    public FontRenderer field_146289_q;

    /** setWorldAndResolution */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** drawScreen: draws the buttons. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) button.func_146112_a(field_146297_k, mouseX, mouseY);
    }

    /** mouseClicked: a left click on an enabled button performs it. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            // No click sound is played and no button is remembered for the mouse release, both of
            // which the game does.
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) func_146284_a(button);
        }
    }

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) {
    }

    /** onGuiClosed */
    public void func_146281_b() {
    }

    /** isShiftKeyDown */
    public static boolean func_146272_n() {
        return shiftDown;
    }

    /** Host: a mouse click at screen coordinates. */
    public void click(int mouseX, int mouseY, int mouseButton) {
        func_73864_a(mouseX, mouseY, mouseButton);
    }

    /** Host: a left click in the middle of the button with this id. */
    public void clickButton(int id) {
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            if (button.field_146127_k == id) {
                click(button.field_146128_h + button.field_146120_f / 2, button.field_146129_i + button.field_146121_g / 2, 0);
                return;
            }
        }
        throw new IllegalArgumentException("No button " + id);
    }
}

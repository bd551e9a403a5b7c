// Stand-in for Minecraft 1.7.10 net.minecraft.client.gui.FontRenderer (FineBotany build host): 6 px per character
// (formatting codes take none); drawn strings are kept in `drawn` for tests.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {

    public final List<String> drawn = new ArrayList<String>();

    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') i++;
            else width += 6;
        }
        return width;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text);
        return x + func_78256_a(text);
    }

    public int func_78261_a(String text, int x, int y, int color) {
        // No shadow is drawn; the text is recorded once, as a plain draw.
        return func_78276_b(text, x, y, color);
    }
}

/*
 * A Botania mana pool with a capacity of 100000000 and a fixed pool color, both set in the
 * constructor. renderHUD draws the mana bar under the pool's localized name. Centered 40 pixels
 * below the middle of the screen, it also writes whether the pool is in output or input mode.
 */
package su.telmenia.finebotany.block.tile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.StatCollector;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.common.block.tile.mana.TilePool;

public class TileDragonPool extends TilePool {

    public static final int MAX_MANA = 100000000;
    private static final int COLOR_PURPLE = 10;

    public TileDragonPool() {
        manaCap = MAX_MANA;
        color = COLOR_PURPLE;
    }

    public void renderHUD(Minecraft mc, ScaledResolution res) {
        String name = StatCollector.func_74838_a("tile.finebotany.dragonPool.name");
        BotaniaAPI.internalHandler.drawSimpleManaHUD(11158783, getCurrentMana(), manaCap, name, res);
        String mode = StatCollector.func_74838_a("finebotany.misc." + (isOutputtingPower() ? "poolOutput" : "poolInput"));
        mc.field_71466_p.func_78261_a(mode, (res.func_78326_a() - mc.field_71466_p.func_78256_a(mode)) / 2,
                res.func_78328_b() / 2 + 40, 0xFFFFFF);
    }
}

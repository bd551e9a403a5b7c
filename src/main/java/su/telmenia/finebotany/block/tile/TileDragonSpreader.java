/*
 * A Botania spreader that reports itself as dreamwood and ultra and gives 50000 as its maximum
 * mana. Each tick it turns shooting back on before Botania's own update runs. renderHUD draws the
 * mana bar, and when slot 0 holds a lens it shows the lens's display name centered below.
 */
package su.telmenia.finebotany.block.tile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.common.block.tile.mana.TileSpreader;
import vazkii.botania.common.entity.EntityManaBurst;

public class TileDragonSpreader extends TileSpreader {

    public static final int TRANSFER_RATE = 50000;

    @Override
    public void func_145845_h() {
        setCanShoot(true);
        super.func_145845_h();
    }

    public int getMaxMana() {
        return TRANSFER_RATE;
    }

    public boolean isDreamwood() {
        return true;
    }

    public boolean isULTRA_SPREADER() {
        return true;
    }

    @Override
    public EntityManaBurst getBurst(boolean fake) {
        EntityManaBurst burst = super.getBurst(fake);
        if (burst == null) {
            return null;
        }
        // Preview bursts (fake) get the full rate, while real bursts carry at most the stored
        // mana. The payload only ever raises the burst's mana, so a larger starting amount from
        // the parent is kept. Example: 30000 stored against a 1000-mana burst gives a 30000 burst.
        int payload = fake ? TRANSFER_RATE : Math.min(getCurrentMana(), TRANSFER_RATE);
        if (payload > burst.getStartingMana()) {
            burst.setMana(payload);
            burst.setStartingMana(payload);
        }
        return burst;
    }

    public void renderHUD(Minecraft mc, ScaledResolution res) {
        String name = StatCollector.func_74838_a("tile.finebotany.dragonSpreader.name");
        BotaniaAPI.internalHandler.drawSimpleManaHUD(11158783, getCurrentMana(), getMaxMana(), name, res);
        ItemStack lens = func_70301_a(0);
        if (lens != null) {
            String lensName = lens.func_82833_r();
            mc.field_71466_p.func_78261_a(lensName, (res.func_78326_a() - mc.field_71466_p.func_78256_a(lensName)) / 2,
                    res.func_78328_b() / 2 + 40, 0xFFFFFF);
        }
    }
}

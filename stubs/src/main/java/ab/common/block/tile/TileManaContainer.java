// Stand-in for Advanced Botany (1.7.10) ab.common.block.tile.TileManaContainer (FineBotany build host): only what the mod calls.
package ab.common.block.tile;

import ab.common.core.handler.ConfigABHandler;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import vazkii.botania.api.mana.IManaPool;

/** A big mana store: ConfigABHandler.maxContainerMana, an eighth of it for the diluted meta 1. */
public class TileManaContainer extends TileEntity implements IManaPool {
    private int mana;

    public int getMaxMana() {
        return func_145832_p() == 1 ? ConfigABHandler.maxContainerMana / 8 : ConfigABHandler.maxContainerMana;
    }

    public int getCurrentMana() {
        return mana;
    }

    public boolean isFull() {
        return mana >= getMaxMana();
    }

    public void recieveMana(int amount) {
        mana = (int) Math.max(0, Math.min(getMaxMana(), (long) mana + amount));
    }

    public boolean canRecieveManaFromBursts() {
        return true;
    }

    public boolean isOutputtingPower() {
        return false;
    }

    @Override
    public void func_145841_b(NBTTagCompound cmp) {
        super.func_145841_b(cmp);
        cmp.func_74768_a("mana", mana);
    }

    @Override
    public void func_145839_a(NBTTagCompound cmp) {
        super.func_145839_a(cmp);
        mana = cmp.func_74762_e("mana");
    }
}

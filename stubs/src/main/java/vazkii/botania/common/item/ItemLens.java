// Stand-in for Botania (1.7.10) vazkii.botania.common.item.lens.ItemLens (FineBotany build host): spreader lenses by
// meta: 0 plain, 1 velocity, 2 potency, 3 resistance.
package vazkii.botania.common.item;

import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;

import vazkii.botania.api.internal.IManaBurst;
import vazkii.botania.api.mana.BurstProperties;
import vazkii.botania.api.mana.ILens;

public class ItemLens extends ItemMod implements ILens {
	public ItemLens() {
		super("lens", true);
		func_77625_d(1);
	}

	@Override
	public void apply(ItemStack stack, BurstProperties props) {
		switch (stack.func_77960_j()) {
			case 1:
				props.motionModifier *= 2F;
				props.maxMana = (int) (props.maxMana * 0.75F);
				props.ticksBeforeManaLoss = (int) (props.ticksBeforeManaLoss * 0.8F);
				break;
			case 2:
				props.maxMana *= 2;
				props.motionModifier *= 0.85F;
				props.manaLossPerTick *= 2F;
				break;
			case 3:
				props.ticksBeforeManaLoss = (int) (props.ticksBeforeManaLoss * 2.25F);
				props.motionModifier *= 0.8F;
				break;
			default:
				break;
		}
	}

	/**
	 * Hits only pass dead through here; in Botania, lenses such as the bore lens act on what they
	 * hit.
	 */
	@Override
	public boolean collideBurst(IManaBurst burst, MovingObjectPosition pos, boolean isManaBlock, boolean dead, ItemStack stack) {
		return dead;
	}

	@Override
	public void updateBurst(IManaBurst burst, ItemStack stack) {
	}

	@Override
	public boolean doParticles(IManaBurst burst, ItemStack stack) {
		return true;
	}

	/**
	 * Always white here, unlike Botania, where a dyed lens changes colour.
	 */
	@Override
	public int getLensColor(ItemStack stack) {
		return 0xFFFFFF;
	}
}

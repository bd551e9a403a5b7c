package su.telmenia.finebotany.equipment;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

import vazkii.botania.api.mana.IManaDiscountArmor;

/**
 * Yggdrasil helm. With the full set worn it ticks the set bonus, clears Wither
 * and gives a 20% mana discount; night vision is kept up while YggdrasilSettings
 * has it enabled for this helm.
 */
public class ItemYggdrasilHelm extends ItemYggdrasilArmor implements IManaDiscountArmor {

	public static final String NAME = "yggdrasilHelm";

	/** Duration of the applied night vision and the remaining time below which it is renewed. */
	private static final int VISION_DURATION = 400;
	private static final int VISION_REFRESH = 250;

	public ItemYggdrasilHelm() {
		// Armor type 0 is the helm.
		super(0, NAME);
	}

	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
		super.onArmorTick(world, player, stack);

		if (!world.field_72995_K) {
			// The set bonus ticks from the helm alone, on the server, only with the full set.
			if (ItemGaiaArmor.hasFullSet(player)) {
				ItemGaiaArmor.tickSetBonus(player, stack);
				if (player.func_70644_a(Potion.field_82731_v)) {
					// the full set removes Wither
					player.func_82170_o(Potion.field_82731_v.field_76415_H);
				}
			}
			// Night vision follows the helm setting whether or not the full set is worn.
			updateNightVision(player, stack);
		}
	}

	private void updateNightVision(EntityPlayer player, ItemStack stack) {
		PotionEffect vision = player.func_70660_b(Potion.field_76439_r);

		if (YggdrasilSettings.hasNightVision(stack)) {
			// Renewed below 250 of its 400 ticks, so it never runs out while enabled.
			if (vision == null || vision.func_76459_b() < VISION_REFRESH) {
				player.func_70690_d(new PotionEffect(Potion.field_76439_r.field_76415_H, VISION_DURATION, 0, true));
			}
		} else if (vision != null && vision.func_76458_c() == 0 && vision.func_76459_b() <= VISION_DURATION) {
			// only removes an effect that could be the one applied here
			player.func_82170_o(Potion.field_76439_r.field_76415_H);
		}
	}

	@Override
	public float getDiscount(ItemStack stack, int slot, EntityPlayer player) {
		// A 20% discount, but only with the full set.
		return ItemGaiaArmor.hasFullSet(player) ? 0.2F : 0F;
	}
	@Override
	protected String[] ownDescription() {
		return new String[] { "finebotany.yggdrasil.helm", "finebotany.yggdrasil.helmKey" };
	}
}

package su.telmenia.finebotany.equipment;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

import vazkii.botania.api.mana.IManaDiscountArmor;

/**
 * Gaia Helmet: 20% mana discount with the full set, and night vision at night
 * or below y=20.
 */
public class ItemGaiaHelm extends ItemGaiaArmor implements IManaDiscountArmor {

	public static final String NAME = "gaiaHelm";

	/** Below this height night vision is given even during the day. */
	private static final int DARK_DEPTH = 20;

	/** Night vision lasts 400 ticks and is renewed once fewer than 250 remain. */
	private static final int VISION_DURATION = 400;
	private static final int VISION_REFRESH = 250;

	public ItemGaiaHelm() {
		super(0, NAME);
	}

	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
		super.onArmorTick(world, player, stack);
		// Effects are applied on the server only.
		if (world.field_72995_K) {
			return;
		}
		// full-set bonus: healing and removal of the wither effect
		if (hasFullSet(player)) {
			tickSetBonus(player, stack);
			if (player.func_70644_a(Potion.field_82731_v)) {
				// Clears wither every tick with the full set; onHurt also cancels its damage.
				player.func_82170_o(Potion.field_82731_v.field_76415_H);
			}
		}
		updateNightVision(world, player);
	}

	private void updateNightVision(World world, EntityPlayer player) {
		PotionEffect vision = player.func_70660_b(Potion.field_76439_r);
		// At night or below y=20 the effect is kept up; otherwise only an amplifier-0 effect of at
		// most 400 ticks, one the helmet could have given, is removed.
		if (!world.func_72935_r() || player.field_70163_u < DARK_DEPTH) {
			// Renewing below 250 of 400 ticks keeps the effect from running out while the
			// condition holds.
			if (vision == null || vision.func_76459_b() < VISION_REFRESH) {
				player.func_70690_d(new PotionEffect(Potion
						.field_76439_r.field_76415_H,
						VISION_DURATION, 0, true));
			}
		} else if (vision != null && vision.func_76458_c() == 0
				&& vision.func_76459_b() <= VISION_DURATION) {
			// daytime above the depth: remove the helmet's own effect
			player.func_82170_o(Potion.field_76439_r.field_76415_H);
		}
	}

	@Override
	public float getDiscount(ItemStack stack, int slot, EntityPlayer player) {
		return hasFullSet(player) ? 0.2F : 0F;
	}

	@Override
	protected String[] pieceDescription() {
		return new String[] {"finebotany.gaia.helm"};
	}

}

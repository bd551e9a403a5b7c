package su.telmenia.finebotany.equipment;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

/**
 * Keeps Swiftness II on the wearer, renewing it before it runs out.
 */
public class ItemYggdrasilBoots extends ItemYggdrasilArmor {

	public static final String NAME = "yggdrasilBoots";

	/** Duration of the applied effect and the remaining time below which it is renewed. */
	private static final int SWIFTNESS_DURATION = 400;
	/**
	 * With 400 ticks applied and renewal below 250, the effect never lapses while the boots are
	 * worn.
	 */
	private static final int SWIFTNESS_REFRESH = 250;
	private static final int SWIFTNESS_LEVEL = 1; // Swiftness II

	public ItemYggdrasilBoots() {
		// Armor type 3 is boots.
		super(3, NAME);
	}

	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
		super.onArmorTick(world, player, stack);

		if (!world.field_72995_K) {
			PotionEffect swiftness = player.func_70660_b(Potion.field_76424_c);
			// Reapplies when Swiftness is missing, weaker, or Swiftness II with under 250 ticks
			// left. A stronger effect from elsewhere is left alone.
			if (swiftness == null || swiftness.func_76458_c() < SWIFTNESS_LEVEL
					|| swiftness.func_76458_c() == SWIFTNESS_LEVEL && swiftness.func_76459_b() < SWIFTNESS_REFRESH) {
				// ambient effect, renewed while worn
				player.func_70690_d(new PotionEffect(Potion.field_76424_c.field_76415_H, SWIFTNESS_DURATION, SWIFTNESS_LEVEL, true));
			}
		}
	}

	@Override
	protected String[] ownDescription() {
		return new String[] { "finebotany.yggdrasil.boots", "finebotany.yggdrasil.bootsSpeed", "finebotany.yggdrasil.bootsKey" };
	}
}

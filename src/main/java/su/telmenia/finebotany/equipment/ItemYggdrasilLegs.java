/*
 * Leggings of the Yggdrasil set, armor type 2. applyWornSpeed keeps one movement-speed modifier,
 * under a fixed id, in step with whatever Gaia leggings sit in the legs slot. It reads the amount
 * from YggdrasilSettings for Yggdrasil leggings and from ItemGaiaArmor.fixedSpeed otherwise.
 */
package su.telmenia.finebotany.equipment;

import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Yggdrasil leggings. {@link #applyWornSpeed(EntityPlayer)} keeps the wearer's
 * movement speed modifier in step with the leggings worn.
 */
public class ItemYggdrasilLegs extends ItemYggdrasilArmor {

	public static final String NAME = "yggdrasilLegs";
	public static final float BONUS_DAMAGE = 5F;

	/**
	 * The fixed id lets applyWornSpeed find and replace its own modifier among others on the
	 * attribute.
	 */
	private static final UUID SPEED_ID = UUID.fromString("6f1a2c58-3d47-4b19-9f22-8c5e10ab7d31");

	public ItemYggdrasilLegs() {
		super(2, NAME);
	}

	/** Adds, updates or removes the speed modifier for the leggings the player wears. */
	public static void applyWornSpeed(EntityPlayer player) {
		IAttributeInstance attr = player.func_110148_a(SharedMonsterAttributes.field_111263_d);
		AttributeModifier current = attr.func_111127_a(SPEED_ID);
		ItemStack legs = player.field_71071_by.field_70460_b[1];
		// Slot 1 of the armor inventory is the legs slot; any item there that is not Gaia armor of
		// type 2 counts as empty.
		if (legs != null && !(legs.func_77973_b() instanceof ItemGaiaArmor && ((ItemGaiaArmor) legs.func_77973_b()).field_77881_a == 2)) {
			legs = null; // only Gaia leggings count
		}

		double wanted = legs != null && legs.func_77973_b() instanceof ItemYggdrasilArmor
				? YggdrasilSettings.speedFraction(legs) : ItemGaiaArmor.fixedSpeed(legs);
		// Vanilla attributes reject a second modifier with the same id, so an old amount is
		// removed before a new one is added. An unchanged amount returns early.
		if (current != null) {
			if (current.func_111164_d() == wanted) {
				return;
			}
			attr.func_111124_b(current);
		}
		if (wanted > 0D) {
			// Operation 2 multiplies the final speed by 1 + wanted, so 0.2 gives 120% speed; a
			// wanted of zero or less leaves the modifier off.
			attr.func_111121_a(new AttributeModifier(SPEED_ID, "Yggdrasil speed", wanted, 2));
		}
	}

	@Override
	protected String[] ownDescription() {
		return new String[] { "finebotany.yggdrasil.legs", "finebotany.yggdrasil.legsDamage", "finebotany.yggdrasil.legsKey" };
	}
}

package su.telmenia.finebotany.equipment;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.common.util.EnumHelper;

import su.telmenia.finebotany.item.ModItems;
import su.telmenia.finebotany.lib.LibMod;

/**
 * Yggdrasil armor: absorbs a share of all damage except unblockable sources,
 * never wears out, cannot be repaired in the anvil and adds knockback resistance.
 */
public class ItemYggdrasilArmor extends ItemGaiaArmor {

	/** Own armor material for the Yggdrasil pieces. */
	public static final ItemArmor.ArmorMaterial MATERIAL = EnumHelper.addArmorMaterial(
			"BOTANIA_OVERHAUL_YGGDRASIL", 60, new int[] { 5, 9, 7, 5 }, 30);

	/** Knockback resistance added by each piece. */
	private static final double KNOCKBACK = 1D;

	protected ItemYggdrasilArmor(int type, String name) {
		super(MATERIAL, type, name);
		// With zero max damage the piece has no durability to lose.
		func_77656_e(0); // never takes wear from any source
	}

	@Override
	public ISpecialArmor.ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot) {
		// unblockable damage passes through with no absorption
		if (source.func_76363_c()) {
			return new ISpecialArmor.ArmorProperties(0, 0.0D, 0);
		}
		// Absorption ratio is the piece's armor value over 25. For example, the chest's 9 gives
		// 0.36 and the helm's 5 gives 0.2. Integer.MAX_VALUE puts no cap on the amount absorbed.
		return new ISpecialArmor.ArmorProperties(0, field_77879_b / 25.0D, Integer.MAX_VALUE);
	}

	/** Armor is unbreakable, so it never takes damage. */
	@Override
	public void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot) {
	}

	@Override
	public boolean isRepairable() {
		return false;
	}

	@Override
	public boolean func_82789_a(ItemStack stack, ItemStack material) {
		return false; // never repairable in the anvil
	}

	@Override
	public EnumRarity func_77613_e(ItemStack stack) {
		return EnumRarity.epic;
	}

	/** The Yggdrasil seed is named as these pieces' repair material. */
	@Override
	protected Item repairMaterial() {
		return ModItems.yggdrasilSeed;
	}

	/** Knockback resistance modifier with an id derived from the piece name. */
	@Override
	public Multimap<String, AttributeModifier> func_111205_h() {
		Multimap<String, AttributeModifier> multimap = HashMultimap.create();
		// Operation 0 adds a flat 1.0 knockback resistance per piece.
		multimap.put(SharedMonsterAttributes.field_111266_c.func_111108_a(),
				new AttributeModifier(modifierId("knockback"), "Yggdrasil knockback " + field_77881_a, KNOCKBACK, 0));
		return multimap;
	}

	/**
	 * String.hashCode is fixed, so the id stays the same across runs. Ids differ per piece name,
	 * so each piece's modifier is kept separately.
	 */
	private UUID modifierId(String key) {
		return new UUID(("finebotany.yggdrasil." + getName()).hashCode(), key.hashCode());
	}

	@Override
	protected String modelTexture() {
		return LibMod.RESOURCE_PREFIX + "textures/model/yggdrasilNew.png";
	}

	@Override
	protected String[] pieceDescription() {
		// The shared unbreaking line always comes first, followed by the piece's own lines.
		String[] own = ownDescription();
		String[] all = new String[own.length + 1];
		all[0] = "finebotany.yggdrasil.unbreaking";
		System.arraycopy(own, 0, all, 1, own.length);
		return all;
	}

	protected String[] ownDescription() {
		return new String[0];
	}

	/** True when the player wears a Yggdrasil piece of the given armor type (0 = helm .. 3 = boots). */
	public static boolean isWorn(EntityPlayer player, int armorType) {
		if (player == null) {
			return false;
		}
		// Armor slots run in reverse order: helm type 0 reads slot 3, boots type 3 read slot 0.
		ItemStack stack = player.field_71071_by.field_70460_b[3 - armorType];
		return stack != null && stack.func_77973_b() instanceof ItemYggdrasilArmor
				&& ((ItemYggdrasilArmor) stack.func_77973_b()).field_77881_a == armorType;
	}

	/** The worn Yggdrasil piece of this armor type, or null. */
	public static ItemStack worn(EntityPlayer player, int armorType) {
		// Returns null on a null player or when no matching piece is worn.
		return isWorn(player, armorType) ? player.field_71071_by.field_70460_b[3 - armorType] : null;
	}
}

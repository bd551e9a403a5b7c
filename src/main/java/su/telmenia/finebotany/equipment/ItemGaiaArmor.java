package su.telmenia.finebotany.equipment;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.common.util.EnumHelper;

import su.telmenia.finebotany.item.ModItems;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibMod;

import vazkii.botania.api.mana.IManaUsingItem;
import vazkii.botania.api.mana.ManaItemHandler;
import vazkii.botania.client.model.armor.ModelArmorTerrasteel;
import vazkii.botania.common.item.equipment.tool.ToolCommons;

/**
 * Base class of the Gaia armor set: own armor material, mana-powered durability
 * and self-repair, knockback resistance per piece, the Terrasteel armor model
 * and the full-set tooltip.
 */
public class ItemGaiaArmor extends ItemArmor implements ISpecialArmor, IManaUsingItem {

	/** The set's armor material. */
	public static final ArmorMaterial MATERIAL =
			EnumHelper.addArmorMaterial("BOTANIA_OVERHAUL_GAIA", 35,
					new int[] {4, 8, 6, 4}, 26);

	/** Mana cost of one point of armor damage. */
	public static final int MANA_PER_DAMAGE = 90;

	/** knockback resistance by armor type: helm 0.5, chest 1.0, legs 1.0, boots 0.5 */
	private static final double[] KNOCKBACK = {0.5D, 1.0D, 1.0D, 0.5D};

	/** The chestplate gives +20 max health; Gaia leggings give a fixed +0.3 speed (see {@link #fixedSpeed}) */
	private static final double BONUS_HEALTH = 20D;
	private static final double BONUS_SPEED = 0.3D;
	private static final int HEAL_INTERVAL = 80;

	/**
	 * Fixed, so the modifier applyWornHealth adds on one tick can be found and removed on a later
	 * one.
	 */
	private static final UUID HEALTH_ID = UUID.fromString("b2e4d1a7-5c39-4f80-98b3-71ce4a2f6d05");

	protected ItemGaiaArmor(ArmorMaterial material, int type, String name) {
		super(material, 0, type);
		this.name = name;
		func_77656_e(material.func_78046_a(type));
		func_77655_b("finebotany." + name);
		func_111206_d(LibMod.RESOURCE_PREFIX + name);
		func_77637_a(CreativeTabFineBotany.INSTANCE);
		GameRegistry.registerItem(this, name);
	}

	private final String name;

	public String getName() {
		return name;
	}

	public ItemGaiaArmor(int type, String name) {
		this(MATERIAL, type, name);
	}

	/** The player wears the full Gaia set (all slots, in order) */
	public static boolean hasFullSet(EntityPlayer player) {
		// Armor slot i holds type 3 - i: slot 0 boots (type 3), slot 3 helm (type 0).
		for (int i = 0; i < 4; i++) {
			ItemStack stack = player.field_71071_by.field_70460_b[i];
			if (stack == null
					|| !(stack.func_77973_b() instanceof ItemGaiaArmor)
					|| ((ItemGaiaArmor) stack.func_77973_b())
					.field_77881_a
					!= 3 - i) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean usesMana(ItemStack stack) {
		return true;
	}

	@Override
	public ArmorProperties getProperties(EntityLivingBase player, ItemStack armor,
			DamageSource source, double damage, int slot) {
		if (source.func_76363_c()) {
			// unblockable damage ignores the armor
			return new ArmorProperties(0, 0D, 0);
		}
		// Absorbs field_77879_b / 25 of the hit, so 8 gives 0.32; the cap is one more than the
		// difference of the stack's two damage values.
		return new ArmorProperties(0, field_77879_b / 25D,
				armor.func_77958_k() + 1 - armor.func_77960_j());
	}

	@Override
	public int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot) {
		return field_77879_b;
	}

	@Override
	public void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source,
			int damage, int slot) {
		// Armor damage goes through ToolCommons at 90 mana per point.
		ToolCommons.damageItem(stack, damage, entity, MANA_PER_DAMAGE);
	}

	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
		// self-repair: one durability point per tick for 180 mana
		if (!world.field_72995_K && stack.func_77960_j() > 0
				&& ManaItemHandler.requestManaExact(stack, player,
				MANA_PER_DAMAGE * 2, true)) {
			// Runs server side only and repairs one point only when the full 180 mana was granted.
			stack.func_77964_b(stack.func_77960_j() - 1);
		}
	}

	@Override
	public Multimap<String, AttributeModifier> func_111205_h() {
		Multimap<String, AttributeModifier> map = HashMultimap.create();
		// Indexed by armor type 0 to 3; operation 0 adds the amount as is.
		put(map, SharedMonsterAttributes.field_111266_c, "knockback",
				KNOCKBACK[field_77881_a], 0);
		return map;
	}

	/**
	 * Adds the +20 max health modifier while a Gaia chestplate is worn and removes it
	 * otherwise, clamping the current health to the new maximum.
	 */
	public static void applyWornHealth(EntityPlayer player) {
		IAttributeInstance healthAttr = player.func_110148_a(SharedMonsterAttributes.field_111267_a);
		AttributeModifier existing = healthAttr.func_111127_a(HEALTH_ID);
		// Slot 2 holds the chestplate, type 1.
		ItemStack chestStack = player.field_71071_by.field_70460_b[2];
		boolean wearing = chestStack != null
				&& chestStack.func_77973_b() instanceof ItemGaiaArmor
				&& ((ItemGaiaArmor) chestStack.func_77973_b()).field_77881_a == 1;
		// Acts only when worn state and modifier presence disagree, so nothing is re-added every
		// tick.
		if (wearing == (existing != null)) {
			return;
		}
		if (wearing) {
			healthAttr.func_111121_a(
					new AttributeModifier(HEALTH_ID, "Gaia health", BONUS_HEALTH, 0));
		} else {
			healthAttr.func_111124_b(existing);
			// Without the clamp, health could stay above the lowered maximum once the 20 points
			// are gone.
			if (player.func_110143_aJ() > player.func_110138_aP()) {
				player.func_70606_j(player.func_110138_aP());
			}
		}
	}

	/** Fixed +0.3 speed for Gaia leggings that are not Yggdrasil armor */
	public static double fixedSpeed(ItemStack legs) {
		return legs != null && legs.func_77973_b() instanceof ItemGaiaArmor
				&& !(legs.func_77973_b() instanceof ItemYggdrasilArmor) ? BONUS_SPEED : 0D;
	}

	/** The modifier uuid is derived from the item name and the attribute key. */
	private void put(Multimap<String, AttributeModifier> map, IAttribute attribute, String key,
			double amount, int operation) {
		String id = attribute.func_111108_a();
		// String hashes are fixed by the language, so the UUID is stable across restarts and
		// distinct per item name and key; two items sharing a name would share it.
		UUID uuid = new UUID(("finebotany." + name).hashCode(), key.hashCode());
		map.put(id, new AttributeModifier(uuid, "Gaia " + key + " " + field_77881_a, amount,
				operation));
	}

	@SideOnly(Side.CLIENT)
	private ModelBiped[] models;

	@Override
	@SideOnly(Side.CLIENT)
	public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, int slot) {
		// Models are built lazily, one per slot; slots outside 0 to 3 get the default model.
		if (models == null) {
			models = new ModelBiped[4];
		}
		if (slot < 0 || slot >= models.length) {
			return super.getArmorModel(entity, stack, slot);
		}
		if (models[slot] == null) {
			models[slot] = new ModelArmorTerrasteel(slot);
		}
		return models[slot];
	}

	@Override
	public String getArmorTexture(ItemStack stack, Entity entity, int slot, String type) {
		// Every piece and slot shares one texture; subclasses change it through modelTexture.
		return modelTexture();
	}

	protected String modelTexture() {
		return LibMod.RESOURCE_PREFIX + "textures/model/gaiaNew.png";
	}

	/** inventory icon named after the item. */
	@Override
	@SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister register) {
		field_77791_bV = register.func_94245_a(LibMod.RESOURCE_PREFIX + name);
	}

	/** the item used to repair this piece. */
	protected Item repairMaterial() {
		return ModItems.gaiaHeart;
	}

	/** the anvil repairs only with that item. */
	@Override
	public boolean func_82789_a(ItemStack stack, ItemStack material) {
		// A null material never repairs.
		return material != null && material.func_77973_b() == repairMaterial();
	}

	/** the worn Gaia boots (subclasses included), or null */
	public static ItemStack wornBoots(EntityPlayer player) {
		// Slot 0 is the boots slot; the item's type must also be 3.
		ItemStack stack = player.field_71071_by.field_70460_b[0];
		return stack != null && stack.func_77973_b() instanceof ItemGaiaArmor
				&& ((ItemGaiaArmor) stack.func_77973_b())
				.field_77881_a == 3 ? stack : null;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip,
			boolean advanced) {
		for (String line : pieceDescription()) {
			tooltip.add(EnumChatFormatting.GRAY + StatCollector.func_74838_a(line));
		}
		tooltip.add((hasFullSet(player) ? EnumChatFormatting.GREEN : EnumChatFormatting.DARK_GRAY)
				+ StatCollector.func_74838_a("finebotany.armorset.gaia"));
		// Three set lines, keys desc0 to desc2, grey when the full set is worn.
		for (int i = 0; i < 3; i++) {
			tooltip.add((hasFullSet(player) ? EnumChatFormatting.GRAY : EnumChatFormatting.DARK_GRAY)
					+ " " + StatCollector.func_74838_a("finebotany.armorset.gaia.desc" + i));
		}
	}

	/** lang keys of this piece's personal benefits; subclasses override the list */
	protected String[] pieceDescription() {
		return new String[0];
	}

	/**
	 * Full-set bonus: heals half a heart every 80 ticks while the food level
	 * is above 0 and below 18 and the player can heal.
	 */
	static void tickSetBonus(EntityPlayer player, ItemStack stack) {
		int food = player.func_71024_bL().func_75116_a();
		// 1.0F is half a heart, and 80 ticks is 4 seconds at 20 ticks per second. Food 18 is where
		// vanilla natural regeneration starts, so this covers the range below it.
		if (food > 0 && food < 18 && player.func_70996_bM() && player.field_70173_aa % HEAL_INTERVAL == 0) {
			player.func_70691_i(1.0F);
		}
	}

}

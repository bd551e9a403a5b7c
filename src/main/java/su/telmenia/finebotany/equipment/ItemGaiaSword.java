/*
 * Sword that, on the server, spawns a mana burst once per swing while held, and also acts as that
 * burst's lens. The swing tick builds the burst in getBurst and charges the sword. The burst
 * carries a copy of the sword, tagged with the swinger's name, as its source lens. Each tick of
 * flight then calls back into updateBurst, which reads the name and the damage back from that
 * copy. Subclasses change only the burst damage, through boltDamage, and updateBurst looks that up
 * on the lens item rather than on this instance.
 */
package su.telmenia.finebotany.equipment;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import su.telmenia.finebotany.item.ModItems;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibMod;

import vazkii.botania.api.internal.IManaBurst;
import vazkii.botania.api.mana.BurstProperties;
import vazkii.botania.api.mana.ILensEffect;
import vazkii.botania.api.mana.IManaUsingItem;
import vazkii.botania.common.core.helper.ItemNBTHelper;
import vazkii.botania.common.entity.EntityManaBurst;
import vazkii.botania.common.item.equipment.tool.ToolCommons;

/**
 * Mana-using sword that fires a mana burst when swung; the burst damages the
 * first living entity it reaches in the name of the player who fired it.
 */
public class ItemGaiaSword extends ItemSword implements ILensEffect, IManaUsingItem {

	public static final String NAME = "gaiaSword";

	/**
	 * Mana rate per point of tool damage charged through ToolCommons, and also each burst's
	 * starting mana; one hit costs a third of it, 40.
	 */
	private static final int MANA_PER_DAMAGE = 120;
	/**
	 * NBT key on the lens copy that holds the name of the player who swung.
	 */
	private static final String TAG_ATTACKER = "attackerUsername";
	/** Each entity hit by a burst costs this fraction of the burst's starting mana. */
	private static final int HIT_COST_DIVISOR = 3;

	public ItemGaiaSword() {
		this(GaiaToolMaterial.MATERIAL, NAME);
	}

	protected ItemGaiaSword(Item.ToolMaterial material, String name) {
		super(material);
		func_77655_b("finebotany." + name);
		func_111206_d(LibMod.RESOURCE_PREFIX + name);
		func_77637_a(CreativeTabFineBotany.INSTANCE);
		GameRegistry.registerItem(this, name);
	}

	/** Burst damage; the world blade overrides this to deal more. */
	protected float boltDamage() {
		return 10F;
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean inHand) {
		if (!world.field_72995_K && entity instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) entity;
			if (player.func_71045_bC() == stack) {
				// fires at a fixed point of the swing; haste shifts that point
				PotionEffect haste = player.func_70660_b(Potion.field_76422_e);
				// The burst fires at one swing progress value: 1/6 without Haste, 0.5 with Haste
				// II (amplifier 1), and 0.4 with any other Haste level.
				float swingPoint = haste == null ? 0.16666667F : (haste.func_76458_c() == 1 ? 0.5F : 0.4F);
				// This is an exact float match, so at most one tick of each swing spawns a burst.
				if (player.field_70733_aJ == swingPoint) {
					world.func_72838_d(getBurst(player, stack));
					// Each fired burst charges one point of damage at the 120-mana rate.
					ToolCommons.damageItem(stack, 1, player, MANA_PER_DAMAGE);
					world.func_72956_a(player, "botania:terraBlade", 0.4F, 1.4F);
				}
			}
		}
	}

	private EntityManaBurst getBurst(EntityPlayer player, ItemStack stack) {
		EntityManaBurst burst = new EntityManaBurst(player);
		burst.setColor(0xD060FF);

		burst.setMana(MANA_PER_DAMAGE);
		burst.setStartingMana(MANA_PER_DAMAGE);
		burst.setMinManaLoss(40);
		burst.setManaLossPerTick(4F);
		burst.setGravity(0);
		// Speeds the burst up sevenfold along the direction it was given when it was created.
		burst.setMotion(burst.field_70159_w * 7, burst.field_70181_x * 7, burst.field_70179_y * 7);
		// The burst keeps a copy of the sword, not the held stack, and the attacker's name is
		// written only on that copy.
		ItemStack lens = stack.func_77946_l();
		ItemNBTHelper.setString(lens, TAG_ATTACKER, player.func_70005_c_());
		burst.setSourceLens(lens);

		return burst;
	}

	@Override
	public void apply(ItemStack stack, BurstProperties props) {
		// no burst modification
	}

	@Override
	public boolean collideBurst(IManaBurst burst, MovingObjectPosition pos, boolean isManaBlock, boolean dead, ItemStack stack) {
		// Returning dead leaves the burst's own decision on whether a collision ends it unchanged.
		return dead;
	}

	@Override
	public void updateBurst(IManaBurst burst, ItemStack stack) {
		// damages the first eligible entity near the burst, skipping the attacker
		// and, with PvP off, every player
		EntityThrowable entity = (EntityThrowable) burst;
		// The box spans the burst's current and previous positions, grown by one block on each
		// side, so a fast burst still finds entities it passed during the tick.
		AxisAlignedBB axis = AxisAlignedBB.func_72330_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70142_S, entity.field_70137_T, entity.field_70136_U).func_72314_b(1.0, 1.0, 1.0);
		List<EntityLivingBase> entities = entity.field_70170_p.func_72872_a(EntityLivingBase.class, axis);
		String attackerName = ItemNBTHelper.getString(burst.getSourceLens(), TAG_ATTACKER, "");
		for (EntityLivingBase target : entities) {

			// Skipped targets are the player with the attacker's name, every player when a server
			// exists with PvP off, and any entity still in its hurt time.
			if (target instanceof EntityPlayer && (((EntityPlayer) target).func_70005_c_().equals(attackerName) || MinecraftServer.func_71276_C() != null && !MinecraftServer.func_71276_C().func_71219_W()) || target.field_70737_aN != 0) {
				continue;
			}
			// 120 / 3 = 40 mana per hit, so a burst left with under 40 mana skips every target.
			int cost = MANA_PER_DAMAGE / HIT_COST_DIVISOR;

			if (burst.getMana() >= cost) {
				burst.setMana(burst.getMana() - cost);

				// On the client, or for a fake burst, only the mana is taken, and the loop goes on
				// to the next target.
				if (!burst.isFake() && !entity.field_70170_p.field_72995_K) {

					EntityPlayer attacker = target.field_70170_p.func_72924_a(attackerName);
					ItemStack lens = burst.getSourceLens();
					// Damage comes from the lens item's class: 10 for this sword and 16 for the
					// world blade. A missing or foreign lens falls back to 10.
					float damage = lens != null && lens.func_77973_b() instanceof ItemGaiaSword ? ((ItemGaiaSword) lens.func_77973_b()).boltDamage() : 10F;
					// If no player with the stored name is found in the world, the hit counts as
					// magic damage instead of player damage.
					target.func_70097_a(attacker == null ? DamageSource.field_76376_m : DamageSource.func_76365_a(attacker), damage);

					entity.func_70106_y(); // the burst is spent on the hit

					break;
				}
			}
		}
	}

	@Override
	public boolean doParticles(IManaBurst burst, ItemStack stack) {
		return true;
	}

	@Override
	public boolean usesMana(ItemStack stack) {
		return true;
	}

	@Override
	public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
		// Melee hits charge one point of damage at the same 120-mana rate.
		ToolCommons.damageItem(stack, 1, attacker, MANA_PER_DAMAGE);
		return true;
	}

	@Override
	public boolean func_82789_a(ItemStack stack, ItemStack material) {
		// A null material never matches; only the Gaia heart repairs this sword in the anvil.
		return material != null && material.func_77973_b() == ModItems.gaiaHeart;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		list.add(EnumChatFormatting.GRAY + StatCollector.func_74838_a("finebotany.gaia.sword"));
	}
}

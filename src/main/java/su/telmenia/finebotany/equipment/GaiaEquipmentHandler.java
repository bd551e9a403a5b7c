package su.telmenia.finebotany.equipment;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import su.telmenia.finebotany.item.ModItems;

import vazkii.botania.common.entity.EntityDoppleganger;

/**
 * Event handlers for the Gaia and Yggdrasil equipment: fall immunity, attack
 * immunity, bonus damage, higher jumps, flight, wither immunity and extra
 * Gaia Guardian drops.
 */
public final class GaiaEquipmentHandler {

	private static final float SEED_CHANCE = 0.25F;
	private static final float HEART_CHANCE = 0.10F;

	/**
	 * Vanilla jump motion 0.42 reaches about 1.25 blocks; onJump scales from this pair.
	 */
	private static final double VANILLA_JUMP_BLOCKS = 1.25;
	private static final double VANILLA_JUMP_MOTION = 0.42;

	private GaiaEquipmentHandler() {}

	/**
	 * Tick events arrive on the FML bus and living events on the Forge bus, so one instance goes
	 * on both and grantedFlight is shared.
	 */
	public static void init() {
		Events events = new Events();
		MinecraftForge.EVENT_BUS.register(events);
		FMLCommonHandler.instance().bus().register(events);
	}

	/**
	 * Holds grantedFlight in memory only; an entry is removed only when its player is seen without
	 * the chestplate.
	 */
	public static class Events {

		/** players whose flight was granted by this handler */
		private final Set<UUID> grantedFlight =
				Collections.synchronizedSet(new HashSet<UUID>());

		/** Gaia Boots nullify fall damage */
		@SubscribeEvent
		public void onFall(LivingFallEvent event) {
			if (event.entityLiving instanceof EntityPlayer
					&& ItemGaiaArmor.wornBoots((EntityPlayer) event.entityLiving) != null) {
				event.setCanceled(true);
			}
		}

		/** the Yggdrasil chestplate cancels all attacks on the wearer */
		@SubscribeEvent
		public void onAttacked(LivingAttackEvent event) {
			if (event.entityLiving instanceof EntityPlayer
					&& ItemYggdrasilArmor
					.isWorn((EntityPlayer) event.entityLiving, 1)) {
				event.setCanceled(true);
			}
		}

		/** Yggdrasil leggings add a flat +5 damage to the wearer's outgoing hits */
		@SubscribeEvent
		public void onDealDamage(LivingHurtEvent event) {
			if (event.source != null
					&& event.source.func_76346_g() instanceof EntityPlayer
					&& ItemYggdrasilArmor
					.isWorn((EntityPlayer) event.source.func_76346_g(), 2)) {
				event.ammount += ItemYggdrasilLegs.BONUS_DAMAGE;
			}
		}

		/** Yggdrasil boots raise the jump when their setting exceeds the vanilla ≈1.25 blocks */
		@SubscribeEvent
		public void onJump(LivingEvent.LivingJumpEvent event) {
			if (!(event.entityLiving instanceof EntityPlayer)) return;
			EntityPlayer player = (EntityPlayer) event.entityLiving;
			if (!ItemYggdrasilArmor.isWorn(player, 3)) return;
			double blocks = YggdrasilSettings.jumpBlocks(ItemYggdrasilArmor.worn(player, 3));
			if (blocks <= VANILLA_JUMP_BLOCKS) return;
			// Jump height grows with the square of launch speed, so speed scales by the square
			// root: 5 blocks gives 0.42 × 2 = 0.84.
			player.field_70181_x = VANILLA_JUMP_MOTION
					* Math.sqrt(blocks / VANILLA_JUMP_BLOCKS);
		}

		@SubscribeEvent
		public void onPlayerTick(TickEvent.PlayerTickEvent event) {
			// Runs once per tick, after the player's own update.
			if (event.phase != TickEvent.Phase.END || event.player == null) return;
			EntityPlayer player = event.player;

			// These two run on both sides, before the server-only return.
			ItemYggdrasilLegs.applyWornSpeed(player);
			ItemGaiaArmor.applyWornHealth(player);

			if (player.field_70170_p.field_72995_K) return;  // server side only
			if (player.field_71075_bZ.field_75098_d) return;

			boolean shouldFly = ItemYggdrasilArmor.isWorn(player, 1);  // chestplate grants flight
			// Tracking ownership lets this handler revoke only flight it granted; flight from
			// other sources is left alone.
			boolean ours = grantedFlight.contains(player.func_110124_au());

			if (shouldFly) {
				if (player.field_71075_bZ.field_75101_c) return;  // already allowed, by us or another source
				player.field_71075_bZ.field_75101_c = true;
				grantedFlight.add(player.func_110124_au());
			} else {
				if (!ours) return;  // not ours — hands off
				player.field_71075_bZ.field_75101_c = false;
				player.field_71075_bZ.field_75100_b = false;  // drop if flying
				grantedFlight.remove(player.func_110124_au());
			}
			if (player instanceof EntityPlayerMP) {
				((EntityPlayerMP) player).func_71016_p();  // sync the fly flag
			}
		}

		/** full Gaia set is immune to wither damage */
		@SubscribeEvent
		public void onHurt(LivingHurtEvent event) {
			// Matches the damage type by its name, so only the wither source is cancelled.
			if (event.entityLiving instanceof EntityPlayer
					&& event.source != null
					&& "wither".equals(event.source.func_76355_l())
					&& ItemGaiaArmor.hasFullSet(
					(EntityPlayer) event.entityLiving)) {
				event.setCanceled(true);
			}
		}

		/**
		 * hard-mode Gaia Guardians killed with a Yggdrasil Axe may drop
		 * Yggdrasil Seeds (25%) and Gaia Hearts (10%).
		 */
		@SubscribeEvent
		public void onDrops(LivingDropsEvent event) {
			if (!(event.entityLiving instanceof EntityDoppleganger)) return;
			if (!((EntityDoppleganger) event.entityLiving).isHardMode()) return;
			if (!(event.source.func_76346_g() instanceof EntityPlayer)) return;
			EntityPlayer killer = (EntityPlayer) event.source.func_76346_g();
			ItemStack held = killer.func_71045_bC();
			if (held == null || !(held.func_77973_b() instanceof ItemYggdrasilAxe)) {
				return;
			}
			// Two independent rolls: both items drop together 2.5% of the time, neither 67.5%.
			if (event.entityLiving.field_70170_p.field_73012_v.nextFloat() < SEED_CHANCE) {
				drop(event, new ItemStack(ModItems.yggdrasilSeed));
			}
			if (event.entityLiving.field_70170_p.field_73012_v.nextFloat() < HEART_CHANCE) {
				drop(event, new ItemStack(ModItems.gaiaHeart));
			}
		}

		/**
		 * Adding to event.drops spawns the item at the guardian's position along with its normal
		 * loot.
		 */
		private void drop(LivingDropsEvent event, ItemStack stack) {
			event.drops.add(new EntityItem(
					event.entityLiving.field_70170_p,
					event.entityLiving.field_70165_t,
					event.entityLiving.field_70163_u,
					event.entityLiving.field_70161_v, stack));
		}
	}

}

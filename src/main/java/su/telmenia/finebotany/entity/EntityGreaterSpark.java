/*
 * Each tick the spark looks for an ISparkAttachable tile in the block below it and removes itself
 * on the server side when none is found. Its upgrade chooses how the weak set of transfer targets
 * gets filled: dominant registers itself on a random plain pool spark, recessive adds eligible
 * neighbours, and dispersive feeds one carried mana item. spendMana then shares up to
 * TRANSFER_RATE per target out of the tile. getTransfers culls stale targets before spending and
 * again at the end of the tick. The upgrade and the invisibility flag live in the data watcher and
 * are saved to NBT; player interaction adds or removes upgrades, toggles invisibility or draws
 * beams.
 */
package su.telmenia.finebotany.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import su.telmenia.finebotany.util.BaublesHelper;

import vazkii.botania.api.mana.IManaItem;
import vazkii.botania.api.mana.IManaPool;
import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.api.mana.spark.ISparkEntity;
import vazkii.botania.api.mana.spark.SparkHelper;
import vazkii.botania.common.core.helper.Vector3;

/**
 * Greater Spark: moves mana from the attached tile to registered transfer
 * targets, the source paying for what it gives. DISPERSIVE also feeds mana
 * items carried by nearby players.
 */
public class EntityGreaterSpark extends Entity implements ISparkEntity {

	/**
	 * Per-target cap per tick in spendMana, and cap per fed item in disperseToPlayers.
	 */
	public static final int TRANSFER_RATE = 50_000;
	/**
	 * Each upgrade value is the sparkUpgrade item damage plus one (see func_130002_c); 0 means no
	 * upgrade.
	 */
	public static final int UPGRADE_NONE = 0, UPGRADE_DISPERSIVE = 1, UPGRADE_DOMINANT = 2,
			UPGRADE_RECESSIVE = 3, UPGRADE_ISOLATED = 4;
	/**
	 * Holds 0 or 1 in normal use; doPhantomInk flips it and NBT restores it.
	 */
	public static final int INVISIBILITY_DATA_WATCHER_KEY = 27;
	private static final int UPGRADE_DATA_WATCHER_KEY = 28;
	private static final String TAG_UPGRADE = "upgrade";
	private static final String TAG_INVIS = "invis";

	/**
	 * Backed by a WeakHashMap, so entries whose spark is no longer referenced elsewhere can vanish
	 * without being culled. Iteration order is hash order.
	 */
	private final Set<ISparkEntity> transfers = Collections.newSetFromMap(new WeakHashMap<ISparkEntity, Boolean>());
	/**
	 * While above zero and the tile is a pool, areIncomingTransfersDone reports true, so other
	 * sparks' getTransfers drop this spark. It starts at 2 and is reset to 2 when an upgrade is
	 * removed.
	 */
	private int removeTransferants = 2;

	public EntityGreaterSpark(World world) {
		super(world);
		field_70178_ae = true;
	}

	@Override
	protected void func_70088_a() {
		func_70105_a(0.1F, 0.5F);
		// Both watched values start at 0: no upgrade, and the invisibility flag clear.
		field_70180_af.func_75682_a(INVISIBILITY_DATA_WATCHER_KEY, 0);
		field_70180_af.func_75682_a(UPGRADE_DATA_WATCHER_KEY, 0);
		field_70180_af.func_82708_h(INVISIBILITY_DATA_WATCHER_KEY);
		field_70180_af.func_82708_h(UPGRADE_DATA_WATCHER_KEY);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();

		ISparkAttachable tile = getAttachedTile();
		if (tile == null) {
			// Removal happens only when field_72995_K is false; otherwise the tick just ends.
			if (!field_70170_p.field_72995_K) {
				func_70106_y();
			}
			return;
		}

		int upgrade = getUpgrade();
		// This is the live set after culling. The recessive branch adds to it directly, so those
		// neighbours stay registered on later ticks until culled.
		Collection<ISparkEntity> targets = getTransfers();
		switch (upgrade) {
			case UPGRADE_DISPERSIVE: disperseToPlayers(); break;
			// Dominant never fills its own targets; it registers itself on a pool spark, and mana
			// reaches this tile from that spark's tick.
			case UPGRADE_DOMINANT: pullFromPools(SparkHelper.getSparksAround(field_70170_p, field_70165_t, field_70163_u, field_70161_v)); break;
			case UPGRADE_RECESSIVE: pushToNeighbours(SparkHelper.getSparksAround(field_70170_p, field_70165_t, field_70163_u, field_70161_v), targets); break;
			default: break; // NONE/ISOLATED only get targets via registerTransfer
		}

		// Guards the division by targets.size() in spendMana.
		if (!targets.isEmpty()) {
			spendMana(tile, targets);
		}

		if (removeTransferants > 0) {
			// Reaches zero two ticks after construction or reset and then stays there.
			removeTransferants--;
		}

		// The result is unused; this drops targets added this tick and any that became full during
		// spendMana.
		getTransfers(); // validity culling only
	}

	private void spendMana(ISparkAttachable tile, Collection<ISparkEntity> targets) {
		// Example: 3 targets and a tile holding 90,000 give budget min(150,000, 90,000) = 90,000,
		// so each target gets a share of 30,000.
		int budget = Math.min(TRANSFER_RATE * targets.size(), tile.getCurrentMana());
		int each = budget / targets.size();
		// Each share must exceed the target count. With 3 targets a share needs at least 4; with 1
		// target and 1 mana the share is 1, which is not above 1, so nothing moves.
		if (each > targets.size()) { // skip when each target's share is too small
			int spent = 0;
			for (ISparkEntity target : targets) {
				ISparkAttachable receiver = target.getAttachedTile();
				if (receiver != null && !receiver.isFull() && !target.areIncomingTransfersDone()) {
					// A receiver with less room takes less, and the leftover stays in the tile.
					// Shares of skipped receivers are not passed on to the others.
					int given = Math.min(receiver.getAvailableSpaceForMana(), each);
					receiver.recieveMana(given);
					spent += given;
					particlesTowards((Entity) target);
				}
			}
			// The source pays once, after the loop, for the total actually given.
			tile.recieveMana(-spent);
		}
	}

	/** Feed one carried mana item from the attached tile per tick. */
	private void disperseToPlayers() {
		ISparkAttachable tile = getAttachedTile();
		if (tile == null || tile.getCurrentMana() <= 0) {
			return;
		}
		List<EntityPlayer> players = SparkHelper.getEntitiesAround(EntityPlayer.class, field_70170_p, field_70165_t, field_70163_u, field_70161_v);
		if (players.isEmpty()) {
			return;
		}
		// The copy is shuffled so the players are tried in a new random order each tick.
		List<EntityPlayer> shuffled = new ArrayList<EntityPlayer>(players);
		Collections.shuffle(shuffled);
		// A plain spark stack stands in as the giving item for every receiver.
		final ItemStack giver = new ItemStack(vazkii.botania.common.item.ModItems.spark);
		for (EntityPlayer player : shuffled) {
			for (ItemStack stack : carriedItems(player)) {
				if (stack != null && stack.func_77973_b() instanceof IManaItem) {
					IManaItem manaItem = (IManaItem) stack.func_77973_b();
					if (manaItem.canReceiveManaFromItem(stack, giver)) {
						int room = manaItem.getMaxMana(stack) - manaItem.getMana(stack);
						// Example: a tile holding 20,000 and an item with 80,000 room gives
						// 20,000.
						int given = Math.min(tile.getCurrentMana(), Math.min(TRANSFER_RATE, room));
						if (given > 0) {
							manaItem.addMana(stack, given);
							tile.recieveMana(-given);
							particlesTowards(player);
							// Returning after the first fed item caps this at one item per tick
							// across all players.
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Items are tried in the order added: the two inventory arrays, then BaublesHelper's baubles.
	 * Entries may be null and are checked by the caller.
	 */
	private List<ItemStack> carriedItems(EntityPlayer player) {
		List<ItemStack> carried = new ArrayList<ItemStack>();
		carried.addAll(Arrays.asList(player.field_71071_by.field_70462_a));
		carried.addAll(Arrays.asList(player.field_71071_by.field_70460_b));
		carried.addAll(BaublesHelper.getBaubles(player));
		return carried;
	}

	/** DOMINANT: drain one random plain pool per tick. */
	private void pullFromPools(List<ISparkEntity> around) {
		List<ISparkEntity> pools = new ArrayList<ISparkEntity>();
		for (ISparkEntity spark : around) {
			// Only sparks without an upgrade sitting on IManaPool tiles qualify.
			if (spark != this && spark.getUpgrade() == UPGRADE_NONE
					&& spark.getAttachedTile() instanceof IManaPool) {
				pools.add(spark);
			}
		}
		if (!pools.isEmpty()) {
			// One pool is picked per tick using the world's random. If it is a greater spark, its
			// getTransfers keeps this entry, because it is plain and this spark is dominant.
			pools.get(field_70170_p.field_73012_v.nextInt(pools.size())).registerTransfer(this);
		}
	}

	/** RECESSIVE: push into every neighbour that is not dominant, recessive or isolated. */
	private void pushToNeighbours(List<ISparkEntity> around, Collection<ISparkEntity> targets) {
		for (ISparkEntity spark : around) {
			if (spark == this) {
				continue;
			}
			int upgrade = spark.getUpgrade();
			// Plain and dispersive neighbours pass, as does any other upgrade value.
			if (upgrade != UPGRADE_DOMINANT && upgrade != UPGRADE_RECESSIVE && upgrade != UPGRADE_ISOLATED) {
				targets.add(spark);
			}
		}
	}

	private void particlesTowards(Entity target) {
		Vector3 from = Vector3.fromEntityCenter(this);
		Vector3 to = Vector3.fromEntityCenter(target);
		// Each endpoint is jittered by up to ±0.225 on every axis.
		double spread = 0.45;
		from.add((Math.random() - 0.5) * spread, (Math.random() - 0.5) * spread, (Math.random() - 0.5) * spread);
		to.add((Math.random() - 0.5) * spread, (Math.random() - 0.5) * spread, (Math.random() - 0.5) * spread);
		// The wisp moves 4% of the jittered distance per tick.
		Vector3 motion = to.copy().sub(from).multiply(0.04);
		// Red ranges over 0.7–1.0, green over 0.2–0.4, blue over 0.8–1.0 and size over 0.2–0.35.
		float r = 0.7F + 0.3F * (float) Math.random();
		float g = 0.2F + 0.2F * (float) Math.random();
		float b = 0.8F + 0.2F * (float) Math.random();
		float size = 0.2F + 0.15F * (float) Math.random();
		vazkii.botania.common.Botania.proxy.wispFX(field_70170_p, from.x, from.y, from.z, r, g, b, size, (float) motion.x, (float) motion.y, (float) motion.z);
	}

	@Override
	public boolean func_70067_L() {
		return true;
	}

	@Override
	public boolean func_130002_c(EntityPlayer player) {
		ItemStack stack = player.func_71045_bC();
		if (stack == null) {
			return false;
		}
		int upgrade = getUpgrade();

		// Any item other than the wand either applies a spark upgrade, only when the spark has
		// none, or is passed on to doPhantomInk.
		if (stack.func_77973_b() != vazkii.botania.common.item.ModItems.twigWand) {
			if (stack.func_77973_b() == vazkii.botania.common.item.ModItems.sparkUpgrade
					&& upgrade == UPGRADE_NONE) {
				// Damage 1 becomes 2, which is UPGRADE_DOMINANT.
				setUpgrade(stack.func_77960_j() + 1);
				stack.field_77994_a--;
				if (field_70170_p.field_72995_K) {
					player.func_71038_i();
				}
				return true;
			}
			return doPhantomInk(stack);
		}

		// If func_70093_af is true, the wand removes an existing upgrade as a dropped item.
		// Without an upgrade it calls func_70106_y, whose override drops the spark item.
		if (player.func_70093_af()) {
			if (upgrade > 0) {
				if (!field_70170_p.field_72995_K) {
					func_70099_a(new ItemStack(vazkii.botania.common.item.ModItems.sparkUpgrade, 1, upgrade - 1), 0);
				}
				setUpgrade(UPGRADE_NONE);
				// Clearing the targets and resetting the countdown restarts the spark as a plain
				// one with no old targets.
				transfers.clear();
				removeTransferants = 2;
			} else {
				func_70106_y();
			}
			if (field_70170_p.field_72995_K) {
				player.func_71038_i();
			}
		} else {
			// Otherwise the wand only draws beams to every spark around, with no transfer effect.
			for (ISparkEntity spark : SparkHelper.getSparksAround(field_70170_p, field_70165_t, field_70163_u, field_70161_v)) {
				vazkii.botania.common.entity.EntitySpark.particleBeam(this, (Entity) spark);
			}
		}
		return true;
	}

	private boolean doPhantomInk(ItemStack stack) {
		if (stack != null && stack.func_77973_b() == vazkii.botania.common.item.ModItems.phantomInk
				&& !field_70170_p.field_72995_K) {
			int invis = field_70180_af.func_75679_c(INVISIBILITY_DATA_WATCHER_KEY);
			// ~invis & 1 flips bit 0, turning 0 into 1 and 1 into 0.
			field_70180_af.func_75692_b(INVISIBILITY_DATA_WATCHER_KEY, ~invis & 1);
			return true;
		}
		return false;
	}

	@Override
	public void func_70106_y() {
		super.func_70106_y();
		// The greater spark item is dropped, plus the upgrade item with damage upgrade - 1, only
		// when field_72995_K is false.
		if (!field_70170_p.field_72995_K) {
			int upgrade = getUpgrade();
			func_70099_a(new ItemStack(su.telmenia.finebotany.item.ModItems.greaterSpark), 0);
			if (upgrade > 0) {
				func_70099_a(new ItemStack(vazkii.botania.common.item.ModItems.sparkUpgrade, 1, upgrade - 1), 0);
			}
		}
	}

	@Override
	public ISparkAttachable getAttachedTile() {
		// Reads the tile at the floored position, one block lower on y.
		TileEntity tile = field_70170_p.func_147438_o(MathHelper.func_76128_c(field_70165_t),
				MathHelper.func_76128_c(field_70163_u) - 1, MathHelper.func_76128_c(field_70161_v));
		return tile instanceof ISparkAttachable ? (ISparkAttachable) tile : null;
	}

	/** Cull targets that are this spark, finished, detached or full; pool targets
	 * stay only for a plain spark with a dominant target, or a recessive spark
	 * with a plain or dispersive target. */
	public Collection<ISparkEntity> getTransfers() {
		List<ISparkEntity> stale = new ArrayList<ISparkEntity>();
		int upgrade = getUpgrade();
		for (ISparkEntity target : transfers) {
			ISparkAttachable tile = target.getAttachedTile();
			int theirs = target.getUpgrade();
			// Example: a recessive spark keeps a target pool spark that is plain or dispersive,
			// and drops one that is dominant.
			boolean allowedPool = (upgrade == UPGRADE_NONE && theirs == UPGRADE_DOMINANT)
					|| (upgrade == UPGRADE_RECESSIVE && (theirs == UPGRADE_NONE || theirs == UPGRADE_DISPERSIVE));
			if (target == this || target.areIncomingTransfersDone() || tile == null || tile.isFull()
					|| (tile instanceof IManaPool && !allowedPool)) {
				stale.add(target);
			}
		}
		// Stale entries are gathered first and removed afterwards, because removing from the set
		// while iterating it would throw ConcurrentModificationException.
		transfers.removeAll(stale);
		return transfers;
	}

	@Override
	public void registerTransfer(ISparkEntity entity) {
		// The set ignores duplicates, so a dominant spark registering every tick is held only
		// once.
		transfers.add(entity);
	}

	@Override
	public int getUpgrade() {
		return field_70180_af.func_75679_c(UPGRADE_DATA_WATCHER_KEY);
	}

	public void setUpgrade(int upgrade) {
		field_70180_af.func_75692_b(UPGRADE_DATA_WATCHER_KEY, upgrade);
	}

	@Override
	public boolean areIncomingTransfersDone() {
		ISparkAttachable tile = getAttachedTile();
		// For a pool the answer is true during the countdown; otherwise it comes from the tile,
		// and is false when there is no tile.
		return tile instanceof IManaPool
				? removeTransferants > 0
				: tile != null && tile.areIncomingTranfersDone();
	}

	@Override
	protected void func_70037_a(NBTTagCompound cmp) {
		// Reads back the two values func_70014_b writes.
		setUpgrade(cmp.func_74762_e(TAG_UPGRADE));
		field_70180_af.func_75692_b(INVISIBILITY_DATA_WATCHER_KEY, cmp.func_74762_e(TAG_INVIS));
	}

	@Override
	protected void func_70014_b(NBTTagCompound cmp) {
		cmp.func_74768_a(TAG_UPGRADE, getUpgrade());
		cmp.func_74768_a(TAG_INVIS, field_70180_af.func_75679_c(INVISIBILITY_DATA_WATCHER_KEY));
	}
}

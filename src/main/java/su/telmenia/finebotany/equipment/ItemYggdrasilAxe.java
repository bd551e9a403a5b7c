/*
 * Axe whose block-break hook, on the server, charges one point of damage and then, unless the
 * player sneaks, fells the rest of a tree breadth-first. fellTree walks out from the broken block
 * through all 26 neighbours and breaks, with drops, every position holding the same block object.
 * It charges one damage per log and stops when the axe breaks, when the queue empties or when 128
 * logs beyond the first are down. A visited set keeps any position from being tried twice.
 */
package su.telmenia.finebotany.equipment;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import su.telmenia.finebotany.item.ModItems;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibMod;

import vazkii.botania.api.mana.IManaUsingItem;
import vazkii.botania.common.item.equipment.tool.ToolCommons;

/**
 * Mana-using axe that fells every connected log of the broken block's type, up
 * to {@link #MAX_LOGS}; sneak to break a single block. Felled logs drop normally.
 */
public class ItemYggdrasilAxe extends ItemAxe implements IManaUsingItem {

	public static final String NAME = "yggdrasilAxe";

	private static final int MANA_PER_DAMAGE = 100;
	/**
	 * Cap on logs broken by one felling, not counting the block the player broke; a 200-log tree
	 * stops after 128.
	 */
	private static final int MAX_LOGS = 128;

	public ItemYggdrasilAxe() {
		super(GaiaToolMaterial.MATERIAL);
		func_77655_b("finebotany." + NAME);
		func_111206_d(LibMod.RESOURCE_PREFIX + NAME);
		func_77637_a(CreativeTabFineBotany.INSTANCE);
		GameRegistry.registerItem(this, NAME);
	}

	@Override
	public boolean usesMana(ItemStack stack) {
		return true;
	}

	@Override
	public boolean func_150894_a(ItemStack stack, World world, Block block, int x, int y, int z, EntityLivingBase entity) {
		if (!world.field_72995_K && entity instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) entity;
			// The player's own block is charged first, so an axe with one use left breaks here and
			// skips felling.
			ToolCommons.damageItem(stack, 1, player, MANA_PER_DAMAGE);

			// Sneaking breaks just the one block. Felling starts only from a block that reports
			// itself as wood, and only while the axe is still whole.
			if (stack.field_77994_a > 0 && !player.func_70093_af() && isLog(world, block, x, y, z)) {
				fellTree(world, player, stack, block, x, y, z);
			}
		}

		return true;
	}

	/**
	 * Asks the block itself whether it is wood at this position; a null block counts as not a log.
	 */
	private static boolean isLog(World world, Block block, int x, int y, int z) {
		return block != null && block.isWood(world, x, y, z);
	}

	private void fellTree(World world, EntityPlayer player, ItemStack stack, Block block, int x, int y, int z) {
		Set<ChunkCoordinates> visited = new HashSet<>();
		Queue<ChunkCoordinates> queue = new ArrayDeque<>();
		ChunkCoordinates start = new ChunkCoordinates(x, y, z);
		// The start is marked visited up front so that no neighbour queues it again.
		visited.add(start);
		queue.add(start);

		int broken = 0;
		// broken is checked at every loop level, so the scan stops right after the 128th log.
		while (!queue.isEmpty() && broken < MAX_LOGS) {
			ChunkCoordinates c = queue.remove();

			// all 26 neighbours, so diagonal branches are followed too
			for (int ox = -1; ox <= 1 && broken < MAX_LOGS; ox++) {
				for (int oy = -1; oy <= 1 && broken < MAX_LOGS; oy++) {
					for (int oz = -1; oz <= 1 && broken < MAX_LOGS; oz++) {
						if (ox == 0 && oy == 0 && oz == 0) {
							continue;
						}
						ChunkCoordinates next = new ChunkCoordinates(c.field_71574_a + ox, c.field_71572_b + oy, c.field_71573_c + oz);
						// Positions in unloaded chunks are skipped but still marked visited.
						if (!visited.add(next) || !world.func_72899_e(next.field_71574_a, next.field_71572_b, next.field_71573_c)) {
							continue;
						}
						// only the same block as the one first broken
						if (world.func_147439_a(next.field_71574_a, next.field_71572_b, next.field_71573_c) != block) {
							continue;
						}

						// Breaks with drops, which is why felled logs drop normally.
						world.func_147480_a(next.field_71574_a, next.field_71572_b, next.field_71573_c, true);
						ToolCommons.damageItem(stack, 1, player, MANA_PER_DAMAGE);
						if (stack.field_77994_a <= 0) {
							return;  // the axe broke
						}
						broken++;
						// Only broken logs are queued, so the search spreads solely through
						// connected logs.
						queue.add(next);
					}
				}
			}
		}
	}

	@Override
	public boolean func_82789_a(ItemStack stack, ItemStack material) {
		return material != null && material.func_77973_b() == ModItems.gaiaHeart;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
		list.add(EnumChatFormatting.GRAY + StatCollector.func_74838_a("finebotany.gaia.axe"));
		list.add(EnumChatFormatting.DARK_GRAY + StatCollector.func_74838_a("finebotany.gaia.axeDrops"));
	}
}

package su.telmenia.finebotany.item;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.List;
import java.util.Locale;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.network.PacketHandler;
import su.telmenia.finebotany.network.PacketManaReading;

import vazkii.botania.api.mana.IManaBlock;
import vazkii.botania.api.mana.IManaCollector;
import vazkii.botania.api.mana.IManaPool;
import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.common.block.tile.mana.TilePool;

/**
 * Mana Magnifier - right click a mana block to read its current mana, and its capacity where known,
 * in the chat.
 */
public class ItemManaMagnifier extends Item
{
	/** Registry name - lang and texture keys resolve from this. */
	public static final String NAME = "manaMagnifier";

	public ItemManaMagnifier()
	{
		func_77625_d(1);
		func_77655_b("finebotany." + NAME);
		func_111206_d(LibMod.RESOURCE_PREFIX + NAME);
		func_77637_a(CreativeTabFineBotany.INSTANCE);
		GameRegistry.registerItem(this, NAME);
	}

	/**
	 * Consumes the use on an {@link IManaBlock}; on the client, asks the server for a reading of it.
	 */
	@Override
	public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z,
			int side, float hitX, float hitY, float hitZ)
	{
		// Returning false for any other block lets the normal use go on.
		if (!(world.func_147438_o(x, y, z) instanceof IManaBlock)) return false;
		// Both sides return true, but only the client sends, so each use yields one reading
		// request.
		if (world.field_72995_K) PacketHandler.INSTANCE.sendToServer(new PacketManaReading(x, y, z));
		return true;
	}

	/**
	 * Sends the player the target's current mana and, when its capacity is known, the capacity and a
	 * percentage; for a mana pool also whether it is outputting or receiving. Server side only.
	 */
	public static void report(EntityPlayer player, TileEntity tile, int x, int y, int z)
	{
		// The tile type is checked again here because any TileEntity can be passed in.
		if (player.field_70170_p.field_72995_K || !(tile instanceof IManaBlock)) return;

		int stored = ((IManaBlock) tile).getCurrentMana();
		int capacity = capacityOf(tile);
		String target = EnumChatFormatting.AQUA + blockName(player.field_70170_p, x, y, z) + EnumChatFormatting.RESET;

		// A capacity of 0 means unknown, so this test also keeps percent from dividing by zero. A
		// target at or above its capacity shows only the stored amount. Example: 500 of 1000 reads
		// "500", "1,000" and "50.0".
		if (capacity > stored)
			player.func_145747_a(new ChatComponentTranslation("finebotany.misc.manaReadingFull", target,
					group(stored), group(capacity), percent(stored, capacity)));
		else player.func_145747_a(new ChatComponentTranslation("finebotany.misc.manaReading", target, group(stored)));

		if (tile instanceof IManaPool) player.func_145747_a(new ChatComponentTranslation(
				"finebotany.misc." + (((IManaPool) tile).isOutputtingPower() ? "poolOutput" : "poolInput")));
	}

	/**
	 * Maximum contained mana in {@code tile}.
	 *
	 * @return mana capacity, or 0 if unknown
	 */
	private static int capacityOf(TileEntity tile)
	{
		if (tile instanceof IManaCollector) return ((IManaCollector) tile).getMaxMana();
		// checked before ISparkAttachable
		if (tile instanceof TilePool) return ((TilePool) tile).manaCap;
		// otherwise stored mana plus free space; no free space or an int overflow is treated as unknown
		if (!(tile instanceof ISparkAttachable)) return 0;
		int stored = ((IManaBlock) tile).getCurrentMana();
		int space = ((ISparkAttachable) tile).getAvailableSpaceForMana();
		// Example: 1000 stored and 500 free gives 1500. 2,000,000,000 stored and 500,000,000 free
		// would pass Integer.MAX_VALUE, so it gives 0.
		return space > 0 && stored <= Integer.MAX_VALUE - space ? stored + space : 0;
	}

	/**
	 * Localized name of the block at the position, or "?" if there is none.
	 */
	private static String blockName(World world, int x, int y, int z)
	{
		Block block = world.func_147439_a(x, y, z);
		return block == null ? "?" : block.func_149732_F();
	}

	/** Fixed-locale thousands grouping, independent from the user's locale. */
	private static String group(int value)
	{
		// Example: 1234567 always becomes "1,234,567".
		return String.format(Locale.ROOT, "%,d", value);
	}

	/** Percentage of {@code capacity} held, with one decimal. */
	private static String percent(int stored, int capacity)
	{
		// Callers must pass a capacity above 0. 100D makes the math double, so 100 * stored cannot
		// overflow int and fractions survive: 1 of 3 gives "33.3", always with a dot.
		return String.format(Locale.ROOT, "%.1f", 100D * stored / capacity);
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
	{
		tooltip.add(EnumChatFormatting.GRAY + StatCollector.func_74838_a("finebotany.misc.magnifierUse"));
	}
}

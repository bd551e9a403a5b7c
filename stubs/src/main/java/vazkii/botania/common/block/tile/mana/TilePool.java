// Stand-in for Botania (1.7.10) vazkii.botania.common.block.tile.mana.TilePool (FineBotany build host): the mana pool.
package vazkii.botania.common.block.tile.mana;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

import vazkii.botania.api.internal.VanillaPacketDispatcher;
import vazkii.botania.api.mana.IManaPool;
import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.api.mana.spark.ISparkEntity;

/** Holds up to manaCap mana; the wand (sneaking) switches it between input and output mode. */
public class TilePool extends TileEntity implements IManaPool, ISparkAttachable {
	public static final int MAX_MANA = 1000000;
	/** Capacity of the diluted pool (block meta 2). */
	public static final int MAX_MANA_DILLUTED = 10000;

	/** -1 until placed: then taken from the block meta (diluted pool 10,000, others 1,000,000). */
	public int manaCap = -1;
	public int color = 0;
	public boolean outputting = false;
	private int mana;

	@Override
	public void func_145829_t() {
		super.func_145829_t();
		if (manaCap == -1 && field_145850_b != null)
			manaCap = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e) == 2 ? MAX_MANA_DILLUTED : MAX_MANA;
	}

	/**
	 * Each tick this only fills in a missing capacity, unlike Botania's pool, whose update also
	 * infuses and charges items dropped onto it.
	 */
	@Override
	public void func_145845_h() {
		if (manaCap == -1)
			func_145829_t();
	}

	private int cap() {
		return manaCap > 0 ? manaCap : MAX_MANA;
	}

	@Override
	public int getCurrentMana() {
		return mana;
	}

	@Override
	public boolean isFull() {
		return mana >= cap();
	}

	@Override
	public void recieveMana(int amount) {
		mana = Math.max(0, Math.min(cap(), mana + amount));
		func_70296_d();
	}

	@Override
	public boolean canRecieveManaFromBursts() {
		return true;
	}

	@Override
	public boolean isOutputtingPower() {
		return outputting;
	}

	/** Wand of the Forest: sneaking switches input/output mode. */
	public void onWanded(EntityPlayer player, ItemStack wand) {
		if (player == null || !player.func_70093_af())
			return;
		outputting = !outputting;
		func_70296_d();
		if (field_145850_b != null && !field_145850_b.field_72995_K)
			VanillaPacketDispatcher.dispatchTEToNearbyPlayers(field_145850_b, field_145851_c, field_145848_d, field_145849_e);
	}

	public void renderHUD(Minecraft mc, ScaledResolution res) {
		// drawing: nothing in the host
	}

	@Override
	public boolean canAttachSpark(ItemStack stack) {
		return true;
	}

	@Override
	public void attachSpark(ISparkEntity entity) {
	}

	@Override
	public int getAvailableSpaceForMana() {
		return Math.max(0, cap() - mana);
	}

	@Override
	public ISparkEntity getAttachedSpark() {
		List<?> sparks = field_145850_b.func_72872_a(ISparkEntity.class, AxisAlignedBB.func_72330_a(field_145851_c, field_145848_d + 1, field_145849_e, field_145851_c + 1, field_145848_d + 2, field_145849_e + 1));
		return sparks.size() == 1 ? (ISparkEntity) sparks.get(0) : null;
	}

	@Override
	public boolean areIncomingTranfersDone() {
		return false;
	}

	@Override
	public void func_145841_b(NBTTagCompound cmp) {
		super.func_145841_b(cmp);
		cmp.func_74768_a("mana", mana);
		cmp.func_74768_a("manaCap", manaCap);
		cmp.func_74768_a("color", color);
		cmp.func_74757_a("outputting", outputting);
	}

	@Override
	public void func_145839_a(NBTTagCompound cmp) {
		super.func_145839_a(cmp);
		mana = cmp.func_74762_e("mana");
		if (cmp.func_74764_b("manaCap"))
			manaCap = cmp.func_74762_e("manaCap");
		color = cmp.func_74762_e("color");
		outputting = cmp.func_74767_n("outputting");
	}
}

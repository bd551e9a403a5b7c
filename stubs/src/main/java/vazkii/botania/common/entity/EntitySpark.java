// Stand-in for Botania (1.7.10) vazkii.botania.common.entity.EntitySpark (FineBotany build host): the plain spark. Sits
// on the spark-attachable block below it and moves up to TRANSFER_RATE mana a tick from that block to the blocks of
// the sparks registered as its transfers; a plain spark off a pool registers itself with the plain pool sparks around.
// Upgrades: 0 none, 1 dispersive, 2 dominant, 3 recessive, 4 isolated.
package vazkii.botania.common.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import vazkii.botania.api.mana.IManaPool;
import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.api.mana.spark.ISparkEntity;
import vazkii.botania.api.mana.spark.SparkHelper;

public class EntitySpark extends Entity implements ISparkEntity {
	public static final int TRANSFER_RATE = 1000;

	private final Set<ISparkEntity> transfers = new LinkedHashSet<ISparkEntity>();
	private int upgrade;

	public EntitySpark(World world) {
		super(world);
		func_70105_a(0.1F, 0.5F);
	}

	@Override
	protected void func_70088_a() {
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		ISparkAttachable tile = getAttachedTile();
		if (tile == null) {
			if (!field_70170_p.field_72995_K)
				func_70106_y();
			return;
		}
		// a plain spark on a block other than a pool asks the plain sparks on pools around for mana
		if (upgrade == 0 && !(tile instanceof IManaPool) && !tile.isFull())
			for (ISparkEntity spark : SparkHelper.getSparksAround(field_70170_p, field_70165_t, field_70163_u, field_70161_v))
				if (spark != this && spark.getUpgrade() == 0 && spark.getAttachedTile() instanceof IManaPool)
					spark.registerTransfer(this);
		List<ISparkEntity> targets = new ArrayList<ISparkEntity>();
		for (ISparkEntity target : transfers) {
			ISparkAttachable to = target.getAttachedTile();
			if (target != this && to != null && !to.isFull() && !target.areIncomingTransfersDone())
				targets.add(target);
		}
		transfers.retainAll(targets);
		for (ISparkEntity target : targets) {
			ISparkAttachable to = target.getAttachedTile();
			int given = Math.min(Math.min(TRANSFER_RATE, tile.getCurrentMana()), to.getAvailableSpaceForMana());
			if (given > 0) {
				to.recieveMana(given);
				tile.recieveMana(-given);
			}
		}
	}

	/** Particles between two sparks: nothing to draw in the host. */
	public static void particleBeam(Entity from, Entity to) {
	}

	@Override
	public ISparkAttachable getAttachedTile() {
		TileEntity tile = field_70170_p.func_147438_o(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u) - 1, MathHelper.func_76128_c(field_70161_v));
		return tile instanceof ISparkAttachable ? (ISparkAttachable) tile : null;
	}

	@Override
	public void registerTransfer(ISparkEntity entity) {
		transfers.add(entity);
	}

	@Override
	public int getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(int upgrade) {
		this.upgrade = upgrade;
	}

	@Override
	public boolean areIncomingTransfersDone() {
		ISparkAttachable tile = getAttachedTile();
		return tile == null || tile.areIncomingTranfersDone();
	}

	@Override
	protected void func_70037_a(NBTTagCompound cmp) {
		upgrade = cmp.func_74762_e("upgrade");
	}

	@Override
	protected void func_70014_b(NBTTagCompound cmp) {
		cmp.func_74768_a("upgrade", upgrade);
	}
}

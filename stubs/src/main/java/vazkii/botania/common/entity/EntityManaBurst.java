// Stand-in for Botania (1.7.10) vazkii.botania.common.entity.EntityManaBurst (FineBotany build host): a mana burst.
// Flies straight (plus its gravity) in short steps; the first mana block or opaque block on its path ends it, a mana
// receiver that takes bursts getting its mana (fake bursts only note the receiver). Loses manaLossPerTick each tick
// after minManaLoss ticks and dies at 0. Its source lens, if an ILensEffect, is asked each tick and on collision.
package vazkii.botania.common.entity;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import vazkii.botania.api.internal.IManaBurst;
import vazkii.botania.api.mana.ILensEffect;
import vazkii.botania.api.mana.IManaBlock;
import vazkii.botania.api.mana.IManaReceiver;
import vazkii.botania.common.block.tile.mana.TileSpreader;

public class EntityManaBurst extends EntityThrowable implements IManaBurst {
	/** Blocks per tick before any lens changes it (12 blocks before a plain burst starts losing mana). */
	public static final float SPEED = 0.2F;

	private int mana, startingMana, minManaLoss, color = 0x20FF20;
	private float manaLossPerTick = 4F, gravity, lostMana;
	private boolean fake;
	private ItemStack sourceLens;
	private int sourceX, sourceY = -1, sourceZ;
	private IManaReceiver hitReceiver;

	public EntityManaBurst(World world) {
		super(world);
	}

	/** Shot by a player along the look. */
	public EntityManaBurst(EntityPlayer player) {
		this(player.field_70170_p);
		func_70012_b(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v, player.field_70177_z, player.field_70125_A);
		aim(player.field_70177_z, player.field_70125_A);
	}

	/** Shot by a spreader from its centre, opposite to the look vector of its rotation (yaw -(rotationX + 90), pitch rotationY). */
	public EntityManaBurst(TileSpreader spreader, boolean fake) {
		this(spreader.func_145831_w());
		this.fake = fake;
		sourceX = spreader.field_145851_c;
		sourceY = spreader.field_145848_d;
		sourceZ = spreader.field_145849_e;
		float yaw = -(spreader.rotationX + 90F), pitch = spreader.rotationY;
		func_70012_b(sourceX + 0.5, sourceY + 0.5, sourceZ + 0.5, yaw, pitch);
		aim(yaw + 180F, -pitch); // the look vector, reversed
	}

	private void aim(float yaw, float pitch) {
		double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
		setMotion(-Math.sin(y) * Math.cos(p) * SPEED, -Math.sin(p) * SPEED, Math.cos(y) * Math.cos(p) * SPEED);
	}

	@Override
	public void func_70071_h_() {
		field_70142_S = field_70165_t;
		field_70137_T = field_70163_u;
		field_70136_U = field_70161_v;
		func_70030_z();
		ILensEffect lens = getLensEffect();

		double dist = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
		int steps = Math.max(1, (int) Math.ceil(dist / 0.25));
		double x = field_70165_t, y = field_70163_u, z = field_70161_v;
		for (int i = 0; i < steps && !field_70128_L; i++) {
			x += field_70159_w / steps;
			y += field_70181_x / steps;
			z += field_70179_y / steps;
			collide((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z), x, y, z, lens);
		}
		func_70107_b(x, y, z);
		field_70181_x -= gravity;
		if (field_70128_L)
			return;

		if (lens != null)
			lens.updateBurst(this, sourceLens);
		if (field_70173_aa > minManaLoss) {
			lostMana += manaLossPerTick;
			int lost = (int) lostMana;
			lostMana -= lost;
			mana -= lost;
		}
		if (mana <= 0 && !field_70128_L)
			func_70106_y();
	}

	/**
	 * Only receivers and the lens see a hit here. Botania's burst also passes through
	 * collision-ghost blocks and notifies the mana-trigger blocks it strikes.
	 */
	private void collide(int bx, int by, int bz, double x, double y, double z, ILensEffect lens) {
		if (bx == sourceX && by == sourceY && bz == sourceZ)
			return;
		Block block = field_70170_p.func_147439_a(bx, by, bz);
		if (block == Blocks.field_150350_a)
			return;
		TileEntity tile = field_70170_p.func_147438_o(bx, by, bz);
		boolean manaBlock = tile instanceof IManaBlock;
		if (!manaBlock && !block.func_149662_c())
			return;
		if (tile instanceof IManaReceiver && ((IManaReceiver) tile).canRecieveManaFromBursts()) {
			hitReceiver = (IManaReceiver) tile;
			if (!fake && !field_70170_p.field_72995_K)
				hitReceiver.recieveMana(mana);
		}
		boolean dead = true;
		if (lens != null)
			dead = lens.collideBurst(this, new MovingObjectPosition(bx, by, bz, 0, Vec3.func_72443_a(x, y, z)), manaBlock, dead, sourceLens);
		if (dead)
			func_70106_y();
	}

	private ILensEffect getLensEffect() {
		return sourceLens != null && sourceLens.func_77973_b() instanceof ILensEffect ? (ILensEffect) sourceLens.func_77973_b() : null;
	}

	/** The receiver this burst hit (also for fake bursts), or null. */
	public IManaReceiver getHitReceiver() {
		return hitReceiver;
	}

	/** Dying lets the spreader that shot it shoot again. */
	@Override
	public void func_70106_y() {
		super.func_70106_y();
		if (!fake && sourceY >= 0 && field_70170_p != null) {
			TileEntity tile = field_70170_p.func_147438_o(sourceX, sourceY, sourceZ);
			if (tile instanceof TileSpreader)
				((TileSpreader) tile).setCanShoot(true);
		}
	}

	/**
	 * Empty here, so EntityThrowable's impact path does nothing. Botania's burst delivers mana and
	 * asks the lens in this hook, while this one does both in collide during its flight steps.
	 */
	@Override
	protected void func_70184_a(MovingObjectPosition hit) {
		// collisions are handled while flying
	}

	@Override
	public boolean isFake() {
		return fake;
	}

	@Override
	public int getMana() {
		return mana;
	}

	@Override
	public void setMana(int mana) {
		this.mana = mana;
	}

	@Override
	public int getStartingMana() {
		return startingMana;
	}

	@Override
	public void setStartingMana(int mana) {
		startingMana = mana;
	}

	@Override
	public ItemStack getSourceLens() {
		return sourceLens;
	}

	@Override
	public void setSourceLens(ItemStack lens) {
		sourceLens = lens;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public int getMinManaLoss() {
		return minManaLoss;
	}

	@Override
	public void setMinManaLoss(int ticks) {
		minManaLoss = ticks;
	}

	@Override
	public float getManaLossPerTick() {
		return manaLossPerTick;
	}

	@Override
	public void setManaLossPerTick(float mana) {
		manaLossPerTick = mana;
	}

	@Override
	public float getGravity() {
		return gravity;
	}

	@Override
	public void setGravity(float gravity) {
		this.gravity = gravity;
	}

	@Override
	public void setMotion(double x, double y, double z) {
		field_70159_w = x;
		field_70181_x = y;
		field_70179_y = z;
	}

	@Override
	protected void func_70014_b(NBTTagCompound cmp) {
		super.func_70014_b(cmp);
		cmp.func_74768_a("mana", mana);
		cmp.func_74768_a("startingMana", startingMana);
		cmp.func_74768_a("minManaLoss", minManaLoss);
		cmp.func_74776_a("manaLossTick", manaLossPerTick);
		cmp.func_74776_a("gravity", gravity);
		cmp.func_74768_a("color", color);
		cmp.func_74768_a("burstSourceX", sourceX);
		cmp.func_74768_a("burstSourceY", sourceY);
		cmp.func_74768_a("burstSourceZ", sourceZ);
		if (sourceLens != null) {
			NBTTagCompound lens = new NBTTagCompound();
			sourceLens.func_77955_b(lens);
			cmp.func_74782_a("lensStack", lens);
		}
	}

	@Override
	protected void func_70037_a(NBTTagCompound cmp) {
		super.func_70037_a(cmp);
		mana = cmp.func_74762_e("mana");
		startingMana = cmp.func_74762_e("startingMana");
		minManaLoss = cmp.func_74762_e("minManaLoss");
		manaLossPerTick = cmp.func_74760_g("manaLossTick");
		gravity = cmp.func_74760_g("gravity");
		color = cmp.func_74762_e("color");
		sourceX = cmp.func_74762_e("burstSourceX");
		sourceY = cmp.func_74764_b("burstSourceY") ? cmp.func_74762_e("burstSourceY") : -1;
		sourceZ = cmp.func_74762_e("burstSourceZ");
		sourceLens = cmp.func_74764_b("lensStack") ? ItemStack.func_77949_a(cmp.func_74775_l("lensStack")) : null;
	}
}

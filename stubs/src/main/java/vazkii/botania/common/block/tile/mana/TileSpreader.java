// Stand-in for Botania (1.7.10) vazkii.botania.common.block.tile.mana.TileSpreader (FineBotany build host): the mana
// spreader. Block meta: 0 plain, 1 redstone, 2 elven, 3 gaia. Pulls mana from adjacent pools (not from the one it
// shoots at) and, when a fake burst along its rotation would reach a mana receiver, shoots a real burst of it (the
// burst's death lets it shoot again).
package vazkii.botania.common.block.tile.mana;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

import vazkii.botania.api.mana.BurstProperties;
import vazkii.botania.api.mana.IManaCollector;
import vazkii.botania.api.mana.IManaPool;
import vazkii.botania.api.mana.IManaReceiver;
import vazkii.botania.api.mana.ILens;
import vazkii.botania.api.mana.ILensEffect;
import vazkii.botania.common.entity.EntityManaBurst;

public class TileSpreader extends TileEntity implements IManaCollector, IInventory {
	private static final int[][] SIDES = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

	public float rotationX, rotationY;
	/** Wool colour of the padding, -1 for none. */
	public int paddingColor = -1;
	private int mana;
	private boolean canShootBurst = true;
	private ItemStack lens;
	/** What the last fake burst reached; never drained as a pool. */
	private IManaReceiver receiver;

	private int meta() {
		// a scratch tile (item tooltips) carries its meta; a placed one reads the world
		return field_145847_g >= 0 || field_145850_b == null ? Math.max(0, field_145847_g) : field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
	}

	public boolean isRedstone() {
		return meta() == 1;
	}

	public boolean isDreamwood() {
		return meta() == 2 || meta() == 3;
	}

	public boolean isULTRA_SPREADER() {
		return meta() == 3;
	}

	@Override
	public int getMaxMana() {
		return isULTRA_SPREADER() ? 6400 : 1000;
	}

	@Override
	public int getCurrentMana() {
		return mana;
	}

	@Override
	public boolean isFull() {
		return mana >= getMaxMana();
	}

	@Override
	public void recieveMana(int amount) {
		mana = Math.max(0, Math.min(getMaxMana(), mana + amount));
	}

	@Override
	public boolean canRecieveManaFromBursts() {
		return true;
	}

	public void setCanShoot(boolean canShoot) {
		canShootBurst = canShoot;
	}

	public boolean canShoot() {
		return canShootBurst;
	}

	@Override
	public void func_145845_h() {
		if (field_145850_b == null || field_145850_b.field_72995_K)
			return;
		for (int[] d : SIDES) {
			TileEntity tile = field_145850_b.func_147438_o(field_145851_c + d[0], field_145848_d + d[1], field_145849_e + d[2]);
			if (tile instanceof IManaPool && tile != receiver && !isFull()) {
				int take = Math.min(((IManaPool) tile).getCurrentMana(), getMaxMana() - mana);
				if (take > 0) {
					((IManaPool) tile).recieveMana(-take);
					recieveMana(take);
				}
			}
		}
		// The redstone spreader shoots whenever it can here, unlike Botania, where it shoots only
		// on a redstone signal.
		if (canShootBurst && getBurst(false) != null && (receiver = getReceiver()) != null)
			tryShootBurst();
	}

	/** Shoots a burst if there is mana for one; false otherwise. */
	public boolean tryShootBurst() {
		EntityManaBurst burst = getBurst(false);
		if (burst == null)
			return false;
		mana = Math.max(0, mana - burst.getStartingMana());
		canShootBurst = false;
		field_145850_b.func_72838_d(burst);
		func_70296_d();
		return true;
	}

	/** The mana receiver a burst shot now would reach, found by flying a fake burst; null if none. */
	public IManaReceiver getReceiver() {
		EntityManaBurst fake = getBurst(true);
		for (int i = 0; i < 400 && fake != null && !fake.field_70128_L; i++)
			fake.func_70071_h_();
		return fake == null ? null : fake.getHitReceiver();
	}

	/** A burst as this spreader (and its lens) shapes it; null if not fake and the spreader lacks the burst's mana. */
	public EntityManaBurst getBurst(boolean fake) {
		boolean ultra = isULTRA_SPREADER(), elven = isDreamwood();
		BurstProperties props = new BurstProperties(ultra ? 640 : elven ? 240 : 160, ultra ? 120 : elven ? 80 : 60,
				ultra ? 20F : 4F, 0F, ultra ? 2F : elven ? 1.25F : 1F, ultra ? 0xFF2020 : elven ? 0xFF45C4 : 0x20FF20);
		if (lens != null && lens.func_77973_b() instanceof ILensEffect)
			((ILensEffect) lens.func_77973_b()).apply(lens, props);
		if (!fake && mana < props.maxMana)
			return null;
		EntityManaBurst burst = new EntityManaBurst(this, fake);
		burst.setColor(props.color);
		burst.setMana(props.maxMana);
		burst.setStartingMana(props.maxMana);
		burst.setMinManaLoss(props.ticksBeforeManaLoss);
		burst.setManaLossPerTick(props.manaLossPerTick);
		burst.setGravity(props.gravity);
		burst.setMotion(burst.field_70159_w * props.motionModifier, burst.field_70181_x * props.motionModifier, burst.field_70179_y * props.motionModifier);
		burst.setSourceLens(lens == null ? null : lens.func_77946_l());
		return burst;
	}

	/** Wand of the Forest: sneaking turns the spreader to shoot where the player looks. */
	public void onWanded(EntityPlayer player, ItemStack wand) {
		if (player == null || !player.func_70093_af())
			return;
		rotationX = 90F - player.field_70177_z;
		rotationY = -player.field_70125_A;
		func_70296_d();
	}

	public void renderHUD(Minecraft mc, ScaledResolution res) {
		// drawing: nothing in the host
	}

	// ---- the lens slot ----

	@Override
	public int func_70302_i_() {
		return 1;
	}

	@Override
	public ItemStack func_70301_a(int slot) {
		return slot == 0 ? lens : null;
	}

	@Override
	public ItemStack func_70298_a(int slot, int count) {
		if (slot != 0 || lens == null)
			return null;
		ItemStack taken = lens.func_77979_a(count);
		if (lens.field_77994_a <= 0)
			lens = null;
		return taken;
	}

	@Override
	public ItemStack func_70304_b(int slot) {
		return null;
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack) {
		if (slot == 0)
			lens = stack;
	}

	@Override
	public String func_145825_b() {
		return "container.spreader";
	}

	@Override
	public boolean func_145818_k_() {
		return false;
	}

	@Override
	public int func_70297_j_() {
		return 1;
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return true;
	}

	@Override
	public void func_70295_k_() {
	}

	@Override
	public void func_70305_f() {
	}

	@Override
	public boolean func_94041_b(int slot, ItemStack stack) {
		return stack != null && stack.func_77973_b() instanceof ILens;
	}

	@Override
	public void func_145841_b(NBTTagCompound cmp) {
		super.func_145841_b(cmp);
		cmp.func_74768_a("mana", mana);
		cmp.func_74776_a("rotationX", rotationX);
		cmp.func_74776_a("rotationY", rotationY);
		cmp.func_74768_a("paddingColor", paddingColor);
		cmp.func_74757_a("canShootBurst", canShootBurst);
		if (lens != null) {
			NBTTagCompound tag = new NBTTagCompound();
			lens.func_77955_b(tag);
			cmp.func_74782_a("lens", tag);
		}
	}

	@Override
	public void func_145839_a(NBTTagCompound cmp) {
		super.func_145839_a(cmp);
		mana = cmp.func_74762_e("mana");
		rotationX = cmp.func_74760_g("rotationX");
		rotationY = cmp.func_74760_g("rotationY");
		paddingColor = cmp.func_74764_b("paddingColor") ? cmp.func_74762_e("paddingColor") : -1;
		canShootBurst = !cmp.func_74764_b("canShootBurst") || cmp.func_74767_n("canShootBurst");
		lens = cmp.func_74764_b("lens") ? ItemStack.func_77949_a(cmp.func_74775_l("lens")) : null;
	}
}

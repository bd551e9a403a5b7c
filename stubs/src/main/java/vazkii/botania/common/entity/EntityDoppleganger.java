// Stand-in for Botania (1.7.10) vazkii.botania.common.entity.EntityDoppleganger (FineBotany build host): the Gaia
// Guardian as a plain living entity; hard mode is the second summon tier.
package vazkii.botania.common.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityDoppleganger extends EntityLivingBase {
	public boolean hardMode;

	public EntityDoppleganger(World world) {
		super(world);
	}

	public boolean isHardMode() {
		return hardMode;
	}

	@Override
	protected void func_70014_b(NBTTagCompound cmp) {
		super.func_70014_b(cmp);
		cmp.func_74757_a("hardMode", hardMode);
	}

	@Override
	protected void func_70037_a(NBTTagCompound cmp) {
		super.func_70037_a(cmp);
		hardMode = cmp.func_74767_n("hardMode");
	}
}

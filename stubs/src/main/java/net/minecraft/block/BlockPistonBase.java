// Stand-in for Minecraft 1.7.10 net.minecraft.block.BlockPistonBase (FineBotany build host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockPistonBase {
    /**
     * determineOrientation: the side a placed block faces toward the placer (0 down, 1 up, 2..5 by yaw) — up/down only
     * when the placer stands within 2 blocks horizontally and well above/below.
     */
    public static int func_150071_a(World world, int x, int y, int z, EntityLivingBase placer) {
        if (MathHelper.func_76135_e((float) placer.field_70165_t - x) < 2.0F
                && MathHelper.func_76135_e((float) placer.field_70161_v - z) < 2.0F) {
            double eyes = placer.field_70163_u + 1.82D - placer.field_70129_M;
            if (eyes - y > 2.0D) return 1;
            if (y - eyes > 0.0D) return 0;
        }
        int facing = MathHelper.func_76128_c(placer.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
        return facing == 0 ? 2 : (facing == 1 ? 5 : (facing == 2 ? 3 : 4));
    }
}

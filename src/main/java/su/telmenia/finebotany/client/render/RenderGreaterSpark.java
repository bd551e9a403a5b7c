/*
 * Supplies the two icons the Botania spark renderer draws for a greater spark: the fixed world
 * icon and an icon for its upgrade.
 */
package su.telmenia.finebotany.client.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.util.IIcon;

import su.telmenia.finebotany.entity.EntityGreaterSpark;
import su.telmenia.finebotany.item.ItemGreaterSpark;

import vazkii.botania.client.render.entity.RenderSparkBase;
import vazkii.botania.common.item.ItemSparkUpgrade;

@SideOnly(Side.CLIENT)
public class RenderGreaterSpark extends RenderSparkBase<EntityGreaterSpark> {

    @Override
    public IIcon getBaseIcon(EntityGreaterSpark spark) {
        return ItemGreaterSpark.worldIcon;
    }

    @Override
    public IIcon getSpinningIcon(EntityGreaterSpark spark) {
        // Upgrade 1 maps to worldIcons[0]; a value of 0 or out of range, or icons not yet loaded,
        // gives null.
        int upgrade = spark.getUpgrade() - 1;
        return ItemSparkUpgrade.worldIcons != null
                && upgrade >= 0 && upgrade < ItemSparkUpgrade.worldIcons.length
                ? ItemSparkUpgrade.worldIcons[upgrade] : null;
    }
}

// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.spark.ISparkAttachable (FineBotany build host): only what the mod calls.
package vazkii.botania.api.mana.spark;

import net.minecraft.item.ItemStack;

import vazkii.botania.api.mana.IManaReceiver;

/** A mana block a spark can sit on. */
public interface ISparkAttachable extends IManaReceiver {
	boolean canAttachSpark(ItemStack stack);

	void attachSpark(ISparkEntity entity);

	int getAvailableSpaceForMana();

	ISparkEntity getAttachedSpark();

	/** (sic, as Botania spells it) */
	boolean areIncomingTranfersDone();
}

// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.ILensEffect (FineBotany build host): only what the mod calls.
package vazkii.botania.api.mana;

import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;

import vazkii.botania.api.internal.IManaBurst;

/** An item whose stack, as a burst's source lens, shapes and steers that burst. */
public interface ILensEffect {
	void apply(ItemStack stack, BurstProperties props);

	/** Called when the burst hits something; returns whether the burst dies. */
	boolean collideBurst(IManaBurst burst, MovingObjectPosition pos, boolean isManaBlock, boolean dead, ItemStack stack);

	void updateBurst(IManaBurst burst, ItemStack stack);

	boolean doParticles(IManaBurst burst, ItemStack stack);
}

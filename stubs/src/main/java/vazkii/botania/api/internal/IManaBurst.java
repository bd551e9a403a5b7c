// Stand-in for Botania (1.7.10) API vazkii.botania.api.internal.IManaBurst (FineBotany build host): a flying mana burst.
package vazkii.botania.api.internal;

import net.minecraft.item.ItemStack;

/**
 * This stub declares only a subset of Botania's IManaBurst methods.
 */
public interface IManaBurst {
	boolean isFake();

	int getMana();

	void setMana(int mana);

	int getStartingMana();

	void setStartingMana(int mana);

	ItemStack getSourceLens();

	void setSourceLens(ItemStack lens);

	int getColor();

	void setColor(int color);

	int getMinManaLoss();

	void setMinManaLoss(int ticks);

	float getManaLossPerTick();

	void setManaLossPerTick(float mana);

	float getGravity();

	void setGravity(float gravity);

	void setMotion(double x, double y, double z);
}

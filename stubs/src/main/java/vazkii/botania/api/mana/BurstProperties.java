// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.BurstProperties (FineBotany build host): what a lens may change on a new burst.
package vazkii.botania.api.mana;

public final class BurstProperties {
	public int maxMana;
	public int ticksBeforeManaLoss;
	public float manaLossPerTick;
	public float gravity;
	public float motionModifier;
	public int color;

	public BurstProperties(int maxMana, int ticksBeforeManaLoss, float manaLossPerTick, float gravity, float motionModifier, int color) {
		this.maxMana = maxMana;
		this.ticksBeforeManaLoss = ticksBeforeManaLoss;
		this.manaLossPerTick = manaLossPerTick;
		this.gravity = gravity;
		this.motionModifier = motionModifier;
		this.color = color;
	}
}

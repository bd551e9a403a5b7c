// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.IManaReceiver (FineBotany build host): only what the mod calls.
package vazkii.botania.api.mana;

public interface IManaReceiver extends IManaBlock {
	boolean isFull();

	void recieveMana(int mana);

	boolean canRecieveManaFromBursts();
}

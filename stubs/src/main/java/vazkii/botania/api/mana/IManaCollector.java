// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.IManaCollector (FineBotany build host): only what the mod calls.
package vazkii.botania.api.mana;

public interface IManaCollector extends IManaReceiver {
	int getMaxMana();
}

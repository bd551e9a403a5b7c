// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.IManaGivingItem (FineBotany build host): a marker.
package vazkii.botania.api.mana;

public interface IManaGivingItem {
}

/*
 * Chestplate of the Yggdrasil set, armor type 1; its three description keys follow the shared
 * unbreaking line.
 */
package su.telmenia.finebotany.equipment;

/**
 * Yggdrasil chestplate.
 */
public class ItemYggdrasilChest extends ItemYggdrasilArmor {

	public static final String NAME = "yggdrasilChest";

	public ItemYggdrasilChest() {
		super(1, NAME);
	}

	@Override
	protected String[] ownDescription() {
		return new String[] { "finebotany.yggdrasil.chestFlight", "finebotany.yggdrasil.chestInvuln", "finebotany.yggdrasil.chestHealth" };
	}
}

package su.telmenia.finebotany.equipment;

/**
 * Gaia Chestplate: grants +20 max health while worn.
 */
public class ItemGaiaChest extends ItemGaiaArmor {

	public static final String NAME = "gaiaChest";

	public ItemGaiaChest() {
		// Type 1 is the piece applyWornHealth looks for in slot 2.
		super(1, NAME);
	}

	@Override
	protected String[] pieceDescription() {
		return new String[] {"finebotany.gaia.chest"};
	}

}

package su.telmenia.finebotany.equipment;

/**
 * Gaia Boots: the wearer takes no fall damage (see {@link GaiaEquipmentHandler}).
 */
public class ItemGaiaBoots extends ItemGaiaArmor {

	public static final String NAME = "gaiaBoots";

	public ItemGaiaBoots() {
		// Type 3 sits in armor slot 0, which wornBoots checks.
		super(3, NAME);
	}

	@Override
	protected String[] pieceDescription() {
		return new String[] {"finebotany.gaia.boots"};
	}

}

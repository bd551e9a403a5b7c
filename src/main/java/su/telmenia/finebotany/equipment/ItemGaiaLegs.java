/*
 * Gaia leggings piece: registers armor type 2 under its name and adds one tooltip line.
 */
package su.telmenia.finebotany.equipment;

/**
 * Gaia Leggings.
 */
public class ItemGaiaLegs extends ItemGaiaArmor {

	public static final String NAME = "gaiaLegs";

	public ItemGaiaLegs() {
		// Type 2 also selects 1.0 knockback resistance from the base class table.
		super(2, NAME);
	}

	@Override
	protected String[] pieceDescription() {
		return new String[] {"finebotany.gaia.legs"};
	}

}

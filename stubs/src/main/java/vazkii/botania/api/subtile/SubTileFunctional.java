// Stand-in for Botania (1.7.10) API vazkii.botania.api.subtile.SubTileFunctional (FineBotany build host).
package vazkii.botania.api.subtile;

/** A flower spending mana it receives. */
public class SubTileFunctional extends SubTileEntity {
	public int mana;

	public int getMaxMana() {
		return 20;
	}
}

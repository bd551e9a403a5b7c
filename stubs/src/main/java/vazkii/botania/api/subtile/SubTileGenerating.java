// Stand-in for Botania (1.7.10) API vazkii.botania.api.subtile.SubTileGenerating (FineBotany build host).
package vazkii.botania.api.subtile;

/** A flower making mana, kept until it is sent on. */
public class SubTileGenerating extends SubTileEntity {
	protected int mana;

	public int getMaxMana() {
		return 20;
	}
}

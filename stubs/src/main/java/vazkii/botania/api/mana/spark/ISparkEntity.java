// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.spark.ISparkEntity (FineBotany build host): only what the mod calls.
package vazkii.botania.api.mana.spark;

public interface ISparkEntity {
	ISparkAttachable getAttachedTile();

	void registerTransfer(ISparkEntity entity);

	int getUpgrade();

	boolean areIncomingTransfersDone();
}

// Stand-in for Botania (1.7.10) API vazkii.botania.api.mana.spark.SparkHelper (FineBotany build host).
package vazkii.botania.api.mana.spark;

import java.util.List;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public final class SparkHelper {
	public static final int SPARK_SCAN_RANGE = 12;

	private SparkHelper() {
	}

	public static List<ISparkEntity> getSparksAround(World world, double x, double y, double z) {
		return getEntitiesAround(ISparkEntity.class, world, x, y, z);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> getEntitiesAround(Class<T> type, World world, double x, double y, double z) {
		int r = SPARK_SCAN_RANGE;
		return (List<T>) world.func_72872_a(type, AxisAlignedBB.func_72330_a(x - r, y - r, z - r, x + r, y + r, z + r));
	}
}

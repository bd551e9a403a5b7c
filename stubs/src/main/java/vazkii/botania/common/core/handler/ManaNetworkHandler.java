// Stand-in for Botania (1.7.10) vazkii.botania.common.core.handler.ManaNetworkHandler (FineBotany build host):
// the collectors are the world's loaded tiles.
package vazkii.botania.common.core.handler;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

import vazkii.botania.api.internal.IManaNetwork;
import vazkii.botania.api.mana.IManaCollector;

public final class ManaNetworkHandler implements IManaNetwork {
	public static final ManaNetworkHandler instance = new ManaNetworkHandler();

	@Override
	public TileEntity getClosestCollector(ChunkCoordinates pos, World world, int limit) {
		TileEntity closest = null;
		double best = Double.MAX_VALUE;
		// Scans every loaded tile on each call, unlike Botania, which searches only collectors
		// registered through its mana network events.
		for (Object o : world.field_147482_g) {
			TileEntity tile = (TileEntity) o;
			if (!(tile instanceof IManaCollector) || tile.func_145837_r())
				continue;
			double dx = tile.field_145851_c - pos.field_71574_a, dy = tile.field_145848_d - pos.field_71572_b, dz = tile.field_145849_e - pos.field_71573_c;
			double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
			if (dist <= limit && dist < best) {
				best = dist;
				closest = tile;
			}
		}
		return closest;
	}
}

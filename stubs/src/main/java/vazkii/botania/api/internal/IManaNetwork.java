// Stand-in for Botania (1.7.10) API vazkii.botania.api.internal.IManaNetwork (FineBotany build host): only what the mod calls.
package vazkii.botania.api.internal;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.World;

public interface IManaNetwork {
	/** The nearest mana collector of the world within the range, or null. */
	TileEntity getClosestCollector(ChunkCoordinates pos, World world, int limit);
}

// Stand-in for Botania (1.7.10) API vazkii.botania.api.internal.VanillaPacketDispatcher (FineBotany build host).
package vazkii.botania.api.internal;

import net.minecraft.world.World;

public final class VanillaPacketDispatcher {
	private VanillaPacketDispatcher() {
	}

	/** Sends the tile's description packet to nearby clients: the host shares no tile packets, so nothing to send. */
	public static void dispatchTEToNearbyPlayers(World world, int x, int y, int z) {
	}
}

// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.util.DimensionalCoord (FineBotany build host): only what the mod calls.
package appeng.api.util;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class DimensionalCoord {
    public final int x, y, z;
    private final World world;

    public DimensionalCoord(TileEntity tile) {
        world = tile.func_145831_w();
        x = tile.field_145851_c;
        y = tile.field_145848_d;
        z = tile.field_145849_e;
    }

    public World getWorld() {
        return world;
    }

    /** Plain helper: same world and one step away along one axis. */
    public boolean isNextTo(DimensionalCoord o) {
        return o != null && world == o.world && Math.abs(x - o.x) + Math.abs(y - o.y) + Math.abs(z - o.z) == 1;
    }
}

// Stand-in for Applied Energistics 2 (rv3, 1.7.10) internals appeng.me.GridNode (FineBotany build host): only what the mod calls.
package appeng.me;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridBlock;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import net.minecraft.nbt.NBTTagCompound;

public class GridNode implements IGridNode {
    private final IGridBlock block;
    Grid grid;
    private int playerID = -1;

    public GridNode(IGridBlock block) {
        this.block = block;
    }

    public void updateState() {
        // A node here joins a grid only while it has none; AE2 checks the node's connections again
        // on every call.
        if (grid == null) Grid.join(this);
    }

    public IGrid getGrid() {
        return grid;
    }

    public IGridBlock getGridBlock() {
        return block;
    }

    public IGridHost getMachine() {
        return block.getMachine();
    }

    public void destroy() {
        if (grid != null) grid.remove(this);
        grid = null;
    }

    public void saveToNBT(String name, NBTTagCompound data) {
        NBTTagCompound cmp = new NBTTagCompound();
        cmp.func_74768_a("p", playerID);
        data.func_74782_a(name, cmp);
    }

    public void loadFromNBT(String name, NBTTagCompound data) {
        if (data != null && data.func_74764_b(name)) playerID = data.func_74775_l(name).func_74762_e("p");
    }

    public int getPlayerID() {
        return playerID;
    }

    public void setPlayerID(int playerID) {
        this.playerID = playerID;
    }
}

// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.IGridNode (FineBotany build host): only what the mod calls.
package appeng.api.networking;

import net.minecraft.nbt.NBTTagCompound;

public interface IGridNode {
    /** Joins the grid of a neighbouring node (merging grids) or starts a grid of its own. */
    void updateState();

    IGrid getGrid();

    IGridBlock getGridBlock();

    IGridHost getMachine();

    void destroy();

    void saveToNBT(String name, NBTTagCompound data);

    void loadFromNBT(String name, NBTTagCompound data);

    int getPlayerID();

    void setPlayerID(int playerID);
}

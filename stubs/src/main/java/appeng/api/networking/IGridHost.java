// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.IGridHost (FineBotany build host): only what the mod calls.
package appeng.api.networking;

import appeng.api.util.AECableType;
import net.minecraftforge.common.util.ForgeDirection;

public interface IGridHost {
    IGridNode getGridNode(ForgeDirection dir);

    AECableType getCableConnectionType(ForgeDirection dir);

    void securityBreak();
}

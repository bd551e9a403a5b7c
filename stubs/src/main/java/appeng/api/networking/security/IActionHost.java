// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.security.IActionHost (FineBotany build host): only what the mod calls.
package appeng.api.networking.security;

import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;

public interface IActionHost extends IGridHost {
    IGridNode getActionableNode();
}

// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.events.MENetworkEvent (FineBotany build host): only what the mod calls.
package appeng.api.networking.events;

public class MENetworkEvent {
}

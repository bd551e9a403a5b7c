// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.GridNotification (FineBotany build host): only what the mod calls.
package appeng.api.networking;

public enum GridNotification {
    OwnerChanged
}

// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.util.AECableType (FineBotany build host): only what the mod calls.
package appeng.api.util;

public enum AECableType {
    NONE, SMART
}

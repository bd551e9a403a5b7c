// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.util.AEColor (FineBotany build host): only what the mod calls.
package appeng.api.util;

public enum AEColor {
    Transparent
}

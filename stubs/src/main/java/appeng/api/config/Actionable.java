// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.config.Actionable (FineBotany build host): only what the mod calls.
package appeng.api.config;

public enum Actionable {
    MODULATE, SIMULATE
}

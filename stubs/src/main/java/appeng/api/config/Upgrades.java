// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.config.Upgrades (FineBotany build host): only what the mod calls.
package appeng.api.config;

public enum Upgrades {
    /**
     * AE2's own enum also has other kinds, such as CAPACITY, FUZZY and REDSTONE; this stub
     * declares only SPEED.
     */
    SPEED
}

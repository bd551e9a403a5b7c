// Stand-in for Not Enough Items (1.7.10) codechicken.nei.api.IConfigureNEI (FineBotany build host): only what the mod calls.
package codechicken.nei.api;

public interface IConfigureNEI {
    void loadConfig();

    String getName();

    String getVersion();
}

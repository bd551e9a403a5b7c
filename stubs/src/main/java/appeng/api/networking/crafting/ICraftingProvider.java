// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.crafting.ICraftingProvider (FineBotany build host): only what the mod calls.
package appeng.api.networking.crafting;

public interface ICraftingProvider extends ICraftingMedium {
    void provideCrafting(ICraftingProviderHelper craftingTracker);
}

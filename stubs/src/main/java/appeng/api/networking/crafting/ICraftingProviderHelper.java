// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.crafting.ICraftingProviderHelper (FineBotany build host): only what the mod calls.
package appeng.api.networking.crafting;

public interface ICraftingProviderHelper {
    void addCraftingOption(ICraftingMedium medium, ICraftingPatternDetails api);
}

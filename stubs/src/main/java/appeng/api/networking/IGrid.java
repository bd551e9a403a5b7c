// Stand-in for Applied Energistics 2 (rv3, 1.7.10) API appeng.api.networking.IGrid (FineBotany build host): only what the mod calls.
package appeng.api.networking;

import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.events.MENetworkEvent;
import java.util.List;

public interface IGrid {
    <C> C getCache(Class<C> cacheType);

    MENetworkEvent postEvent(MENetworkEvent event);

    /** Plain helper (crafting cache): asks every provider on the grid for its patterns. */
    List<ICraftingPatternDetails> collectPatterns();

    /**
     * Plain helper (crafting CPU): takes the pattern's inputs from storage and pushes them to the
     * provider that offered it; false (nothing taken) when inputs are short or the provider refuses.
     */
    boolean submitJob(ICraftingPatternDetails details);
}

// Stand-in for Applied Energistics 2 (rv3, 1.7.10) internals appeng.me.Grid (FineBotany build host): only what the mod calls.
package appeng.me;

import appeng.api.config.Actionable;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridBlock;
import appeng.api.networking.crafting.ICraftingMedium;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.crafting.ICraftingProviderHelper;
import appeng.api.networking.events.MENetworkCraftingPatternChange;
import appeng.api.networking.events.MENetworkEvent;
import appeng.api.networking.security.BaseActionSource;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.inventory.InventoryCrafting;

/** One ME network: its nodes, an item store and the patterns its providers offer. */
public class Grid implements IGrid, IStorageGrid, IMEMonitor<IAEItemStack>, ICraftingProviderHelper {
    private static final List<Grid> GRIDS = new ArrayList<Grid>();

    final List<GridNode> nodes = new ArrayList<GridNode>();
    private final List<IAEItemStack> items = new ArrayList<IAEItemStack>();
    private final Map<ICraftingPatternDetails, ICraftingMedium> patterns = new LinkedHashMap<ICraftingPatternDetails, ICraftingMedium>();
    /** Every event posted here, in order (for tests). */
    public final List<MENetworkEvent> events = new ArrayList<MENetworkEvent>();
    /** Total items the store holds; injecting past it hands back the rest. */
    public long itemCapacity = Long.MAX_VALUE;

    /** Puts a node into the grid of a world-accessible neighbour (merging neighbouring grids) or a new grid. */
    static void join(GridNode node) {
        IGridBlock block = node.getGridBlock();
        Grid into = null;
        if (block.isWorldAccessible() && block.getLocation() != null) {
            for (Grid grid : new ArrayList<Grid>(GRIDS)) {
                for (GridNode other : grid.nodes) {
                    IGridBlock ob = other.getGridBlock();
                    // Being next to another node is all that joins grids here; connectable sides,
                    // colours and cable types are never checked, unlike AE2, which links nodes
                    // only across sides both can connect on.
                    if (!ob.isWorldAccessible() || !block.getLocation().isNextTo(ob.getLocation())) continue;
                    if (into == null) into = grid;
                    else if (grid != into) into.absorb(grid);
                    break;
                }
            }
        }
        if (into == null) {
            into = new Grid();
            GRIDS.add(into);
        }
        into.nodes.add(node);
        node.grid = into;
        // Channels in use are always reported as 0 here, and REQUIRE_CHANNEL is never checked,
        // unlike AE2, which assigns channels to nodes that require them.
        block.setNetworkStatus(into, 0);
    }

    private void absorb(Grid other) {
        for (GridNode n : other.nodes) {
            n.grid = this;
            nodes.add(n);
        }
        for (IAEItemStack stack : other.items) injectItems(stack, Actionable.MODULATE, null);
        GRIDS.remove(other);
    }

    void remove(GridNode node) {
        nodes.remove(node);
        patterns.values().removeAll(Collections.singleton(node.getMachine()));
        if (nodes.isEmpty()) GRIDS.remove(this);
    }

    public List<GridNode> getNodes() {
        return nodes;
    }

    @SuppressWarnings("unchecked")
    public <C> C getCache(Class<C> cacheType) {
        // Only IStorageGrid yields a cache in this stub, and that cache is the grid itself; AE2
        // returns a cache for every registered grid cache type, such as the energy, pathing and
        // crafting grids.
        return cacheType == IStorageGrid.class ? (C) this : null;
    }

    public MENetworkEvent postEvent(MENetworkEvent event) {
        // Events are only recorded here, and a pattern change makes the grid collect patterns
        // again; AE2 instead delivers each event to the handlers that subscribe to it on grid
        // caches and machines.
        events.add(event);
        if (event instanceof MENetworkCraftingPatternChange) collectPatterns();
        return event;
    }

    public List<ICraftingPatternDetails> collectPatterns() {
        patterns.clear();
        for (GridNode node : new ArrayList<GridNode>(nodes)) {
            if (node.getMachine() instanceof ICraftingProvider) ((ICraftingProvider) node.getMachine()).provideCrafting(this);
        }
        return new ArrayList<ICraftingPatternDetails>(patterns.keySet());
    }

    public void addCraftingOption(ICraftingMedium medium, ICraftingPatternDetails api) {
        if (medium != null && api != null) patterns.put(api, medium);
    }

    public boolean submitJob(ICraftingPatternDetails details) {
        if (!patterns.containsKey(details)) collectPatterns();
        ICraftingMedium medium = patterns.get(details);
        if (medium == null || medium.isBusy()) return false;
        IAEItemStack[] inputs = details.getInputs();
        for (IAEItemStack in : inputs) {
            IAEItemStack got = in == null ? null : extractItems(in, Actionable.SIMULATE, null);
            if (in != null && (got == null || got.getStackSize() < in.getStackSize())) return false;
        }
        InventoryCrafting table = new InventoryCrafting(null, 3, Math.max(3, (inputs.length + 2) / 3));
        for (int i = 0; i < inputs.length; ++i) {
            if (inputs[i] != null) table.func_70299_a(i, extractItems(inputs[i], Actionable.MODULATE, null).getItemStack());
        }
        if (medium.pushPattern(details, table)) return true;
        for (IAEItemStack in : inputs) {
            if (in != null) injectItems(in, Actionable.MODULATE, null);
        }
        return false;
    }

    public IMEMonitor<IAEItemStack> getItemInventory() {
        return this;
    }

    public IAEItemStack injectItems(IAEItemStack input, Actionable type, BaseActionSource src) {
        if (input == null || input.getStackSize() <= 0) return null;
        long stored = 0;
        for (IAEItemStack s : items) stored += s.getStackSize();
        long fits = Math.min(input.getStackSize(), Math.max(0, itemCapacity - stored));
        if (type == Actionable.MODULATE && fits > 0) {
            IAEItemStack have = find(input);
            if (have != null) have.incStackSize(fits);
            else items.add(input.copy().setStackSize(fits));
        }
        return fits == input.getStackSize() ? null : input.copy().setStackSize(input.getStackSize() - fits);
    }

    public IAEItemStack extractItems(IAEItemStack request, Actionable mode, BaseActionSource src) {
        IAEItemStack have = request == null ? null : find(request);
        if (have == null) return null;
        long taken = Math.min(have.getStackSize(), request.getStackSize());
        if (mode == Actionable.MODULATE) {
            have.incStackSize(-taken);
            if (have.getStackSize() <= 0) items.remove(have);
        }
        return taken <= 0 ? null : request.copy().setStackSize(taken);
    }

    public List<IAEItemStack> getStorageList() {
        List<IAEItemStack> out = new ArrayList<IAEItemStack>();
        for (IAEItemStack s : items) out.add(s.copy());
        return out;
    }

    private IAEItemStack find(IAEItemStack type) {
        for (IAEItemStack s : items) {
            if (s.isSameType(type)) return s;
        }
        return null;
    }
}

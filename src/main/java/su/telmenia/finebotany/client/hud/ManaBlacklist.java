package su.telmenia.finebotany.client.hud;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

import su.telmenia.finebotany.lib.FineBotanyConfig;

/**
 * Blacklists read from a config, one entry per block: {@code "<modid>:<name>"}
 * matches every state, {@code "<modid>:<name>:<meta>"} one state.
 */
@SideOnly(Side.CLIENT)
public final class ManaBlacklist {

    /** Blacklist for the look-at HUD. */
    public static final ManaBlacklist HUD = new ManaBlacklist(FineBotanyConfig.hudBlacklist);

    /** Blacklist for the item tooltip. */
    public static final ManaBlacklist TOOLTIP = new ManaBlacklist(FineBotanyConfig.tooltipBlacklist);

    /**
     * Entries are stored trimmed, so spaces around an entry are ignored and repeated entries
     * collapse into one.
     */
    private final Set<String> names = new HashSet<String>();

    private ManaBlacklist(String[] entries) {
        for (String entry : entries) {
            names.add(entry.trim());
        }
    }

    /** True if this block (any state, or the given one) is blacklisted. */
    public boolean has(Block block, int meta) {
        return has(Block.field_149771_c.func_148750_c(block), meta);
    }

    /** True if this item (any meta, or the given one) is blacklisted. */
    public boolean has(Item item, int meta) {
        return has(Item.field_150901_e.func_148750_c(item), meta);
    }

    private boolean has(String name, int meta) {
        // A null registry name never matches. Otherwise the bare name matches any meta, and
        // "name:meta" matches only that meta. Items outside ItemBlock arrive with meta 0, so only
        // ":0" entries catch them.
        return name != null && (names.contains(name) || names.contains(name + ":" + meta));
    }
}

package su.telmenia.finebotany.client.hud;

import ab.common.core.handler.ConfigABHandler;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.ObfuscationReflectionHelper;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.apache.logging.log4j.Level;

import su.telmenia.finebotany.hud.ManaReader;
import su.telmenia.finebotany.lib.FineBotanyConfig;

import vazkii.botania.api.mana.IManaCollector;
import vazkii.botania.api.mana.IManaPool;
import vazkii.botania.api.mana.spark.ISparkEntity;
import vazkii.botania.common.block.tile.mana.TilePool;
import vazkii.botania.common.block.tile.mana.TileSpreader;
import vazkii.botania.common.entity.EntityManaBurst;

/**
 * Adds mana capacity, burst size and spark transfer rate to item tooltips. The
 * values are read from a scratch tile or entity created for the item's block or
 * spark, once per item and meta.
 */
@SideOnly(Side.CLIENT)
public final class ManaTooltipHandler {

    /** Cached for items that reveal nothing. */
    private static final Info NOTHING = new Info(0, 0, 0);

    private static final String MANA_CONTAINER = "ab.common.block.tile.TileManaContainer";

    /** Meta of TileManaContainer that holds 1/8 of the configured capacity. */
    private static final int MANA_CONTAINER_DILUTED = 1;

    /** Meta of TilePool for the diluted pool. */
    private static final int POOL_DILUTED = 2;

    /** Keyed by {@code itemId<<32 | meta}. */
    private final Map<Long, Info> cache = new ConcurrentHashMap<Long, Info>();

    /** Spark entity classes by the simple name of their item class, built on demand. */
    private Map<String, Class<?>> sparks;

    /** Roots of the packages carrying a mana tile; resolved on first use. */
    private Set<String> manaMods;

    private ManaTooltipHandler() {
    }

    /** Attaches to the bus; client only. */
    public static void init() {
        // Each call registers a new instance with its own cache.
        MinecraftForge.EVENT_BUS.register(new ManaTooltipHandler());
    }

    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.itemStack;
        Item item = stack == null ? null : stack.func_77973_b();
        if (!FineBotanyConfig.tooltipEnabled || item == null) {
            return;
        }
        // Only for an ItemBlock does the damage value stand for a block state.
        int meta = item instanceof ItemBlock ? stack.func_77960_j() : 0;
        Info info = info(item, meta);
        // Blacklisted items are still read and cached; only the lines are withheld.
        if (info == null || ManaBlacklist.TOOLTIP.has(item, meta)) {
            return;
        }
        List<String> tip = event.toolTip;
        // Each line appears only for a positive value, so one item can show several lines.
        if (info.capacity > 0) {
            tip.add(line(EnumChatFormatting.DARK_AQUA, EnumChatFormatting.AQUA,
                    "finebotany.tooltip.capacity", info.capacity, "finebotany.tooltip.mana"));
        }
        if (info.burst > 0) {
            tip.add(line(EnumChatFormatting.DARK_GREEN, EnumChatFormatting.GREEN,
                    "finebotany.tooltip.burst", info.burst, "finebotany.tooltip.mana"));
        }
        if (info.transfer > 0) {
            tip.add(line(EnumChatFormatting.DARK_PURPLE, EnumChatFormatting.LIGHT_PURPLE,
                    "finebotany.tooltip.transfer", info.transfer, "finebotany.tooltip.manaPerTick"));
        }
    }

    private static String line(EnumChatFormatting dark, EnumChatFormatting bright, String key, int amount, String unit) {
        // Example: a dark label, then a bright "1 000 000", then the dark unit.
        return dark + StatCollector.func_74838_a(key) + ": " + bright + ManaHudRenderer.group(amount)
                + " " + dark + StatCollector.func_74838_a(unit);
    }

    private Info info(Item item, int meta) {
        // The item id fills the high 32 bits and meta the low 32, taken unsigned. The mask stops a
        // negative meta from sign-extending over the id: id 5 with meta -1 gives
        // 0x00000005FFFFFFFF.
        long key = ((long) Item.func_150891_b(item) << 32) | (meta & 0xFFFFFFFFL);
        Info info = this.cache.get(key);
        if (info == null) {
            Minecraft mc = Minecraft.func_71410_x();
            // Reading needs a world and the client thread; otherwise try again later.
            if (mc.field_71441_e == null || !mc.func_152345_ab()) {
                // Not cached, so the read is retried on a later tooltip.
                return null;
            }
            info = read(item, meta, mc.field_71441_e);
            // NOTHING is cached as well, so a failed or empty read is never retried for this item
            // and meta.
            this.cache.put(key, info);
        }
        // The NOTHING marker becomes null for the caller.
        return info == NOTHING ? null : info;
    }

    private Info read(Item item, int meta, World world) {
        try {
            // Items without a block may be sparks.
            Block block = Block.func_149634_a(item);
            if (block == Blocks.field_150350_a) {
                return readSpark(item, world);
            }
            // Only blocks from mods that register mana tiles are probed.
            return fromManaMod(block) ? readBlock(block, item.func_77647_b(meta) & 0xF, world) : NOTHING;
        } catch (Throwable e) {
            // Any failure, missing classes included, means no tooltip; logged at debug only.
            FMLLog.log(Level.DEBUG, e, "FineBotany: no mana tooltip for %s:%d",
                    Item.field_150901_e.func_148750_c(item), meta);
            // Returned and cached, so one failure silences this item and meta for the session.
            return NOTHING;
        }
    }

    /**
     * True if the block belongs to a package with a registered Botania mana tile;
     * the roots are taken from the registered tile classes.
     */
    private boolean fromManaMod(Block block) {
        // Built once from the registered tile classes, read by either field name. Only IManaPool
        // or IManaCollector classes count.
        if (this.manaMods == null) {
            Set<String> roots = new HashSet<String>();
            @SuppressWarnings("unchecked")
            Map<Class<?>, String> tiles = (Map<Class<?>, String>) ObfuscationReflectionHelper
                    .getPrivateValue(TileEntity.class, null, "field_145853_j", "classToNameMap");
            for (Class<?> type : tiles.keySet()) {
                if (type != null && (IManaPool.class.isAssignableFrom(type)
                        || IManaCollector.class.isAssignableFrom(type))) {
                    roots.add(root(type));
                }
            }
            this.manaMods = roots;
        }
        // Walks the block's class and its superclasses, stopping before Block, so a subclass of a
        // mana mod's block also counts.
        for (Class<?> c = block.getClass(); c != null && c != Block.class; c = c.getSuperclass()) {
            if (this.manaMods.contains(root(c))) {
                return true;
            }
        }
        return false;
    }

    private static String root(Class<?> type) {
        // "vazkii.botania.common.block.tile.mana..." -> "vazkii.botania"
        String name = type.getName();
        // A name with fewer than two dots is returned whole, so "a.B" stays "a.B".
        int first = name.indexOf('.');
        int second = first < 0 ? -1 : name.indexOf('.', first + 1);
        return second < 0 ? name : name.substring(0, second);
    }

    /**
     * Creates the block's tile for the given meta and reads its capacity and, for a
     * spreader, the mana of a full burst.
     */
    private static Info readBlock(Block block, int meta, World world) throws Exception {
        if (!block.hasTileEntity(meta)) {
            return NOTHING;
        }
        TileEntity tile = block.createTileEntity(world, meta);
        // Any other tile type reveals nothing.
        if (!(tile instanceof IManaPool) && !(tile instanceof IManaCollector)) {
            return NOTHING;
        }
        // Give the scratch tile the world, block and meta it would have when placed.
        tile.func_145834_a(world);
        tile.field_145854_h = block;
        tile.field_145847_g = meta;

        int capacity = itemCapacity(tile, meta);
        int burst = 0;
        if (tile instanceof TileSpreader) {
            TileSpreader spreader = (TileSpreader) tile;
            // Filled to its own maximum first, so the burst read is that of a full spreader.
            spreader.recieveMana(spreader.getMaxMana());
            EntityManaBurst shot = spreader.getBurst(true);
            // A null burst leaves 0, and no burst line is shown.
            burst = shot == null ? 0 : shot.getStartingMana();
        }
        return new Info(capacity, burst, 0);
    }

    /** The capacity of the tile, corrected for metas that change it. */
    private static int itemCapacity(TileEntity tile, int meta) {
        if (tile.getClass().getName().equals(MANA_CONTAINER)) {
            // Integer division. A configured 1 000 000 gives 125 000 for the diluted meta.
            return meta == MANA_CONTAINER_DILUTED ? ConfigABHandler.maxContainerMana / 8
                    : ConfigABHandler.maxContainerMana;
        }
        int capacity = ManaReader.capacity(tile);
        // An unplaced diluted pool still reports the full pool's capacity.
        if (tile instanceof TilePool && ((TilePool) tile).manaCap <= 0
                && capacity == 1000000 && meta == POOL_DILUTED) {
            return 10000;
        }
        return capacity;
    }

    /**
     * Creates the spark entity for the item and reads its first positive int field
     * whose name contains "transfer" as the transfer rate.
     */
    private Info readSpark(Item item, World world) throws Exception {
        Class<?> type = sparkOf(item);
        if (type == null) {
            return NOTHING;
        }
        // Needs a public constructor taking a World. Without one, the exception reaches read and
        // yields NOTHING.
        Entity spark = (Entity) type.getConstructor(World.class).newInstance(world);
        // Subclass fields are checked before superclass fields, stopping before Entity. The name
        // match ignores case.
        for (Class<?> c = type; c != null && c != Entity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == int.class && field.getName().toLowerCase().contains("transfer")) {
                    // Needed for private fields.
                    field.setAccessible(true);
                    int rate = field.getInt(spark);
                    if (rate > 0) {
                        return new Info(0, 0, rate);
                    }
                }
            }
        }
        return NOTHING;
    }

    /**
     * The spark entity class for an item: a registered {@link ISparkEntity} named
     * {@code EntityX} belongs to the item class (or a superclass) named {@code ItemX}.
     */
    private Class<?> sparkOf(Item item) {
        if (this.sparks == null) {
            Map<String, Class<?>> map = new HashMap<String, Class<?>>();
            for (Object type : EntityList.field_75626_c.keySet()) {
                Class<?> entity = (Class<?>) type;
                // Only spark entities whose simple names start with "Entity" are mapped, so
                // "EntitySpark" is filed under "ItemSpark". On a clash the later class replaces
                // the earlier.
                if (ISparkEntity.class.isAssignableFrom(entity) && entity.getSimpleName().startsWith("Entity")) {
                    map.put("Item" + entity.getSimpleName().substring("Entity".length()), entity);
                }
            }
            this.sparks = map;
        }
        // Walks the item's class and its superclasses, stopping before Item, so a subclass of a
        // spark item finds the same entity.
        for (Class<?> c = item.getClass(); c != null && c != Item.class; c = c.getSuperclass()) {
            Class<?> entity = this.sparks.get(c.getSimpleName());
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /** Whatever an item reveals: a capacity, a burst, a transfer rate, or nothing. */
    private static final class Info {
        /**
         * All zeros is what NOTHING means; the tooltip shows only positive fields.
         */
        final int capacity, burst, transfer;

        Info(int capacity, int burst, int transfer) {
            this.capacity = capacity;
            this.burst = burst;
            this.transfer = transfer;
        }
    }
}

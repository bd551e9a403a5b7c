/*
 * Reads current and maximum mana from a tile for a HUD. Both mana() and capacity() try type checks
 * in a fixed order: HUD provider, Botania interfaces and tile classes, then the generating or
 * functional flower inside a special-flower tile. capacity() then falls back to reflection. That
 * fallback builds a list of int readers once per runtime class and caches it in CAPACITY. It uses
 * known public method names and known field names, or, when neither exists, int fields whose names
 * pair mana with max, cap or limit. Every reflective read turns errors into 0.
 */
package su.telmenia.finebotany.hud;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.minecraft.tileentity.TileEntity;

import vazkii.botania.api.mana.IManaBlock;
import vazkii.botania.api.mana.IManaCollector;
import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.api.subtile.SubTileEntity;
import vazkii.botania.api.subtile.SubTileFunctional;
import vazkii.botania.api.subtile.SubTileGenerating;
import vazkii.botania.common.block.tile.TileBrewery;
import vazkii.botania.common.block.tile.TileRuneAltar;
import vazkii.botania.common.block.tile.TileSpecialFlower;

/** Capacity from the common Botania shapes first, then locate mana-like fields once. */
public final class ManaReader {
    /**
     * Returned by capacity() when no positive maximum is found, so any real capacity it returns is
     * at least 1.
     */
    public static final int UNKNOWN = -1;
    /**
     * Public no-argument methods returning int, tried in this order on each tile class; the first
     * positive result wins.
     */
    private static final String[] METHODS = { "getMaxMana", "getManaCapacity", "getTargetMana", "getManaCost" };
    private static final String[] FIELDS = { "manaCap", "manaCapacity", "maxMana", "manaToGet", "manaRequired", "MAX_MANA" };
    /**
     * The leading (?i) covers both alternatives, so maxMana, MAX_MANA and manaCap all match while
     * plain mana does not.
     */
    private static final Pattern FIELD_NAME = Pattern.compile("(?i).*(max|cap|limit).*mana.*|.*mana.*(max|cap|limit).*");
    private static final MethodType RETURNS_INT = MethodType.methodType(int.class);
    /**
     * Empty lists are cached too, so a class with no candidates is never searched again.
     */
    private static final Map<Class<?>, List<Value>> CAPACITY = new ConcurrentHashMap<>();
    /**
     * Null when SubTileGenerating has no int field named mana; mana() then reports 0 for
     * generating flowers.
     */
    private static final Field GENERATING_MANA = intField(SubTileGenerating.class, "mana");

    private ManaReader() {
    }

    /** Whether this tile is worth a HUD line: a HUD provider, a mana block, or a flower holding mana. */
    public static boolean isManaTile(TileEntity tile) {
        // flower() is non-null only for generating or functional subtiles, so other special
        // flowers get no line.
        return tile instanceof IManaHud || tile instanceof IManaBlock || flower(tile) != null;
    }

    /** Current mana, or 0 when the tile reports none. */
    public static int mana(TileEntity tile) {
        // A HUD provider wins, as in capacity().
        if (tile instanceof IManaHud) return ((IManaHud) tile).getHudMana();
        if (tile instanceof IManaBlock) return ((IManaBlock) tile).getCurrentMana();

        SubTileEntity flower = flower(tile);
        if (flower instanceof SubTileFunctional) return ((SubTileFunctional) flower).mana;
        return flower != null && GENERATING_MANA != null ? read(GENERATING_MANA::getInt, flower) : 0;
    }

    /** Maximum mana, or {@link #UNKNOWN} if no capacity can be found. */
    public static int capacity(TileEntity tile) {
        // known() maps zero or negative to UNKNOWN and returns at once, so a tile matching a type
        // here never reaches the later checks.
        if (tile instanceof IManaHud) return known(((IManaHud) tile).getHudMaxMana());
        if (tile instanceof IManaCollector) return known(((IManaCollector) tile).getMaxMana());
        if (tile instanceof TileRuneAltar) return known(((TileRuneAltar) tile).getTargetMana());
        if (tile instanceof TileBrewery) return known(((TileBrewery) tile).getManaCost());

        SubTileEntity flower = flower(tile);
        if (flower instanceof SubTileGenerating) return known(((SubTileGenerating) flower).getMaxMana());
        if (flower instanceof SubTileFunctional) return known(((SubTileFunctional) flower).getMaxMana());
        if (tile instanceof ISparkAttachable) {
            ISparkAttachable block = (ISparkAttachable) tile;
            // Stored plus free space, e.g. 300 + 700 = 1000; a sum of 0 or less goes on to the
            // reflective search.
            int capacity = block.getCurrentMana() + block.getAvailableSpaceForMana();
            if (capacity > 0) return capacity;
        }
        return byName(tile);
    }

    private static int known(int capacity) {
        return capacity > 0 ? capacity : UNKNOWN;
    }

    private static int byName(Object owner) {
        // Readers run in list order; a read that throws counts as 0 and is skipped.
        for (Value value : CAPACITY.computeIfAbsent(owner.getClass(), ManaReader::findCapacity)) {
            int capacity = read(value, owner);
            if (capacity > 0) return capacity;
        }
        return UNKNOWN;
    }

    private static SubTileEntity flower(TileEntity tile) {
        if (tile instanceof TileSpecialFlower) {
            SubTileEntity sub = ((TileSpecialFlower) tile).getSubTile();
            if (sub instanceof SubTileGenerating || sub instanceof SubTileFunctional) return sub;
        }
        return null;
    }

    private static List<Value> findCapacity(Class<?> type) {
        List<Value> found = new ArrayList<>();
        for (String name : METHODS) {
            try {
                // publicLookup finds only public methods with no parameters and exactly an int
                // return; any other shape throws and is skipped.
                MethodHandle method = MethodHandles.publicLookup().findVirtual(type, name, RETURNS_INT);
                found.add(owner -> (int) method.invoke(owner));
            } catch (ReflectiveOperationException | LinkageError ignored) {
            }
        }
        for (String name : FIELDS) {
            Field field = intField(type, name);
            if (field != null) found.add(field::getInt);
        }
        // The name-pattern scan runs only when no known method or field exists, so it cannot
        // shadow them.
        if (found.isEmpty()) addNamedLikeCapacity(type, found);
        return found;
    }

    private static void addNamedLikeCapacity(Class<?> type, List<Value> found) {
        // Stops before TileEntity, so base tile fields are never scanned; static int fields also
        // qualify.
        for (Class<?> c = type; c != null && c != TileEntity.class && c != Object.class; c = c.getSuperclass()) {
            try {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getType() == int.class && FIELD_NAME.matcher(field.getName()).matches()) {
                        field.setAccessible(true);
                        found.add(field::getInt);
                    }
                }
            } catch (LinkageError ignored) {
            }
        }
    }

    private static Field intField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // A same-named field of another type does not end the search; superclasses are
                // still checked.
                if (field.getType() != int.class) continue;
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException | LinkageError ignored) {
            }
        }
        return null;
    }

    private static int read(Value value, Object owner) {
        try {
            return value.read(owner);
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Declared to throw Throwable so MethodHandle.invoke and Field.getInt fit the same reader
     * shape.
     */
    private interface Value {
        int read(Object owner) throws Throwable;
    }
}

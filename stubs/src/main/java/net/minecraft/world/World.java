// Stand-in for Minecraft 1.7.10 net.minecraft.world.World (FineBotany build host): one flat map of blocks with
// metadata and tiles, entity and tile lists, a tick, a seedable Random and world time. No chunks, no lighting.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

public class World implements IBlockAccess {
    public final boolean field_72995_K;                  // isRemote
    public Random field_73012_v = new Random();          // rand
    public List field_72996_f = new ArrayList();         // loadedEntityList
    public List field_147482_g = new ArrayList();        // loadedTileEntityList
    public List field_73010_i = new ArrayList();         // playerEntities

    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
    private final Map<Long, TileEntity> tiles = new HashMap<Long, TileEntity>();
    private long totalTime;
    /** time of day in ticks (0..23999 is one day; 0 is sunrise) */
    public long worldTime;

    public World(boolean remote) {
        this.field_72995_K = remote;
    }

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }

    // ---- blocks and tiles ----

    public Block func_147439_a(int x, int y, int z) {  // getBlock
        Block block = blocks.get(key(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    public int func_72805_g(int x, int y, int z) {  // getBlockMetadata
        Integer meta = metas.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    /** Host: chunks (key(x >> 4, 0, z >> 4)) the host marks unloaded; lookups there still find blocks (as a load would). */
    public final java.util.Set<Long> unloadedChunks = new java.util.HashSet<Long>();

    public static long chunkKey(int x, int z) {
        return key(x >> 4, 0, z >> 4);
    }

    /** blockExists: everything between y 0 and 255 counts as loaded, except in chunks marked unloaded. */
    public boolean func_72899_e(int x, int y, int z) {
        return y >= 0 && y < 256 && !unloadedChunks.contains(chunkKey(x, z));
    }

    /** setBlock(x, y, z, block, meta, flags): the old block's breakBlock runs (server), its tile goes, the new tile is made. */
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        // Flags are ignored here, and no onBlockAdded or neighbour notification runs, unlike
        // Minecraft, which does these on the server. Minecraft also returns false when block and
        // meta are unchanged, but this method returns true once the spot exists.
        if (!func_72899_e(x, y, z)) return false;
        long k = key(x, y, z);
        Block old = func_147439_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        if (block == null) block = Blocks.field_150350_a;
        if (old != block && old != Blocks.field_150350_a && !field_72995_K) {
            old.func_149749_a(this, x, y, z, old, oldMeta);
        }
        if (block == Blocks.field_150350_a) {
            blocks.remove(k);
            metas.remove(k);
        } else {
            blocks.put(k, block);
            metas.put(k, meta);
        }
        if (old != block) {
            func_147475_p(x, y, z);
            if (block.hasTileEntity(meta)) {
                TileEntity tile = block.createTileEntity(this, meta);
                if (tile != null) func_147455_a(x, y, z, tile);
            }
        }
        return true;
    }

    public TileEntity func_147438_o(int x, int y, int z) {  // getTileEntity
        return tiles.get(key(x, y, z));
    }

    public void func_147455_a(int x, int y, int z, TileEntity tile) {  // setTileEntity
        if (tile == null) return;
        func_147475_p(x, y, z);
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tile.func_145829_t();
        tiles.put(key(x, y, z), tile);
        field_147482_g.add(tile);
    }

    public void func_147475_p(int x, int y, int z) {  // removeTileEntity
        TileEntity old = tiles.remove(key(x, y, z));
        if (old != null) {
            old.func_145843_s();
            field_147482_g.remove(old);
        }
    }

    /** destroyBlock: drops (if asked; dropBlockAsItem spawns EntityItems on the server), then air (which runs breakBlock and removes the tile). */
    public boolean func_147480_a(int x, int y, int z, boolean drop) {
        Block block = func_147439_a(x, y, z);
        if (block == Blocks.field_150350_a) return false;
        int meta = func_72805_g(x, y, z);
        if (drop) block.func_149697_b(this, x, y, z, meta, 0);
        return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
    }

    /** markBlockForUpdate: on the server, the tile's description packet reaches the tile at x,y,z of the client world. */
    public void func_147471_g(int x, int y, int z) {
        net.minecraft.client.Minecraft mc = field_72995_K ? null : net.minecraft.client.Minecraft.func_71410_x();
        TileEntity from = func_147438_o(x, y, z);
        TileEntity to = mc == null || mc.field_71441_e == null ? null : mc.field_71441_e.func_147438_o(x, y, z);
        Object packet = from == null || to == null ? null : from.func_145844_m();
        // Only S35PacketUpdateTileEntity packets get through, and they reach onDataPacket with a
        // null network manager, where Forge passes the client connection.
        if (packet instanceof net.minecraft.network.play.server.S35PacketUpdateTileEntity)
            to.onDataPacket(null, (net.minecraft.network.play.server.S35PacketUpdateTileEntity) packet);
    }
    // ---- entities ----

    public boolean func_72838_d(Entity entity) {  // spawnEntityInWorld
        // Unlike Forge's spawnEntityInWorld, this posts no EntityJoinWorldEvent, and an unloaded
        // chunk does not stop the spawn.
        if (entity == null || field_72996_f.contains(entity)) return false;
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add(entity);
        return true;
    }

    /** selectEntitiesWithinAABB by class or interface. */
    public List func_72872_a(Class type, AxisAlignedBB box) {
        List found = new ArrayList();
        for (Object o : new ArrayList(field_72996_f)) {
            Entity e = (Entity) o;
            if (type.isInstance(e) && !e.field_70128_L && e.intersects(box)) found.add(e);
        }
        return found;
    }

    public List func_72839_b(Entity except, AxisAlignedBB box) {  // getEntitiesWithinAABBExcludingEntity
        List found = func_72872_a(Entity.class, box);
        found.remove(except);
        return found;
    }

    public EntityPlayer func_72924_a(String name) {  // getPlayerEntityByName
        for (Object o : field_73010_i) {
            if (name != null && name.equals(((EntityPlayer) o).func_70005_c_())) return (EntityPlayer) o;
        }
        return null;
    }

    // ---- time ----

    public long func_82737_E() {  // getTotalWorldTime
        return totalTime;
    }

    /** isDaytime: the first half of each 24000-tick day. */
    public boolean func_72935_r() {
        // Minecraft decides this from the sky light level, which rain also lowers; here only
        // worldTime counts, so 11999 is day and 12000 or 36000 is night.
        return worldTime % 24000L < 12000L;
    }

    // ---- effects (nothing to see or hear) ----

    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {}            // playSoundAtEntity
    /** One game tick: time, then every live entity (dead ones leave), then every valid tile. */
    public void tick() {
        totalTime++;
        worldTime++;
        for (Object o : new ArrayList(field_72996_f)) {
            Entity e = (Entity) o;
            e.field_70142_S = e.field_70165_t;
            e.field_70137_T = e.field_70163_u;
            e.field_70136_U = e.field_70161_v;
            if (!e.field_70128_L) e.func_70071_h_();
            if (e.field_70128_L) {
                field_72996_f.remove(e);
                field_73010_i.remove(e);
            }
        }
        // Invalid tiles are skipped but stay in the list here, whereas Minecraft drops them from
        // the loaded list during this pass.
        for (Object o : new ArrayList(field_147482_g)) {
            TileEntity t = (TileEntity) o;
            if (!t.func_145837_r() && field_147482_g.contains(t)) t.func_145845_h();
        }
    }
}

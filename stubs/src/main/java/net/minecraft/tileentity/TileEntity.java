// Stand-in for Minecraft 1.7.10 net.minecraft.tileentity.TileEntity (FineBotany build host): only what the mod and the
// other stand-ins call, with Forge's additions. Tile ids: field_145855_i (id -> class, alternatives included) and
// field_145853_j (class -> id), private static as in the game (GameRegistry / the mod reach them by reflection).
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {
    private static Map<String, Class> field_145855_i = new HashMap<String, Class>();
    private static Map<Class, String> field_145853_j = new HashMap<Class, String>();

    /** worldObj */
    protected World field_145850_b;
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;
    protected boolean field_145846_f;
    /** blockMetadata (-1: not read yet) */
    public int field_145847_g = -1;
    /** blockType */
    public Block field_145854_h;

    /** addMapping: a second class under a taken id is refused */
    public static void func_145826_a(Class cls, String id) {
        if (field_145855_i.containsKey(id)) throw new IllegalArgumentException("Duplicate id: " + id);
        field_145855_i.put(id, cls);
        field_145853_j.put(cls, id);
    }

    /** createAndLoadEntity: the tile class saved under "id", loaded from the compound; null when unknown */
    public static TileEntity func_145827_c(NBTTagCompound cmp) {
        Class cls = field_145855_i.get(cmp.func_74779_i("id"));
        if (cls == null) {
            System.err.println("Skipping BlockEntity with id " + cmp.func_74779_i("id"));
            return null;
        }
        try {
            TileEntity tile = (TileEntity) cls.newInstance();
            tile.func_145839_a(cmp);
            return tile;
        } catch (ReflectiveOperationException e) {
            // If the class cannot be instantiated, this stub throws, while the game prints the
            // stack trace, logs that it is skipping the tile and returns null.
            throw new RuntimeException("Cannot create tile " + cls, e);
        }
    }

    /** readFromNBT */
    public void func_145839_a(NBTTagCompound cmp) {
        field_145851_c = cmp.func_74762_e("x");
        field_145848_d = cmp.func_74762_e("y");
        field_145849_e = cmp.func_74762_e("z");
    }

    /** writeToNBT: "id", "x", "y", "z" */
    public void func_145841_b(NBTTagCompound cmp) {
        String id = field_145853_j.get(getClass());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        cmp.func_74778_a("id", id);
        cmp.func_74768_a("x", field_145851_c);
        cmp.func_74768_a("y", field_145848_d);
        cmp.func_74768_a("z", field_145849_e);
    }

    /** updateEntity: each world tick */
    public void func_145845_h() {}

    /** getWorldObj */
    public World func_145831_w() {
        return field_145850_b;
    }

    /** setWorldObj */
    public void func_145834_a(World world) {
        field_145850_b = world;
    }

    /** getBlockMetadata */
    public int func_145832_p() {
        if (field_145847_g == -1) field_145847_g = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
        return field_145847_g;
    }

    /** markDirty */
    public void func_70296_d() {
        // This stub only re-reads the metadata; the game's markDirty also marks the chunk as
        // modified and tells neighbouring blocks of the change.
        if (field_145850_b != null) {
            field_145847_g = field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    /** getDescriptionPacket: the client sync packet (null: none) */
    public Packet func_145844_m() {
        return null;
    }

    /** isInvalid */
    public boolean func_145837_r() {
        return field_145846_f;
    }

    /** invalidate */
    public void func_145843_s() {
        field_145846_f = true;
    }

    /** validate */
    public void func_145829_t() {
        field_145846_f = false;
    }

    /** Forge: false keeps the tile out of the ticking list */
    public boolean canUpdate() {
        return true;
    }

    /** Forge */
    public void onChunkUnload() {}

    /** Forge: the client receives the description packet */
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity packet) {}
}

// Stand-in for Minecraft 1.7.10 net.minecraft.entity.Entity (FineBotany build host): position, motion, size,
// data watcher, death, item drops and NBT save/load (with "id" through EntityList). No physics or collisions.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityID;

    public int field_145783_c = nextEntityID++;        // entityId
    public World field_70170_p;                          // worldObj
    public double field_70165_t, field_70163_u, field_70161_v;  // posX/Y/Z
    public double field_70169_q, field_70167_r, field_70166_s;  // prevPosX/Y/Z
    public double field_70142_S, field_70137_T, field_70136_U;  // lastTickPosX/Y/Z (set before each tick)
    public double field_70159_w, field_70181_x, field_70179_y;  // motionX/Y/Z
    public float field_70177_z, field_70125_A;          // rotationYaw, rotationPitch
    public float field_70126_B, field_70127_C;          // prevRotationYaw, prevRotationPitch
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;  // width, height
    public float field_70129_M;                          // yOffset
    public AxisAlignedBB field_70121_D;                  // boundingBox
    public boolean field_70122_E;                        // onGround
    public boolean field_70128_L;                        // isDead
    public boolean field_70178_ae;                       // isImmuneToFire
    public float field_70143_R;                          // fallDistance
    public int field_70173_aa;                           // ticksExisted
    public Random field_70146_Z = new Random();          // rand
    protected DataWatcher field_70180_af;                // dataWatcher
    protected UUID field_96093_i = UUID.randomUUID();    // entityUniqueID
    public boolean captureDrops;
    public ArrayList<EntityItem> capturedDrops = new ArrayList<EntityItem>();
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
        // Minecraft's Entity constructor adds watcher ids 0 and 1 (flags and air) before
        // func_70088_a; this stub adds none, so subclasses may take those ids.
        this.field_70180_af = new DataWatcher(this);
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    protected abstract void func_70088_a();                       // entityInit
    protected abstract void func_70037_a(NBTTagCompound tag);     // readEntityFromNBT
    protected abstract void func_70014_b(NBTTagCompound tag);     // writeEntityToNBT

    public int func_145782_y() { return field_145783_c; }         // getEntityId
    public UUID func_110124_au() { return field_96093_i; }        // getUniqueID

    protected void func_70105_a(float width, float height) {      // setSize
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70107_b(double x, double y, double z) {      // setPosition
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        float w = field_70130_N / 2F;
        field_70121_D = AxisAlignedBB.func_72330_a(x - w, y - field_70129_M, z - w, x + w, y - field_70129_M + field_70131_O, z + w);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {  // setLocationAndAngles
        field_70142_S = field_70169_q = x;
        field_70137_T = field_70167_r = y;
        field_70136_U = field_70166_s = z;
        field_70177_z = yaw;
        field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    /** The entity's box at its current position (position fields may have been set directly). */
    public boolean intersects(AxisAlignedBB box) {
        float w = field_70130_N / 2F;
        double minY = field_70163_u - field_70129_M;
        return field_70165_t + w > box.field_72340_a && field_70165_t - w < box.field_72336_d
                && minY + field_70131_O > box.field_72338_b && minY < box.field_72337_e
                && field_70161_v + w > box.field_72339_c && field_70161_v - w < box.field_72334_f;
    }

    public void func_70071_h_() {  // onUpdate
        func_70030_z();
    }

    public void func_70030_z() {   // onEntityUpdate
        // Minecraft also handles water, fire, lava and the void here; this stub only saves the
        // previous position and rotation and counts the tick.
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70173_aa++;
    }

    public void func_70106_y() {  // setDead
        field_70128_L = true;
    }

    public boolean func_70067_L() { return false; }  // canBeCollidedWith
    public boolean func_130002_c(EntityPlayer player) { return false; }  // interactFirst

    public boolean func_70097_a(DamageSource source, float amount) {  // attackEntityFrom
        return false;
    }

    public void func_70069_a(float distance) {}  // fall

    public boolean func_70093_af() { return sneaking; }           // isSneaking
    public void func_70095_a(boolean sneak) { sneaking = sneak; } // setSneaking

    public String func_70005_c_() {  // getCommandSenderName
        // Minecraft translates this as "entity.<name>.name"; the stub returns the raw registered
        // name or "generic".
        String name = EntityList.func_75621_b(this);
        return name == null ? "generic" : name;
    }

    public double func_70092_e(double x, double y, double z) {  // getDistanceSq
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70068_e(Entity other) {  // getDistanceSqToEntity
        return func_70092_e(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    public float func_70047_e() {  // getEyeHeight
        // Minecraft's Entity returns 0, and only EntityLivingBase uses 0.85 of the height; here
        // every entity gets 0.85.
        return field_70131_O * 0.85F;
    }

    /** entityDropItem: an EntityItem at the entity (captured when captureDrops is on, else spawned). */
    public EntityItem func_70099_a(ItemStack stack, float yOffset) {
        if (stack == null || stack.field_77994_a == 0) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + yOffset, field_70161_v, stack);
        item.field_145804_b = 10;
        if (captureDrops) capturedDrops.add(item);
        else field_70170_p.func_72838_d(item);
        return item;
    }

    // ---- NBT ----

    public String func_70022_Q() {  // getEntityString
        return EntityList.func_75621_b(this);
    }

    /** writeToNBTOptional: saves with the "id" key unless dead or unregistered. */
    public boolean func_70039_c(NBTTagCompound tag) {
        String id = func_70022_Q();
        if (field_70128_L || id == null) return false;
        tag.func_74778_a("id", id);
        func_70109_d(tag);
        return true;
    }

    public void func_70109_d(NBTTagCompound tag) {  // writeToNBT
        // Minecraft saves these as "Pos", "Motion" and "Rotation" tag lists plus fire, air and
        // more; the flat keys are this stub's own.
        tag.func_74780_a("PosX", field_70165_t);
        tag.func_74780_a("PosY", field_70163_u);
        tag.func_74780_a("PosZ", field_70161_v);
        tag.func_74780_a("MotionX", field_70159_w);
        tag.func_74780_a("MotionY", field_70181_x);
        tag.func_74780_a("MotionZ", field_70179_y);
        tag.func_74776_a("Yaw", field_70177_z);
        tag.func_74776_a("Pitch", field_70125_A);
        tag.func_74776_a("FallDistance", field_70143_R);
        tag.func_74772_a("UUIDMost", field_96093_i.getMostSignificantBits());
        tag.func_74772_a("UUIDLeast", field_96093_i.getLeastSignificantBits());
        func_70014_b(tag);
    }

    public void func_70020_e(NBTTagCompound tag) {  // readFromNBT
        field_70159_w = tag.func_74769_h("MotionX");
        field_70181_x = tag.func_74769_h("MotionY");
        field_70179_y = tag.func_74769_h("MotionZ");
        field_70143_R = tag.func_74760_g("FallDistance");
        if (tag.func_74764_b("UUIDMost")) {
            field_96093_i = new UUID(tag.func_74763_f("UUIDMost"), tag.func_74763_f("UUIDLeast"));
        }
        func_70012_b(tag.func_74769_h("PosX"), tag.func_74769_h("PosY"), tag.func_74769_h("PosZ"),
                tag.func_74760_g("Yaw"), tag.func_74760_g("Pitch"));
        func_70037_a(tag);
    }
}

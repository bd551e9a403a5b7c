// Stand-in for Minecraft 1.7.10 net.minecraft.entity.projectile.EntityThrowable (FineBotany build host): flies by its
// motion with drag and gravity; hits the first collidable entity on its path (not its thrower in the first ticks)
// or a non-air block, then calls onImpact.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
    private EntityLivingBase thrower;
    private String throwerName;
    private int ticksInAir;

    public EntityThrowable(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    /** Thrown from the thrower's eyes along its look (yaw/pitch) at func_70182_d speed. */
    public EntityThrowable(World world, EntityLivingBase thrower) {
        this(world);
        this.thrower = thrower;
        // Minecraft also shifts the start 0.16 sideways from the eyes; not here.
        func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v,
                thrower.field_70177_z, thrower.field_70125_A);
        float f = 0.4F;
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        field_70159_w = -Math.sin(yaw) * Math.cos(pitch) * f;
        field_70179_y = Math.cos(yaw) * Math.cos(pitch) * f;
        field_70181_x = -Math.sin(Math.toRadians(field_70125_A + func_70183_g())) * f;
        func_70186_c(field_70159_w, field_70181_x, field_70179_y, func_70182_d(), 1.0F);
    }

    public EntityThrowable(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    @Override
    protected void func_70088_a() {}

    protected float func_70182_d() { return 1.5F; }   // func_70182_d: throw speed
    protected float func_70183_g() { return 0.0F; }   // func_70183_g: pitch offset
    protected float func_70185_h() { return 0.03F; }  // getGravityVelocity

    /** setThrowableHeading: motion along (x, y, z) at the given speed (no random spread here). */
    public void func_70186_c(double x, double y, double z, float speed, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len == 0) return;
        // Unlike Minecraft, the rotation is not turned to the new heading here.
        field_70159_w = x / len * speed;
        field_70181_x = y / len * speed;
        field_70179_y = z / len * speed;
    }

    public EntityLivingBase func_85052_h() {  // getThrower
        if (thrower == null && throwerName != null && field_70170_p != null) thrower = field_70170_p.func_72924_a(throwerName);
        return thrower;
    }

    protected abstract void func_70184_a(MovingObjectPosition hit);  // onImpact

    @Override
    public void func_70071_h_() {
        field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70161_v;
        super.func_70071_h_();
        ticksInAir++;
        double nx = field_70165_t + field_70159_w, ny = field_70163_u + field_70181_x, nz = field_70161_v + field_70179_y;

        MovingObjectPosition hit = null;
        AxisAlignedBB path = AxisAlignedBB.func_72330_a(Math.min(field_70165_t, nx), Math.min(field_70163_u, ny), Math.min(field_70161_v, nz),
                Math.max(field_70165_t, nx), Math.max(field_70163_u, ny), Math.max(field_70161_v, nz)).func_72314_b(0.3D, 0.3D, 0.3D);
        List list = field_70170_p.func_72839_b(this, path);
        double best = Double.MAX_VALUE;
        for (Object o : list) {
            Entity e = (Entity) o;
            if (!e.func_70067_L() || (e == func_85052_h() && ticksInAir < 5)) continue;
            double d = func_70068_e(e);
            if (d < best) {
                best = d;
                hit = new MovingObjectPosition(e);
            }
        }
        if (hit == null) {
            // Only the block at the end point is tested, with side always 1; Minecraft ray-traces
            // the path and reports the real face.
            int bx = (int) Math.floor(nx), by = (int) Math.floor(ny), bz = (int) Math.floor(nz);
            if (field_70170_p.func_147439_a(bx, by, bz) != Blocks.field_150350_a) {
                hit = new MovingObjectPosition(bx, by, bz, 1, Vec3.func_72443_a(nx, ny, nz));
            }
        }
        // Unlike Minecraft, there is no portal check before onImpact.
        if (hit != null) func_70184_a(hit);

        func_70107_b(nx, ny, nz);
        // Minecraft uses 0.8 drag in water; here the drag is always 0.99.
        field_70159_w *= 0.99D;
        field_70181_x *= 0.99D;
        field_70179_y *= 0.99D;
        field_70181_x -= func_70185_h();
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        EntityLivingBase t = func_85052_h();
        // Only the owner name is saved; Minecraft also stores the stuck-in tile, shake and
        // inGround.
        tag.func_74778_a("ownerName", t == null || t.func_70005_c_() == null ? "" : t.func_70005_c_());
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        throwerName = tag.func_74779_i("ownerName");
        if (throwerName.isEmpty()) throwerName = null;
    }
}

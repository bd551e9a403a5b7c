// Stand-in for Minecraft 1.7.10 net.minecraft.entity.item.EntityItem (FineBotany build host): an item stack lying
// in the world (no motion or merging); it ages and goes after its lifespan.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack stack;
    public int field_70292_b;   // age
    public int field_145804_b;  // delayBeforeCanPickup
    public int lifespan = 6000;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        this.stack = stack;
    }

    @Override
    protected void func_70088_a() {}

    public ItemStack func_92059_d() { return stack; }                  // getEntityItem
    public void func_92058_a(ItemStack stack) { this.stack = stack; }  // setEntityItemStack

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_145804_b > 0) field_145804_b--;
        // At its lifespan the item simply dies here, with no Forge ItemExpireEvent, movement or
        // merging.
        if (++field_70292_b >= lifespan || stack == null || stack.field_77994_a <= 0) func_70106_y();
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        // Unlike Minecraft, Health and Forge's Lifespan are not saved here.
        tag.func_74777_a("Age", (short) field_70292_b);
        if (stack != null) tag.func_74782_a("Item", stack.func_77955_b(new NBTTagCompound()));
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        field_70292_b = tag.func_74765_d("Age");
        stack = ItemStack.func_77949_a(tag.func_74775_l("Item"));
        if (stack == null) func_70106_y();
    }
}

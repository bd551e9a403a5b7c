// Stand-in for Minecraft 1.7.10 net.minecraft.item.ItemStack (FineBotany build host): only what the mod and the other
// stand-ins call. NBT form: "id" = registry name string (a numeric id is read too), "Count", "Damage", "tag".
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    /** stackSize */
    public int field_77994_a;
    /** stackTagCompound */
    public NBTTagCompound field_77990_d;
    private Item field_151002_e;
    private int field_77991_e;

    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int size) { this(block, size, 0); }
    public ItemStack(Block block, int size, int meta) { this(Item.func_150898_a(block), size, meta); }
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int size) { this(item, size, 0); }

    public ItemStack(Item item, int size, int meta) {
        field_151002_e = item;
        field_77994_a = size;
        field_77991_e = meta < 0 ? 0 : meta;
    }

    private ItemStack() {}

    /** loadItemStackFromNBT: null when the item is unknown */
    public static ItemStack func_77949_a(NBTTagCompound cmp) {
        ItemStack stack = new ItemStack();
        stack.func_77963_c(cmp);
        return stack.field_151002_e == null ? null : stack;
    }

    /** readFromNBT */
    public void func_77963_c(NBTTagCompound cmp) {
        // The real 1.7.10 stack stores "id" as a numeric short; this one writes the registry name
        // and reads either form.
        field_151002_e = cmp.func_150299_b("id") == 8 ? (Item) Item.field_150901_e.func_82594_a(cmp.func_74779_i("id"))
                : Item.func_150899_d(cmp.func_74765_d("id"));
        field_77994_a = cmp.func_74771_c("Count");
        field_77991_e = Math.max(0, cmp.func_74765_d("Damage"));
        field_77990_d = cmp.func_150297_b("tag", 10) ? (NBTTagCompound) cmp.func_74775_l("tag").func_74737_b() : null;
    }

    /** writeToNBT */
    public NBTTagCompound func_77955_b(NBTTagCompound cmp) {
        String name = Item.field_150901_e.func_148750_c(field_151002_e);
        cmp.func_74778_a("id", name == null ? "" : name);
        cmp.func_74774_a("Count", (byte) field_77994_a);
        cmp.func_74777_a("Damage", (short) field_77991_e);
        if (field_77990_d != null) cmp.func_74782_a("tag", field_77990_d.func_74737_b());
        return cmp;
    }

    /** getItem */
    public Item func_77973_b() {
        return field_151002_e;
    }

    /** getItemDamage (the metadata) */
    public int func_77960_j() {
        return field_77991_e;
    }

    /** Forge alias of getItemDamage */
    public int getItemDamage() {
        return field_77991_e;
    }

    /** setItemDamage */
    public void func_77964_b(int meta) {
        field_77991_e = meta < 0 ? 0 : meta;
    }

    /** getMaxDamage */
    public int func_77958_k() {
        return field_151002_e.getMaxDamage(this);
    }

    /** isItemStackDamageable */
    public boolean func_77984_f() {
        return field_151002_e != null && field_151002_e.getMaxDamage(this) > 0 && !field_151002_e.func_77614_k()
                && (field_77990_d == null || !field_77990_d.func_74767_n("Unbreakable"));
    }

    /** isItemDamaged */
    public boolean func_77951_h() {
        return func_77984_f() && field_77991_e > 0;
    }

    /** attemptDamageItem: true when it broke */
    public boolean func_96631_a(int amount, Random rand) {
        if (!func_77984_f()) return false;
        // Unlike the real stack, Unbreaking never spares a point of wear here, and rand is unused.
        field_77991_e += amount;
        return field_77991_e > func_77958_k();
    }

    /** damageItem: wears the stack; a broken one shrinks by one (creative players take no wear) */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        if (func_96631_a(amount, entity == null ? new Random() : entity.field_70170_p.field_73012_v)) {
            // The real stack also shows the break effect and counts a player statistic when the
            // stack breaks; this one only shrinks it.
            field_77994_a--;
            if (field_77994_a < 0) field_77994_a = 0;
            field_77991_e = 0;
        }
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        return field_151002_e.getItemStackLimit(this);
    }

    /** isStackable */
    public boolean func_77985_e() {
        return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h());
    }

    /** getHasSubtypes */
    public boolean func_77981_g() {
        return field_151002_e.func_77614_k();
    }

    /** copy */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(field_151002_e, field_77994_a, field_77991_e);
        if (field_77990_d != null) copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return copy;
    }

    /** copyItemStack: null-safe copy */
    public static ItemStack func_77944_b(ItemStack stack) {
        return stack == null ? null : stack.func_77946_l();
    }

    /** splitStack: takes up to amount off this stack into a new one */
    public ItemStack func_77979_a(int amount) {
        ItemStack taken = new ItemStack(field_151002_e, amount, field_77991_e);
        if (field_77990_d != null) taken.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        field_77994_a -= amount;
        return taken;
    }

    /** isItemEqual: same item and damage (size and NBT ignored) */
    public boolean func_77969_a(ItemStack other) {
        return other != null && field_151002_e == other.field_151002_e && field_77991_e == other.field_77991_e;
    }

    /** areItemStackTagsEqual */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        if (a.field_77990_d == null) return b.field_77990_d == null;
        return a.field_77990_d.equals(b.field_77990_d);
    }

    /** areItemStacksEqual: item, size, damage and NBT */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null && b == null) return true;
        if (a == null || b == null) return false;
        return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && func_77970_a(a, b);
    }

    /** getUnlocalizedName */
    public String func_77977_a() {
        return field_151002_e.func_77667_c(this);
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return field_77990_d;
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound cmp) {
        field_77990_d = cmp;
    }

    /** getDisplayName: the custom name (display.Name) or the item's translated name */
    public String func_82833_r() {
        if (func_82837_s()) return field_77990_d.func_74775_l("display").func_74779_i("Name");
        return field_151002_e.func_77653_i(this);
    }

    /** hasDisplayName */
    public boolean func_82837_s() {
        return field_77990_d != null && field_77990_d.func_150297_b("display", 10)
                && field_77990_d.func_74775_l("display").func_150297_b("Name", 8);
    }

    /** setStackDisplayName */
    public ItemStack func_151001_c(String name) {
        if (field_77990_d == null) field_77990_d = new NBTTagCompound();
        if (!field_77990_d.func_150297_b("display", 10)) field_77990_d.func_74782_a("display", new NBTTagCompound());
        field_77990_d.func_74775_l("display").func_74778_a("Name", name);
        return this;
    }

    /** addEnchantment: an {id, lvl} entry in the "ench" list */
    public void func_77966_a(Enchantment ench, int level) {
        if (field_77990_d == null) field_77990_d = new NBTTagCompound();
        if (!field_77990_d.func_150297_b("ench", 9)) field_77990_d.func_74782_a("ench", new NBTTagList());
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74777_a("id", (short) ench.field_77352_x);
        entry.func_74777_a("lvl", (short) (byte) level);
        field_77990_d.func_150295_c("ench", 10).func_74742_a(entry);
    }

    /** getEnchantmentTagList: null when none */
    public NBTTagList func_77986_q() {
        return field_77990_d == null || !field_77990_d.func_150297_b("ench", 9) ? null : field_77990_d.func_150295_c("ench", 10);
    }

    /** isItemEnchanted */
    public boolean func_77948_v() {
        return func_77986_q() != null && func_77986_q().func_74745_c() > 0;
    }

    /** getTooltip: the name, the item's lines, then ItemTooltipEvent on the Forge bus */
    public List<String> func_82840_a(EntityPlayer player, boolean advanced) {
        List<String> list = new ArrayList<String>();
        list.add(func_82833_r());
        // The real tooltip also lists lore, enchantments and attribute modifiers, and adds the
        // numeric id in advanced mode; this one has only the name and the item's own lines.
        field_151002_e.func_77624_a(this, player, list, advanced);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, list, advanced));
        return list;
    }

    @Override
    public String toString() {
        return field_77994_a + "x" + (field_151002_e == null ? "null" : field_151002_e.func_77658_a()) + "@" + field_77991_e;
    }
}

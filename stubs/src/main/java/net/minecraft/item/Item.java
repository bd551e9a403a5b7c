// Stand-in for Minecraft 1.7.10 net.minecraft.item.Item (FineBotany build host): only what the mod and the other
// stand-ins call, with Forge's additions to Item. The registry field_150901_e holds every item by "modid:name".
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Item {
    /** itemRegistry */
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();
    /** the UUID of an item's attack damage modifier */
    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");

    protected int field_77777_bU = 64;
    private int field_77699_b;
    protected boolean field_77787_bX;
    private Item field_77700_c;
    private String field_77774_bZ;
    protected IIcon field_77791_bV;
    protected String field_111218_cA;
    private CreativeTabs field_77701_a;
    protected boolean canRepair = true;

    static {
        // Touching Items here registers the vanilla items and their block forms as soon as Item
        // loads. In vanilla that registration runs from the game's bootstrap, and Items only looks
        // the entries up.
        Object vanilla = Items.field_151055_y; // the vanilla items exist as soon as Item does
    }

    /** getIdFromItem: -1 for an unregistered item, 0 for null */
    public static int func_150891_b(Item item) {
        return item == null ? 0 : field_150901_e.func_148757_b(item);
    }

    /** getItemById */
    public static Item func_150899_d(int id) {
        return (Item) field_150901_e.func_148754_a(id);
    }

    /** getItemFromBlock: the item registered under the block's name (its ItemBlock), or null */
    public static Item func_150898_a(Block block) {
        String name = Block.field_149771_c.func_148750_c(block);
        // Looks the item up by the block's registry name, whereas vanilla looks it up by the
        // block's numeric id.
        return name == null ? null : (Item) field_150901_e.func_82594_a(name);
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        field_77777_bU = size;
        return this;
    }

    /** getItemStackLimit */
    public int func_77639_j() {
        return field_77777_bU;
    }

    /** Forge: stack-aware stack limit */
    public int getItemStackLimit(ItemStack stack) {
        return func_77639_j();
    }

    /** setHasSubtypes */
    public Item func_77627_a(boolean subtypes) {
        field_77787_bX = subtypes;
        return this;
    }

    /** getHasSubtypes */
    public boolean func_77614_k() {
        return field_77787_bX;
    }

    /** getMetadata: the block meta an ItemBlock places for a damage value */
    public int func_77647_b(int damage) {
        return 0;
    }

    /** setMaxDamage */
    public Item func_77656_e(int max) {
        field_77699_b = max;
        return this;
    }

    /** getMaxDamage */
    public int func_77612_l() {
        return field_77699_b;
    }

    /** Forge: stack-aware max damage */
    public int getMaxDamage(ItemStack stack) {
        return func_77612_l();
    }

    /** isDamageable */
    public boolean func_77645_m() {
        return field_77699_b > 0 && !field_77787_bX;
    }

    /** setUnlocalizedName: "item." + name */
    public Item func_77655_b(String name) {
        field_77774_bZ = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_77658_a() {
        return "item." + field_77774_bZ;
    }

    /** getUnlocalizedName for a stack */
    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** getItemStackDisplayName: the lang entry of the unlocalized name + ".name" */
    public String func_77653_i(ItemStack stack) {
        return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    /** setTextureName */
    public Item func_111206_d(String name) {
        field_111218_cA = name;
        return this;
    }

    /** getIconString */
    protected String func_111208_A() {
        return field_111218_cA == null ? "MISSING_ICON_ITEM_" + field_77774_bZ : field_111218_cA;
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        field_77701_a = tab;
        return this;
    }

    /** getCreativeTab */
    public CreativeTabs func_77640_w() {
        return field_77701_a;
    }

    /** setContainerItem */
    public Item func_77642_a(Item container) {
        field_77700_c = container;
        return this;
    }

    /** getContainerItem */
    public Item func_77668_q() {
        return field_77700_c;
    }

    /** hasContainerItem */
    public boolean func_77634_r() {
        return field_77700_c != null;
    }

    /** Forge: the stack left in the crafting grid / fuel slot after use (null: none) */
    public ItemStack getContainerItem(ItemStack stack) {
        return func_77634_r() ? new ItemStack(field_77700_c) : null;
    }

    /** Forge */
    public boolean hasContainerItem(ItemStack stack) {
        return func_77634_r();
    }

    /** getRarity */
    public EnumRarity func_77613_e(ItemStack stack) {
        return stack.func_77948_v() ? EnumRarity.rare : EnumRarity.common;
    }

    /** addInformation: tooltip lines */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced) {}

    /** registerIcons */
    public void func_94581_a(IIconRegister register) {
        field_77791_bV = register.func_94245_a(func_111208_A());
    }

    /** getIconFromDamage */
    public IIcon func_77617_a(int meta) {
        return field_77791_bV;
    }

    /** getSubItems: the stacks shown in a creative tab */
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /** onItemRightClick */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /** onItemUse: right click on a block */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side,
            float hitX, float hitY, float hitZ) {
        return false;
    }

    /** Forge: called before the block is activated */
    public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side,
            float hitX, float hitY, float hitZ) {
        return false;
    }

    /** onUpdate: each tick while in an inventory */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {}

    /** hitEntity */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    /** onBlockDestroyed */
    public boolean func_150894_a(ItemStack stack, World world, Block block, int x, int y, int z, EntityLivingBase entity) {
        return false;
    }

    /** getDigSpeed */
    public float func_150893_a(ItemStack stack, Block block) {
        return 1.0F;
    }

    /** getIsRepairable (anvil) */
    public boolean func_82789_a(ItemStack stack, ItemStack material) {
        return false;
    }

    /** Forge: may be repaired by combining */
    public boolean isRepairable() {
        return canRepair && func_77645_m();
    }

    /** getItemEnchantability */
    public int func_77619_b() {
        return 0;
    }

    /** getItemAttributeModifiers */
    public Multimap<String, AttributeModifier> func_111205_h() {
        return HashMultimap.create();
    }

    /** Forge: ticks while worn */
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {}

    /** Forge */
    public String getArmorTexture(ItemStack stack, Entity entity, int slot, String type) {
        return null;
    }

    /** Forge */
    public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, int slot) {
        return null;
    }

    /** Forge: a swing; true cancels it */
    public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) {
        return false;
    }

    /** Forge: left click on an entity; true cancels the attack */
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        return false;
    }

    /** ToolMaterial: a plain class (not an enum) so EnumHelper.addToolMaterial can simply construct one. */
    public static class ToolMaterial {
        public static final ToolMaterial WOOD = new ToolMaterial("WOOD", 0, 59, 2.0F, 0.0F, 15);
        public static final ToolMaterial STONE = new ToolMaterial("STONE", 1, 131, 4.0F, 1.0F, 5);
        public static final ToolMaterial IRON = new ToolMaterial("IRON", 2, 250, 6.0F, 2.0F, 14);
        public static final ToolMaterial EMERALD = new ToolMaterial("EMERALD", 3, 1561, 8.0F, 3.0F, 10);
        public static final ToolMaterial GOLD = new ToolMaterial("GOLD", 0, 32, 12.0F, 0.0F, 22);

        private final String name;
        private final int maxUses;
        private final float efficiency;
        private final float damage;
        private final int enchantability;

        /**
         * harvestLevel is taken but not stored, and there is no getter for it. The vanilla enum
         * keeps it and returns it from getHarvestLevel: 0 for WOOD and GOLD, 3 for EMERALD.
         */
        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            this.name = name;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damage = damage;
            this.enchantability = enchantability;
        }

        public String name() { return name; }
        /** getMaxUses */
        public int func_77997_a() { return maxUses; }
        /** getEfficiencyOnProperMaterial */
        public float func_77998_b() { return efficiency; }
        /** getDamageVsEntity */
        public float func_78000_c() { return damage; }
        /** getEnchantability */
        public int func_77995_e() { return enchantability; }

        @Override
        public String toString() {
            return name;
        }
    }
}

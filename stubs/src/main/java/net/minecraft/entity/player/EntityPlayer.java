// Stand-in for Minecraft 1.7.10 net.minecraft.entity.player.EntityPlayer (FineBotany build host): concrete here;
// `new EntityPlayer(world, name)` is a client-side player (EntityPlayerMP the server one). Inventory, capabilities,
// food, chat kept in `chat`, openGui through FML's gui handler, and a tick that posts PlayerTickEvent.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.ISpecialArmor;

public class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);   // inventory
    public Container field_71069_bz;                                     // inventoryContainer
    public Container field_71070_bA;                                     // openContainer
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities(); // capabilities
    protected FoodStats field_71100_bB = new FoodStats();                // foodStats
    /** Chat messages this player received (addChatMessage). */
    public List<IChatComponent> chat = new ArrayList<IChatComponent>();
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        field_71069_bz = new ContainerPlayer(field_71071_by, !world.field_72995_K, this);
        field_71070_bA = field_71069_bz;
        field_70130_N = 0.6F;
        field_70131_O = 1.8F;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
    }

    @Override
    public String func_70005_c_() { return name; }

    @Override
    public float func_70047_e() { return 1.62F; }  // eye height above the feet (posY)

    public FoodStats func_71024_bL() { return field_71100_bB; }  // getFoodStats

    public boolean func_70996_bM() {  // shouldHeal
        return func_110143_aJ() > 0F && func_110143_aJ() < func_110138_aP();
    }

    public void func_145747_a(IChatComponent message) {  // addChatMessage
        chat.add(message);
    }

    public void func_71016_p() {}  // sendPlayerAbilities (server players sync them)

    // ---- items ----

    public ItemStack func_71045_bC() { return field_71071_by.func_70448_g(); }  // getCurrentEquippedItem

    @Override
    public ItemStack func_71124_b(int slot) {
        return slot == 0 ? field_71071_by.func_70448_g() : field_71071_by.field_70460_b[slot - 1];
    }

    /** dropPlayerItemWithRandomChoice: the stack as an EntityItem in front of the player. */
    public EntityItem func_71019_a(ItemStack stack, boolean randomly) {
        // The randomly flag is ignored and no motion is set; Minecraft throws or scatters the
        // item.
        if (stack == null || stack.field_77994_a == 0) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        item.field_145804_b = 40;
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** attackTargetEntityWithCurrentItem: the attack-damage attribute as player damage; a landed hit is the held item's hitEntity. */
    public void func_71059_n(net.minecraft.entity.Entity target) {
        // Unlike Minecraft, there is no AttackEntityEvent, enchantment bonus, crit, knockback or
        // exhaustion; the attribute value alone is dealt.
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        ItemStack held = func_71045_bC();
        if (target.func_70097_a(DamageSource.func_76365_a(this), damage) && held != null && target instanceof EntityLivingBase) {
            held.func_77973_b().func_77644_a(held, (EntityLivingBase) target, this);
            // The spent stack is cleared without Forge's PlayerDestroyItemEvent.
            if (held.field_77994_a <= 0) field_71071_by.field_70462_a[field_71071_by.field_70461_c] = null;
        }
    }

    // ---- GUIs ----

    /**
     * FML openGui: a server player gets the handler's server element as its open container (a new window id, this
     * player listening); a client player gets the client element shown as Minecraft's current screen.
     */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) return;
        // Unlike FML, the server path sends no open-window message, so no client screen opens from
        // it.
        if (this instanceof EntityPlayerMP) {
            EntityPlayerMP mp = (EntityPlayerMP) this;
            Object element = handler.getServerGuiElement(id, this, world, x, y, z);
            if (element instanceof Container) {
                func_71053_j();
                Container container = (Container) element;
                container.field_75152_c = mp.func_71117_bO();
                field_71070_bA = container;
                container.func_75132_a(mp);
            }
        } else if (world.field_72995_K && Minecraft.func_71410_x() != null) {
            Object element = handler.getClientGuiElement(id, this, world, x, y, z);
            if (element instanceof GuiScreen) Minecraft.func_71410_x().func_147108_a((GuiScreen) element);
        }
    }

    public void func_71053_j() {  // closeScreen
        if (field_71070_bA != null && field_71070_bA != field_71069_bz) field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }

    // ---- ticking ----

    /** The host's player tick: same as onUpdate. */
    public void tickPlayer() {
        func_70071_h_();
    }

    /** onUpdate: PlayerTickEvent START, living update (swing, potions, items), open container sync, END. */
    @Override
    public void func_70071_h_() {

        FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        // Minecraft's sleep, item-use, food and stat handling in this tick is skipped here.
        if (!field_70170_p.field_72995_K && field_71070_bA != null) {
            if (!field_71070_bA.func_75145_c(this)) func_71053_j();
            else field_71070_bA.func_75142_b();
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void func_70636_d() {  // onLivingUpdate
        super.func_70636_d();
        // Unlike Minecraft, nearby items are never picked up here.
        field_71071_by.func_70429_k();
    }

    // ---- damage ----

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Minecraft still lets sources that can harm in creative through; here disabled damage
        // stops all of them.
        if (field_71075_bZ.field_75102_a) return false;
        return super.func_70097_a(source, amount);
    }

    @Override
    protected float func_70655_b(DamageSource source, float amount) {  // armour, ISpecialArmor first
        return ISpecialArmor.ArmorProperties.ApplyArmor(this, field_71071_by.field_70460_b, source, amount);
    }

    @Override
    public void func_70069_a(float distance) {  // fall: none while flight is allowed
        // Forge posts PlayerFlyableFallEvent in this case; nothing is posted here.
        if (!field_71075_bZ.field_75101_c) super.func_70069_a(distance);
    }

    // ---- NBT ----

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        // Minecraft also saves abilities, food, experience and ender items; this stub does not.
        tag.func_74782_a("Inventory", field_71071_by.func_70442_a(new NBTTagList()));
        tag.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        field_71071_by.func_70443_b(tag.func_150295_c("Inventory", 10));
        field_71071_by.field_70461_c = tag.func_74762_e("SelectedItemSlot");
    }
}

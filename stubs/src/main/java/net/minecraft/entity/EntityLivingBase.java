// Stand-in for Minecraft 1.7.10 net.minecraft.entity.EntityLivingBase (FineBotany build host): health with the
// max-health attribute, attributes (equipment modifiers applied on change), potion effects, damage with Forge's
// living events (attack, hurt, death, drops, fall, jump), hurt timers, arm swing and knockback.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.entity.ai.attributes.BaseAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    private BaseAttributeMap attributeMap;
    private float health;
    protected HashMap<Integer, PotionEffect> field_70713_bf;   // activePotionsMap
    private ItemStack[] equipment;                            // 0 held, 1-4 armour (boots first)
    private final ItemStack[] previousEquipment = new ItemStack[5];
    public int field_70737_aN;                 // hurtTime
    public int field_70738_aO;                 // maxHurtTime
    public int field_70172_ad;                 // hurtResistantTime
    public int field_70771_an = 20;            // maxHurtResistantTime
    protected float field_110153_bc;           // lastDamage
    public int field_70725_aQ;                 // deathTime
    protected boolean field_70729_aU;          // dead
    protected int field_70718_bc;              // recentlyHit
    protected EntityPlayer field_70717_bb;     // attackingPlayer
    public boolean field_82175_bq;             // isSwingInProgress
    public int field_110158_av;                // swingProgressInt
    public float field_70733_aJ;               // swingProgress
    public float field_70732_aI;               // prevSwingProgress
    public float field_70702_br, field_70701_bs;  // moveStrafing, moveForward
    protected boolean field_70703_bu;          // isJumping

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
    }

    @Override
    protected void func_70088_a() {}  // entityInit

    /** applyEntityAttributes */
    protected void func_110147_ax() {
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111267_a);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111266_c);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111263_d);
    }

    public BaseAttributeMap func_110140_aT() {  // getAttributeMap
        if (attributeMap == null) attributeMap = new BaseAttributeMap();
        return attributeMap;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {  // getEntityAttribute
        return func_110140_aT().func_111151_a(attribute);
    }

    // ---- health ----

    public float func_110143_aJ() { return health; }  // getHealth

    public void func_70606_j(float value) {  // setHealth
        health = Math.max(0F, Math.min(value, func_110138_aP()));
    }

    public float func_110138_aP() {  // getMaxHealth
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    public void func_70691_i(float amount) {  // heal
        if (health > 0F) func_70606_j(health + amount);
    }

    @Override
    public boolean func_70067_L() { return !field_70128_L; }

    // ---- equipment ----

    private ItemStack[] equipment() {
        if (equipment == null) equipment = new ItemStack[5];
        return equipment;
    }

    public ItemStack func_71124_b(int slot) { return equipment()[slot]; }        // getEquipmentInSlot
    /** Items' attribute modifiers follow what is held and worn (checked each tick). */
    private void updateEquipmentAttributes() {
        for (int i = 0; i < 5; i++) {
            ItemStack before = previousEquipment[i];
            ItemStack now = func_71124_b(i);
            // Minecraft compares whole stacks, damage and tags included; here only the item
            // counts, so a change of damage or tags alone leaves modifiers as they were.
            boolean same = before == null ? now == null : now != null && now.func_77973_b() == before.func_77973_b();
            if (!same) {
                if (before != null) func_110140_aT().func_111148_a(before.func_77973_b().func_111205_h());
                if (now != null) func_110140_aT().func_111147_b(now.func_77973_b().func_111205_h());
                previousEquipment[i] = now == null ? null : now.func_77946_l();
            }
        }
    }

    // ---- potions ----

    private Map<Integer, PotionEffect> potions() {
        if (field_70713_bf == null) field_70713_bf = new HashMap<Integer, PotionEffect>();
        return field_70713_bf;
    }

    public boolean func_70644_a(Potion potion) {  // isPotionActive
        return potions().containsKey(potion.field_76415_H);
    }

    public PotionEffect func_70660_b(Potion potion) {  // getActivePotionEffect
        return potions().get(potion.field_76415_H);
    }

    public void func_70690_d(PotionEffect effect) {  // addPotionEffect (a stronger or longer one replaces)
        // Minecraft also refuses effects the entity cannot take and applies a potion's attribute
        // modifiers when it is added; neither happens in this stub.
        PotionEffect old = potions().get(effect.func_76456_a());
        if (old == null) potions().put(effect.func_76456_a(), effect);
        else old.func_76452_a(effect);
    }

    public void func_82170_o(int id) {  // removePotionEffect
        potions().remove(id);
    }

    /** updatePotionEffects: each effect counts down; run-out ones go. */
    protected void func_70679_bo() {
        Iterator<PotionEffect> it = potions().values().iterator();
        while (it.hasNext()) {
            if (!it.next().func_76455_a(this)) it.remove();
        }
    }

    // ---- ticking ----

    @Override
    public void func_70071_h_() {  // onUpdate
        super.func_70071_h_();
        updateEquipmentAttributes();
        func_70636_d();
    }

    @Override
    public void func_70030_z() {  // onEntityUpdate
        super.func_70030_z();
        if (field_70737_aN > 0) field_70737_aN--;
        if (field_70172_ad > 0) field_70172_ad--;
        // Minecraft clears the attacking player once this timer is at 0; this stub keeps it.
        if (field_70718_bc > 0) field_70718_bc--;
        if (health <= 0F && ++field_70725_aQ >= 20 && !(this instanceof EntityPlayer)) func_70106_y();
        func_70679_bo();
    }

    /** onLivingUpdate */
    public void func_70636_d() {
        func_82168_bl();
    }

    /** getArmSwingAnimationEnd: haste shortens the swing, mining fatigue lengthens it. */
    private int func_82166_i() {
        if (func_70644_a(Potion.field_76422_e)) return 6 - (1 + func_70660_b(Potion.field_76422_e).func_76458_c());
        if (func_70644_a(Potion.field_76419_f)) return 6 + (1 + func_70660_b(Potion.field_76419_f).func_76458_c()) * 2;
        return 6;
    }

    public void func_71038_i() {  // swingItem
        if (!field_82175_bq || field_110158_av >= func_82166_i() / 2 || field_110158_av < 0) {
            field_110158_av = -1;
            field_82175_bq = true;
        }
    }

    protected void func_82168_bl() {  // updateArmSwingProgress
        int end = func_82166_i();
        field_70732_aI = field_70733_aJ;
        if (field_82175_bq) {
            field_110158_av++;
            if (field_110158_av >= end) {
                field_110158_av = 0;
                field_82175_bq = false;
            }
        } else {
            field_110158_av = 0;
        }
        field_70733_aJ = (float) field_110158_av / (float) end;
    }

    // ---- damage ----

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {  // attackEntityFrom
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        // Minecraft also refuses fire damage under fire resistance and wears a helmet on
        // falling-block hits; neither check is made here.
        if (field_70170_p.field_72995_K || health <= 0F) return false;
        boolean fresh = true;
        if (field_70172_ad > field_70771_an / 2F) {
            if (amount <= field_110153_bc) return false;
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
            fresh = false;
        } else {
            field_110153_bc = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
            field_70737_aN = field_70738_aO = 10;
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityPlayer) {
            field_70718_bc = 100;
            field_70717_bb = (EntityPlayer) attacker;
        }
        if (fresh && attacker != null) {
            double dx = attacker.field_70165_t - field_70165_t, dz = attacker.field_70161_v - field_70161_v;
            // With the attacker almost on top, Minecraft picks a small random direction and still
            // knocks back; the stub skips knockback.
            if (dx * dx + dz * dz > 1.0E-4D) func_70653_a(attacker, amount, dx, dz);
        }
        if (health <= 0F) func_70645_a(source);
        return true;
    }

    /** damageEntity: LivingHurtEvent (may change or cancel the amount), armour, then health. */
    protected void func_70665_d(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        // Minecraft then also lowers damage for resistance and takes it from absorption hearts
        // first; here health takes it all.
        amount = func_70655_b(source, event.ammount);
        if (amount <= 0F) return;
        func_70606_j(health - amount);
    }

    /** applyArmorCalculations */
    protected float func_70655_b(DamageSource source, float amount) {
        // Minecraft lowers damage that armour can block by the armour worn and damages that
        // armour; the stub returns every amount unchanged.
        return amount;
    }

    /** onDeath: LivingDeathEvent, then the drops (captured, LivingDropsEvent, spawned unless cancelled). */
    public void func_70645_a(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (field_70729_aU) return;
        field_70729_aU = true;
        if (!field_70170_p.field_72995_K) {
            captureDrops = true;
            capturedDrops.clear();
            // Minecraft takes looting from a killing player's weapon and adds equipment and rare
            // drops; here looting is always 0.
            func_70628_a(field_70718_bc > 0, 0);
            captureDrops = false;
            ArrayList<EntityItem> drops = new ArrayList<EntityItem>(capturedDrops);
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, field_70718_bc > 0, 0))) {
                for (EntityItem item : drops) field_70170_p.func_72838_d(item);
            }
        }
    }

    /** dropFewItems: subclasses drop their loot through func_70099_a. */
    protected void func_70628_a(boolean recentlyHit, int looting) {}

    public void func_70653_a(Entity attacker, float strength, double dx, double dz) {  // knockBack
        if (field_70146_Z.nextDouble() < func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e()) return;
        double len = Math.sqrt(dx * dx + dz * dz);
        field_70159_w /= 2D;
        field_70181_x /= 2D;
        field_70179_y /= 2D;
        field_70159_w -= dx / len * 0.4D;
        field_70181_x = Math.min(0.4D, field_70181_x + 0.4D);
        field_70179_y -= dz / len * 0.4D;
    }

    /** fall: LivingFallEvent (cancel = no damage), then damage past 3 blocks. */
    @Override
    public void func_70069_a(float distance) {
        LivingFallEvent event = new LivingFallEvent(this, distance);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        int jump = func_70644_a(Potion.field_76430_j) ? func_70660_b(Potion.field_76430_j).func_76458_c() + 1 : 0;
        int damage = (int) Math.ceil(event.distance - 3.0F - jump);
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, damage);
    }

    /** jump: 0.42 up (more with jump boost), then LivingJumpEvent. */
    public void func_70664_aZ() {
        field_70181_x = 0.41999998688697815D;
        if (func_70644_a(Potion.field_76430_j)) field_70181_x += (func_70660_b(Potion.field_76430_j).func_76458_c() + 1) * 0.1F;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    // ---- NBT ----

    @Override
    protected void func_70014_b(NBTTagCompound tag) {  // writeEntityToNBT
        // Minecraft also saves potion effects, attributes, death time and absorption; only health
        // and hurt time are kept here.
        tag.func_74776_a("HealF", health);
        tag.func_74777_a("HurtTime", (short) field_70737_aN);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {  // readEntityFromNBT
        if (tag.func_74764_b("HealF")) func_70606_j(tag.func_74760_g("HealF"));
        field_70737_aN = tag.func_74765_d("HurtTime");
    }
}

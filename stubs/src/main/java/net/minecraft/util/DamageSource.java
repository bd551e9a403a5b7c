// Stand-in for Minecraft 1.7.10 net.minecraft.util.DamageSource (FineBotany build host): only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public static DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    /** magic */
    public static DamageSource field_76376_m = new DamageSource("magic").func_76348_h();
    /** wither */
    public static DamageSource field_82727_n = new DamageSource("wither").func_76348_h();

    /** damageType */
    public String field_76373_n;
    private boolean unblockable;

    public DamageSource(String type) {
        field_76373_n = type;
    }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    /** setDamageBypassesArmor */
    protected DamageSource func_76348_h() {
        // This stub only sets the unblockable flag; the game's version also sets the hunger cost
        // of the damage to zero.
        unblockable = true;
        return this;
    }

    /** isUnblockable */
    public boolean func_76363_c() {
        return unblockable;
    }

    /** getDamageType */
    public String func_76355_l() {
        return field_76373_n;
    }

    /** getEntity: the one responsible */
    public Entity func_76346_g() {
        return null;
    }
}

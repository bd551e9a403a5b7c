// Stand-in for Minecraft 1.7.10 net.minecraft.potion.Potion (FineBotany build host): the potions the mod and the
// other stand-ins name, by their game ids; regeneration, poison and wither act on their entity as the game's do.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class Potion {
    /** potionTypes by id */
    public static final Potion[] field_76425_a = new Potion[32];
    public static final Potion field_76424_c = new Potion(1);  // moveSpeed
    public static final Potion field_76422_e = new Potion(3);  // digSpeed (haste)
    public static final Potion field_76419_f = new Potion(4);  // digSlowdown
    public static final Potion field_76430_j = new Potion(8);  // jump
    public static final Potion field_76428_l = new Potion(10); // regeneration
    public static final Potion field_76439_r = new Potion(16); // nightVision
    public static final Potion field_76436_u = new Potion(19); // poison
    public static final Potion field_82731_v = new Potion(20); // wither

    /** id */
    public final int field_76415_H;

    protected Potion(int id) {
        field_76415_H = id;
        field_76425_a[id] = this;
    }

    /** performEffect: one pulse of a lasting effect */
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        // Ids other than these three do nothing in this stub, while the game's performEffect also
        // handles hunger and instant health and damage.
        if (this == field_76428_l) {
            if (entity.func_110143_aJ() < entity.func_110138_aP()) entity.func_70691_i(1.0F);
        } else if (this == field_76436_u) {
            if (entity.func_110143_aJ() > 1.0F) entity.func_70097_a(DamageSource.field_76376_m, 1.0F);
        } else if (this == field_82731_v) {
            entity.func_70097_a(DamageSource.field_82727_n, 1.0F);
        }
    }

    /** isReady: whether this tick pulses (regeneration every 50 ticks, poison 25, wither 40; halved per level) */
    public boolean func_76397_a(int duration, int amplifier) {
        int interval;
        if (this == field_76428_l) interval = 50 >> amplifier;
        else if (this == field_76436_u) interval = 25 >> amplifier;
        else if (this == field_82731_v) interval = 40 >> amplifier;
        else return false;
        return interval <= 0 || duration % interval == 0;
    }
}

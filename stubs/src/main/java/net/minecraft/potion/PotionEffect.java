// Stand-in for Minecraft 1.7.10 net.minecraft.potion.PotionEffect (FineBotany build host): only what the mod calls.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect {
    private final int potionID;
    private int duration;
    private int amplifier;
    private boolean ambient;

    public PotionEffect(int id, int duration) {
        this(id, duration, 0);
    }

    public PotionEffect(int id, int duration, int amplifier) {
        this(id, duration, amplifier, false);
    }

    public PotionEffect(int id, int duration, int amplifier, boolean ambient) {
        potionID = id;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public PotionEffect(PotionEffect other) {
        this(other.potionID, other.duration, other.amplifier, other.ambient);
    }

    /** combine: a stronger or (same level) longer effect replaces this one's values */
    public void func_76452_a(PotionEffect other) {
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
        } else if (other.amplifier == amplifier && duration < other.duration) {
            duration = other.duration;
        } else if (!other.ambient && ambient) {
            ambient = false;
        }
    }

    /** getPotionID */
    public int func_76456_a() {
        return potionID;
    }

    /** getDuration (ticks left) */
    public int func_76459_b() {
        return duration;
    }

    /** getAmplifier (0 = level I) */
    public int func_76458_c() {
        return amplifier;
    }

    /** onUpdate: one tick; false once it has run out */
    public boolean func_76455_a(EntityLivingBase entity) {
        if (duration > 0) {
            Potion potion = Potion.field_76425_a[potionID];
            // An id with no Potion only counts down in this stub; the game's onUpdate looks it up
            // without a null check.
            if (potion != null && potion.func_76397_a(duration, amplifier)) potion.func_76394_a(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }
}

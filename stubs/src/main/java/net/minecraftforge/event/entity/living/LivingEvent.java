// Stand-in for Forge 1.7.10 net.minecraftforge.event.entity.living.LivingEvent (FineBotany build host).
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.EntityLivingBase;

public class LivingEvent extends Event {
    public final EntityLivingBase entityLiving;

    public LivingEvent(EntityLivingBase entity) {
        entityLiving = entity;
    }

    /** Posted after a living entity set its jump motion; handlers may change field_70181_x. */
    public static class LivingJumpEvent extends LivingEvent {
        public LivingJumpEvent(EntityLivingBase e) {
            super(e);
        }
    }
}

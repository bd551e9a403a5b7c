// Stand-in for Forge 1.7.10 net.minecraftforge.common.ISpecialArmor (FineBotany build host): armour that decides
// its own absorption and durability loss. ArmorProperties.ApplyArmor is the damage reduction a living entity
// runs over its armour slots (special armour is asked and damaged through damageArmor; plain armour wears).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

public interface ISpecialArmor {
    ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot);

    int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot);

    void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot);

    class ArmorProperties implements Comparable<ArmorProperties> {
        public int Priority;
        public int AbsorbMax;
        public double AbsorbRatio;
        public int Slot;

        public ArmorProperties(int priority, double ratio, int max) {
            Priority = priority;
            AbsorbRatio = ratio;
            AbsorbMax = max;
        }

        /**
         * Reduces damage by the armour in inventory (index = slot); returns what gets through. Higher priority
         * absorbs first; within a priority the ratios add up (scaled down to 1 at most), each capped at AbsorbMax.
         * Each absorbing piece loses max(1, absorbed) durability.
         */
        public static float ApplyArmor(EntityLivingBase entity, ItemStack[] inventory, DamageSource source, double damage) {
            List<ArmorProperties> props = new ArrayList<ArmorProperties>();
            for (int slot = 0; slot < inventory.length; slot++) {
                ItemStack stack = inventory[slot];
                if (stack == null) continue;
                ArmorProperties prop = null;
                if (stack.func_77973_b() instanceof ISpecialArmor) {
                    ArmorProperties p = ((ISpecialArmor) stack.func_77973_b()).getProperties(entity, stack, source, damage, slot);
                    prop = new ArmorProperties(p.Priority, p.AbsorbRatio, p.AbsorbMax);
                } else if (stack.func_77973_b() instanceof ItemArmor && !source.func_76363_c()) {
                    ItemArmor armor = (ItemArmor) stack.func_77973_b();
                    prop = new ArmorProperties(0, armor.field_77879_b / 25D, stack.func_77958_k() + 1 - stack.func_77960_j());
                }
                if (prop != null) {
                    prop.Slot = slot;
                    props.add(prop);
                }
            }
            Collections.sort(props);
            int i = 0;
            while (i < props.size()) {
                int end = i;
                double total = 0;
                while (end < props.size() && props.get(end).Priority == props.get(i).Priority) total += props.get(end++).AbsorbRatio;
                double scale = total > 1 ? 1 / total : 1;
                double absorbedHere = 0;
                for (int k = i; k < end; k++) {
                    ArmorProperties prop = props.get(k);
                    double absorb = Math.min(damage * prop.AbsorbRatio * scale, prop.AbsorbMax);
                    if (absorb <= 0) continue;
                    absorbedHere += absorb;
                    ItemStack stack = inventory[prop.Slot];
                    int itemDamage = (int) Math.max(1, absorb);
                    if (stack.func_77973_b() instanceof ISpecialArmor)
                        ((ISpecialArmor) stack.func_77973_b()).damageArmor(entity, stack, source, itemDamage, prop.Slot);
                    else
                        stack.func_77972_a(itemDamage, entity);
                    if (stack.field_77994_a <= 0) inventory[prop.Slot] = null;
                }
                damage = Math.max(0, damage - absorbedHere);
                i = end;
            }
            return (float) damage;
        }

        @Override
        public int compareTo(ArmorProperties o) {
            return o.Priority != Priority ? o.Priority - Priority : Slot - o.Slot;  // highest priority first
        }
    }
}

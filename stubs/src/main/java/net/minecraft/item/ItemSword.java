// Stand-in for Minecraft 1.7.10 net.minecraft.item.ItemSword (FineBotany build host): only what the mod calls.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.init.Blocks;

public class ItemSword extends Item {
    /** attack damage: 4 + the material's */
    private final float field_150934_a;
    private final Item.ToolMaterial field_150933_b;

    public ItemSword(Item.ToolMaterial material) {
        field_150933_b = material;
        field_77777_bU = 1;
        func_77656_e(material.func_77997_a());
        // Unlike the real sword, no combat creative tab is set.
        field_150934_a = 4.0F + material.func_78000_c();
    }

    @Override
    public float func_150893_a(ItemStack stack, Block block) {
        // The real sword gives 1.5 only for plant, vine, coral, leaves and gourd materials and 1.0
        // for other blocks; here every block other than that one gets 1.5.
        return block == Blocks.field_150321_G ? 15.0F : 1.5F;
    }

    /** hitEntity: one point of wear */
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override
    public int func_77619_b() {
        return field_150933_b.func_77995_e();
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h() {
        Multimap<String, AttributeModifier> map = super.func_111205_h();
        map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                new AttributeModifier(field_111210_e, "Weapon modifier", field_150934_a, 0));
        return map;
    }
}

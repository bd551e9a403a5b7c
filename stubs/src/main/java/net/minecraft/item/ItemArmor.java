// Stand-in for Minecraft 1.7.10 net.minecraft.item.ItemArmor (FineBotany build host): only what the mod calls.
// Armour types: 0 helmet, 1 chestplate, 2 leggings, 3 boots.
package net.minecraft.item;

public class ItemArmor extends Item {
    private static final int[] MAX_DAMAGE_ARRAY = {11, 16, 15, 13};

    /** armorType */
    public final int field_77881_a;
    /** damageReduceAmount */
    public final int field_77879_b;
    /** renderIndex */
    public final int field_77880_c;
    private final ArmorMaterial field_77878_bZ;

    /**
     * Unlike the real armour constructor, this one puts the piece on no creative tab and registers
     * no dispenser behaviour.
     */
    public ItemArmor(ArmorMaterial material, int renderIndex, int type) {
        field_77878_bZ = material;
        field_77881_a = type;
        field_77880_c = renderIndex;
        field_77879_b = material.func_78044_b(type);
        func_77656_e(material.func_78046_a(type));
        field_77777_bU = 1;
    }

    @Override
    public int func_77619_b() {
        return field_77878_bZ.func_78045_a();
    }

    /** ArmorMaterial: a plain class (not an enum) so EnumHelper.addArmorMaterial can simply construct one. */
    public static class ArmorMaterial {
        public static final ArmorMaterial CLOTH = new ArmorMaterial("CLOTH", 5, new int[] {1, 3, 2, 1}, 15);
        public static final ArmorMaterial CHAIN = new ArmorMaterial("CHAIN", 15, new int[] {2, 5, 4, 1}, 12);
        public static final ArmorMaterial IRON = new ArmorMaterial("IRON", 15, new int[] {2, 6, 5, 2}, 9);
        public static final ArmorMaterial GOLD = new ArmorMaterial("GOLD", 7, new int[] {2, 5, 3, 1}, 25);
        public static final ArmorMaterial DIAMOND = new ArmorMaterial("DIAMOND", 33, new int[] {3, 8, 6, 3}, 10);

        private final String name;
        private final int maxDamageFactor;
        private final int[] damageReduction;
        private final int enchantability;

        public ArmorMaterial(String name, int maxDamageFactor, int[] damageReduction, int enchantability) {
            this.name = name;
            this.maxDamageFactor = maxDamageFactor;
            this.damageReduction = damageReduction;
            this.enchantability = enchantability;
        }

        public String name() { return name; }

        /** getDurability of a piece */
        public int func_78046_a(int type) {
            return MAX_DAMAGE_ARRAY[type] * maxDamageFactor;
        }

        /** getDamageReductionAmount of a piece */
        public int func_78044_b(int type) {
            return damageReduction[type];
        }

        /** getEnchantability */
        public int func_78045_a() {
            return enchantability;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

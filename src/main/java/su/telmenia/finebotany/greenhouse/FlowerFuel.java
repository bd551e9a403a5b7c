package su.telmenia.finebotany.greenhouse;

import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraftforge.oredict.OreDictionary;

import vazkii.botania.common.block.ModBlocks;

/**
 * Правило, как цветок копит ману для теплицы: отдельно «подходит ли» предмет
 * в качестве топлива и «сколько маны за него». Регистрируется в {@link GreenhouseFuels}.
 */
public abstract class FlowerFuel
{

    /** Подходит ли предмет как топливо для этого цветка? */
    public abstract boolean matches(ItemStack stack);

    /** Мана за один такой предмет (вызывать после matches == true). */
    public abstract int getMana(ItemStack stack);

    /** Фиксированная мана. */
    public static class Fixed extends FlowerFuel
    {
        private final int mana;
        private final ItemStack[] accepted;

        /**
         * The template array is stored as given.
         */
        public Fixed(int mana, ItemStack... accepted)
        {
            this.mana = mana;
            this.accepted = accepted;
        }

        @Override
        public boolean matches(ItemStack stack)
        {
            // Items and metadata are compared, NBT is not.
            if (stack == null || stack.func_77973_b() == null) return false;
            for (ItemStack template : accepted)
            {
                // Null templates are skipped instead of failing the whole check.
                if (template == null || template.func_77973_b() != stack.func_77973_b()) continue;
                // A template with wildcard metadata accepts any metadata of that item.
                if (template.func_77960_j() == OreDictionary.WILDCARD_VALUE || template.func_77960_j() == stack.func_77960_j())
                    return true;
            }
            return false;
        }

        @Override
        public int getMana(ItemStack stack)
        {
            return mana;
        }
    }

    /** По пищевой ценности: hunger² × 64, не больше 8000. */
    public static class Food extends FlowerFuel
    {
        private static final int MAX_MANA = 8000;

        @Override
        public boolean matches(ItemStack stack)
        {
            // Any ItemFood counts, whatever its hunger value.
            return stack != null && stack.func_77973_b() instanceof ItemFood;
        }

        @Override
        public int getMana(ItemStack stack)
        {
            int hunger = ((ItemFood) stack.func_77973_b()).func_150905_g(stack);
            return Math.min(MAX_MANA, hunger * hunger * 64);
        }
    }

    /** По времени горения в печи: burnTime (не больше 32000) × 3/4. */
    public static class Burnable extends FlowerFuel
    {
        /**
         * With the cap, one item gives at most 32000·3/4 = 24000 mana.
         */
        private static final int BURN_CAP = 32000;

        @Override
        public boolean matches(ItemStack stack)
        {
            return burnTime(stack) > 0;
        }

        @Override
        public int getMana(ItemStack stack)
        {
            return burnTime(stack) * 3 / 4;
        }

        private static int burnTime(ItemStack stack)
        {
            if (stack == null || stack.func_77973_b() == null) return 0;
            // Items that leave a container behind are not accepted as fuel.
            if (stack.func_77973_b().hasContainerItem(stack)) return 0;
            // The Botania mana spreader is kept out even though the furnace gives it a burn time.
            if (stack.func_77973_b() == Item.func_150898_a(ModBlocks.spreader)) return 0;
            return Math.min(BURN_CAP, TileEntityFurnace.func_145952_a(stack));
        }
    }

}

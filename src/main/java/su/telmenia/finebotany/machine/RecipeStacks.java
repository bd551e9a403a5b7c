package su.telmenia.finebotany.machine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import vazkii.botania.common.block.ModBlocks;

/** Небольшие проверки стеков для рецептов и мониторинга машин. */
public final class RecipeStacks {
    private RecipeStacks() {
    }

    /** true только для живого камня с метой 0. */
    public static boolean isLivingrock(ItemStack stack) {
        // Matches only the livingrock block item with metadata 0; any other metadata, or a null
        // stack, gives false.
        return stack != null
                && stack.func_77973_b() == Item.func_150898_a(ModBlocks.livingrock)
                && stack.func_77960_j() == 0;
    }

    /** Копия стека ровно на 1 элемент. */
    public static ItemStack single(ItemStack stack) {
        // Works on a copy, so the caller's stack keeps its size. A null stack throws here.
        ItemStack copy = stack.func_77946_l();
        copy.field_77994_a = 1;
        return copy;
    }

    /** Выбрасывает опустевшие (или null) стеки, не мутируя исходник. */
    public static List<ItemStack> compact(List<ItemStack> stacks) {
        List<ItemStack> out = new ArrayList<ItemStack>();
        for (ItemStack stack : stacks) {
            // Keeps the same stack objects rather than copies, so changes to them show up in both
            // lists. A stack whose item is null counts as empty.
            if (stack != null && stack.func_77973_b() != null && stack.field_77994_a > 0) out.add(stack);
        }
        return out;
    }
}

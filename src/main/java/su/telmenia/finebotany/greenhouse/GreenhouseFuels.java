package su.telmenia.finebotany.greenhouse;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import vazkii.botania.common.item.block.ItemBlockSpecialFlower;

/**
 * Таблица топлива теплицы: тип цветка (ItemBlockSpecialFlower.getType) → {@link FlowerFuel}.
 * <p>
 * Базово: endoflame (по времени горения), gourmaryllis (по еде),
 * kekimurus (фиксированная мана).
 */
public final class GreenhouseFuels
{

    /** тип цветка → правило копления */
    private static final Map<String, FlowerFuel> FUELS = new LinkedHashMap<String, FlowerFuel>();

    /** мана за одно топливо kekimurus */
    private static final int KEKIMURUS_MANA = 10800;

    private GreenhouseFuels()
    {
    }

    /** Базовые правила. */
    public static void init()
    {
        register("endoflame", new FlowerFuel.Burnable());
        register("gourmaryllis", new FlowerFuel.Food());
        register("kekimurus", new FlowerFuel.Fixed(KEKIMURUS_MANA, new ItemStack(Items.field_151105_aU)));
    }

    /**
     * Read-only live view: later registrations show up in it.
     */
    public static Collection<String> getFlowerTypes()
    {
        return Collections.unmodifiableCollection(FUELS.keySet());
    }

    /** Регистрация правила копления для типа цветка. */
    public static void register(String flowerType, FlowerFuel rule)
    {
        FUELS.put(flowerType, rule);
    }

    /** Правило копления для цветка или null, если для него правила нет. */
    public static FlowerFuel forFlower(ItemStack flowerStack)
    {
        // A flower with no type, or with no rule for its type, gives null.
        String type = getFlowerType(flowerStack);
        return type == null ? null : FUELS.get(type);
    }

    /** Есть ли правило копления для этого цветка. */
    public static boolean isUsableFlower(ItemStack flowerStack)
    {
        return forFlower(flowerStack) != null;
    }

    /** Подходит ли предмет как топливо хотя бы по одному правилу. */
    public static boolean isFuel(ItemStack stack)
    {
        if (stack == null) return false;
        for (FlowerFuel rule : FUELS.values())
        {
            if (rule.matches(stack)) return true;
        }
        return false;
    }

    /** Тип особого цветка или null. */
    public static String getFlowerType(ItemStack stack)
    {
        if (stack == null) return null;
        if (!(stack.func_77973_b() instanceof ItemBlockSpecialFlower)) return null;

        String type = ItemBlockSpecialFlower.getType(stack);
        // An empty type is treated the same as no type.
        return type == null || type.isEmpty() ? null : type;
    }

}

// Stand-in for FML 1.7.10 cpw.mods.fml.common.registry.GameData (FineBotany build host): the vanilla registries.
package cpw.mods.fml.common.registry;

import net.minecraft.item.Item;
import net.minecraft.util.RegistryNamespaced;

public class GameData {
    public static RegistryNamespaced getItemRegistry() {
        // FML returns its own controlled registry type here; this method returns the plain vanilla
        // one.
        return Item.field_150901_e;
    }
}

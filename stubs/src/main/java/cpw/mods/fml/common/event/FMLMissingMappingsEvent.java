// Stand-in for FML 1.7.10 cpw.mods.fml.common.event.FMLMissingMappingsEvent (FineBotany build host): the
// saved names the registries no longer know; a handler may remap each to a block or item of its own type.
package cpw.mods.fml.common.event;

import java.util.Collections;
import java.util.List;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class FMLMissingMappingsEvent {
    /**
     * Only DEFAULT and REMAP exist here, whereas FML also has IGNORE, WARN, FAIL and the
     * block-only and item-only actions, with ignore, warn and fail methods to set them.
     */
    public enum Action { DEFAULT, REMAP }

    private final List<MissingMapping> missing;

    public FMLMissingMappingsEvent(List<MissingMapping> missing) {
        this.missing = missing;
    }

    public List<MissingMapping> getAll() {
        return Collections.unmodifiableList(missing);
    }

    public static class MissingMapping {
        public final GameRegistry.Type type;
        public final String name;
        public final int id;
        private Action action = Action.DEFAULT;
        private Object target;

        public MissingMapping(GameRegistry.Type type, String name, int id) {
            this.type = type;
            this.name = name;
            this.id = id;
        }

        public void remap(Block target) {
            if (type != GameRegistry.Type.BLOCK) throw new IllegalArgumentException("Can't remap an item to a block");
            setRemap(target);
        }

        public void remap(Item target) {
            if (type != GameRegistry.Type.ITEM) throw new IllegalArgumentException("Can't remap a block to an item");
            setRemap(target);
        }

        private void setRemap(Object target) {
            if (target == null) throw new NullPointerException("remap target is null");
            this.action = Action.REMAP;
            this.target = target;
        }

        public Action getAction() {
            return action;
        }

        /** The block or item given to remap, else null. */
        public Object getTarget() {
            return target;
        }
    }
}

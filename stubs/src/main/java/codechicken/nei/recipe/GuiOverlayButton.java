// Stand-in for Not Enough Items (1.7.10) codechicken.nei.recipe.GuiOverlayButton (FineBotany build host): only what the mod calls.
package codechicken.nei.recipe;

import codechicken.nei.PositionedStack;

public class GuiOverlayButton {
    public static class ItemOverlayState {
        private final PositionedStack slot;
        private final boolean present;

        public ItemOverlayState(PositionedStack slot, boolean isPresent) {
            this.slot = slot;
            this.present = isPresent;
        }

        public PositionedStack getSlot() {
            return slot;
        }

        public boolean isPresent() {
            return present;
        }
    }
}

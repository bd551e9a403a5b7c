// Stand-in for Not Enough Items (1.7.10) codechicken.nei.recipe.HandlerInfo (FineBotany build host): only what the mod calls.
package codechicken.nei.recipe;

import net.minecraft.item.ItemStack;

/** How NEI shows a recipe handler's tab. */
public class HandlerInfo {
    /**
     * The stub keeps only the names, the display stack, the height and the recipes per page; NEI's
     * HandlerInfo also holds layout settings such as width, which cannot be set here.
     */
    private final String handlerName, modName, modId;
    private ItemStack displayStack;
    private int height = 65;
    private int maxRecipesPerPage = 1;

    private HandlerInfo(String handlerName, String modName, String modId) {
        this.handlerName = handlerName;
        this.modName = modName;
        this.modId = modId;
    }

    public String getHandlerName() { return handlerName; }
    public String getModName() { return modName; }
    public String getModId() { return modId; }
    public ItemStack getItemStack() { return displayStack; }
    public int getHeight() { return height; }
    public int getMaxRecipesPerPage() { return maxRecipesPerPage; }

    public static class Builder {
        private final HandlerInfo info;

        public Builder(String handlerName, String modName, String modId) {
            info = new HandlerInfo(handlerName, modName, modId);
        }

        public Builder setDisplayStack(ItemStack stack) {
            info.displayStack = stack;
            return this;
        }

        public Builder setHeight(int height) {
            info.height = height;
            return this;
        }

        public Builder setMaxRecipesPerPage(int max) {
            info.maxRecipesPerPage = Math.max(1, max);
            return this;
        }

        public HandlerInfo build() {
            return info;
        }
    }
}

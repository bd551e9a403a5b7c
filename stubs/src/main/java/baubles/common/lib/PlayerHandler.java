// Stand-in for Baubles (1.7.10) baubles.common.lib.PlayerHandler (FineBotany build host): only what the mod calls.
package baubles.common.lib;

import baubles.common.container.InventoryBaubles;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.player.EntityPlayer;

public class PlayerHandler {
    private static final Map<String, InventoryBaubles> playerBaubles = new HashMap<String, InventoryBaubles>();

    /** The bauble slots of the player, by name (created empty on first use). */
    public static InventoryBaubles getPlayerBaubles(EntityPlayer player) {
        InventoryBaubles inv = playerBaubles.get(player.func_70005_c_());
        if (inv == null) playerBaubles.put(player.func_70005_c_(), inv = new InventoryBaubles());
        return inv;
    }
}

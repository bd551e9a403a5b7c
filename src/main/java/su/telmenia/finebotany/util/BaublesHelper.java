package su.telmenia.finebotany.util;

import baubles.common.lib.PlayerHandler;

import cpw.mods.fml.common.Loader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.lib.LibMod;

/**
 * Reads the Baubles slots without failing when Baubles is absent.
 *
 * <p>The loader check runs before {@link Loaded} is ever touched, so a caller on a
 * server without Baubles never loads a class that references Baubles at all.</p>
 */
public final class BaublesHelper {

    private BaublesHelper() {
    }

    /**
     * @return the equipped baubles, or an empty list when Baubles is not installed.
     */
    public static List<ItemStack> getBaubles(EntityPlayer player) {
        // The loader check must come first, so that Loaded is reached only when Baubles is
        // present.
        return !Loader.isModLoaded(LibMod.MODID_BAUBLES) ? Collections.<ItemStack>emptyList() : Loaded.get(player);
    }

    /**
     * Reached only once Baubles is confirmed loaded; kept separate so {@code
     * baubles.*} is never loaded on a server without it.
     */
    private static final class Loaded {

        static List<ItemStack> get(EntityPlayer player) {
            // The list is a fixed-size view backed by the Baubles array. Calling set writes
            // through to it, and calling add or remove throws.
            return Arrays.asList(PlayerHandler.getPlayerBaubles(player).stackList);
        }
    }
}

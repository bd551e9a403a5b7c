/*
 * Opens machine screens: the server side looks up the tile entity at the given coordinates and
 * pairs it with the container for that GUI id, while the client side hands the same id and tile to
 * the proxy.
 */
package su.telmenia.finebotany.network;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import su.telmenia.finebotany.FineBotany;
import su.telmenia.finebotany.ae2.AE2GuiHandler;
import su.telmenia.finebotany.block.tile.TileCatalystProcessor;
import su.telmenia.finebotany.block.tile.TileGreenhouse;
import su.telmenia.finebotany.client.gui.ContainerCatalystProcessor;
import su.telmenia.finebotany.client.gui.ContainerGreenhouse;
import su.telmenia.finebotany.compat.AE2;
import su.telmenia.finebotany.lib.LibGuiIds;

public class GuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // The lookup happens once, before the switch, so the AE2 branch gets the same tile. It can
        // be null when the block has no tile entity.
        TileEntity tile = world.func_147438_o(x, y, z);
        switch (id) {
            case LibGuiIds.CATALYST_PROCESSOR:
                // If the tile is missing or of another type, instanceof fails and null is
                // returned, so no screen opens.
                return tile instanceof TileCatalystProcessor
                        ? new ContainerCatalystProcessor(player.field_71071_by, (TileCatalystProcessor) tile) : null;
            case LibGuiIds.GREENHOUSE:
                return tile instanceof TileGreenhouse
                        ? new ContainerGreenhouse(player.field_71071_by, (TileGreenhouse) tile) : null;
            default:
                // Остальные id обрабатывает AE2GuiHandler, если AE2 загружен.
                return AE2.loaded() ? AE2GuiHandler.getServerGuiElement(id, player, tile) : null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // The id must match the one the server used, so the client screen pairs with that
        // container.
        return FineBotany.proxy.createGui(id, player, world.func_147438_o(x, y, z));
    }
}

/*
 * Maps a GUI id and a tile entity to the container on the server or the screen on the client, for
 * the magic assembler and the pattern encoder. Both methods use the same id switch, so each id
 * pairs a container with the screen built from the same arguments. The caller supplies the tile.
 */
package su.telmenia.finebotany.ae2;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

import su.telmenia.finebotany.block.tile.TilePatternEncoder;
import su.telmenia.finebotany.client.gui.ContainerMagicAssembler;
import su.telmenia.finebotany.client.gui.ContainerPatternEncoder;
import su.telmenia.finebotany.client.gui.GuiMagicAssembler;
import su.telmenia.finebotany.client.gui.GuiPatternEncoder;
import su.telmenia.finebotany.lib.LibGuiIds;

/**
 * GUI routing for the AE2 blocks; returns null when the id or tile does not match.
 */
public final class AE2GuiHandler {

    private AE2GuiHandler() {}

    /**
     * Each case checks the tile's class before casting, so a wrong tile under a known id gives
     * null rather than a ClassCastException.
     */
    public static Object getServerGuiElement(int id, EntityPlayer player, TileEntity tile) {
        switch (id) {
            case LibGuiIds.MAGIC_ASSEMBLER:
                return tile instanceof TileMagicAssembler
                        ? new ContainerMagicAssembler(player.field_71071_by, (TileMagicAssembler) tile)
                        : null;
            case LibGuiIds.PATTERN_ENCODER:
                return tile instanceof TilePatternEncoder
                        ? new ContainerPatternEncoder(player.field_71071_by, (TilePatternEncoder) tile)
                        : null;
            default:
                return null;
        }
    }

    /**
     * Mirrors getServerGuiElement case for case, so a new id must be added to both methods or one
     * side gets null.
     */
    public static Object getClientGuiElement(int id, EntityPlayer player, TileEntity tile) {
        switch (id) {
            case LibGuiIds.MAGIC_ASSEMBLER:
                return tile instanceof TileMagicAssembler
                        ? new GuiMagicAssembler(player.field_71071_by, (TileMagicAssembler) tile)
                        : null;
            case LibGuiIds.PATTERN_ENCODER:
                return tile instanceof TilePatternEncoder
                        ? new GuiPatternEncoder(player.field_71071_by, (TilePatternEncoder) tile)
                        : null;
            default:
                return null;
        }
    }
}

/*
 * Carries one action from the pattern encoder's GUI from client to server: the block coordinates,
 * an action code, an index and an optional item stack. toBytes and fromBytes serialize these in
 * the same fixed order. On the server, onMessage takes the sending player. It drops the request if
 * the block centre is out of reach or the tile there is not a TilePatternEncoder. Otherwise it
 * dispatches the action code to one encoder method. What the index means depends on the action.
 */
package su.telmenia.finebotany.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import su.telmenia.finebotany.block.tile.TilePatternEncoder;

/**
 * Действие игрока в GUI кодировальни.
 * Сервер проверяет дистанцию до блока и тип тайла, затем применяет действие.
 */
public class PacketEncoderAction implements IMessage, IMessageHandler<PacketEncoderAction, IMessage> {

    /**
     * Codes travel as a single byte, so both sides must use the same values; a code not listed
     * here hits the default branch and does nothing.
     */
    public static final byte ACTION_SET_GHOST = 0;
    public static final byte ACTION_CYCLE_MACHINE = 1;
    public static final byte ACTION_ENCODE = 2;
    public static final byte ACTION_CLEAR = 3;
    public static final byte ACTION_CYCLE_RECIPE = 4;

    /**
     * Compared against a squared distance, so 64 allows up to 8 blocks from the block centre.
     */
    private static final double REACH_SQ = 64.0;

    private int x, y, z;
    private byte action;
    /**
     * Slot number for ACTION_SET_GHOST and a boolean flag (non-zero or zero) for
     * ACTION_CYCLE_MACHINE; the other actions ignore it.
     */
    private int index;
    private ItemStack stack;

    /**
     * The network wrapper needs a no-argument constructor to create the message before calling
     * fromBytes.
     */
    public PacketEncoderAction() {}

    public PacketEncoderAction(int x, int y, int z, byte action, int index, ItemStack stack) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.action = action;
        this.index = index;
        this.stack = stack;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Must read fields in exactly the order toBytes writes them; changing one side without the
        // other misreads every later field.
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        action = buf.readByte();
        index = buf.readInt();
        // A presence flag comes before the stack, so a null stack survives the round trip as null.
        stack = buf.readBoolean() ? ByteBufUtils.readItemStack(buf) : null;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeByte(action);
        buf.writeInt(index);
        buf.writeBoolean(stack != null);
        if (stack != null) ByteBufUtils.writeItemStack(buf, stack);
    }

    @Override
    public IMessage onMessage(PacketEncoderAction message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player == null || player.field_70170_p == null) return null;
        // A request is dropped unless the block centre (coordinate + 0.5) is within reach.
        if (player.func_70092_e(message.x + 0.5, message.y + 0.5, message.z + 0.5) > REACH_SQ) return null;

        TileEntity tile = player.field_70170_p.func_147438_o(message.x, message.y, message.z);
        // Also rejects a null tile, so coordinates pointing at air or another block are ignored.
        if (!(tile instanceof TilePatternEncoder)) return null;
        TilePatternEncoder enc = (TilePatternEncoder) tile;

        switch (message.action) {
            case ACTION_SET_GHOST:
                enc.setGhost(message.index, message.stack);
                break;
            case ACTION_CYCLE_MACHINE:
                // Index is read as a flag, for example index 1 passes true and index 0 passes
                // false.
                enc.cycleMachine(message.index != 0);
                break;
            case ACTION_ENCODE:
                enc.encode();
                break;
            case ACTION_CLEAR:
                enc.clearGhosts();
                break;
            case ACTION_CYCLE_RECIPE:
                enc.cycleRecipe();
                break;
            default:
                break;
        }
        return null;
    }
}

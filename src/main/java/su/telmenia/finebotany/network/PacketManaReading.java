/*
 * Message carrying one block position to the server and handled by this same class. The handler
 * checks the player's reach and whether the position is loaded, then hands the tile there to
 * ItemManaMagnifier.report. fromBytes and toBytes must keep the x, y, z order the same.
 */
package su.telmenia.finebotany.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

import su.telmenia.finebotany.item.ItemManaMagnifier;

/**
 * Запрос лупы маны на показание блока. Сервер проверяет дистанцию и загруженность
 * блока и пишет показание игроку в чат ({@link ItemManaMagnifier#report}).
 */
public class PacketManaReading implements IMessage, IMessageHandler<PacketManaReading, IMessage> {

    /**
     * A squared distance, so no square root is taken: 64 allows 8 blocks from the player to the
     * block centre.
     */
    private static final double REACH_SQ = 64.0;

    private int x, y, z;

    /**
     * Needed so the network code can build an empty message and fill it through fromBytes.
     */
    public PacketManaReading() {}

    public PacketManaReading(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
    }

    @Override
    public IMessage onMessage(PacketManaReading message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player == null || player.field_70170_p == null) return null;
        // Measured to the block centre. For example, a player at 0,64,0 and a block at 8,64,0 give
        // 8.5 squared = 72.25 > 64, so the request is dropped.
        if (player.func_70092_e(message.x + 0.5, message.y + 0.5, message.z + 0.5) > REACH_SQ) return null;
        if (!player.field_70170_p.func_72899_e(message.x, message.y, message.z)) return null;

        // report checks the tile type itself; the reading goes to chat, so no reply is sent.
        ItemManaMagnifier.report(player, player.field_70170_p.func_147438_o(message.x, message.y, message.z),
                message.x, message.y, message.z);
        return null;
    }
}

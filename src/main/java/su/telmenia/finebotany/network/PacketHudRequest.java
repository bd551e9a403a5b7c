/*
 * Answers a client's request for HUD data at given coordinates. The server first throttles each
 * player by world time. It then checks reach, that the block is loaded and that the tile
 * implements IManaHud. Only then does it return a PacketHudData. The wrapper sends that returned
 * message back to the requesting player. The per-player map is shared by all handler calls.
 */
package su.telmenia.finebotany.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

import su.telmenia.finebotany.hud.IManaHud;

/**
 * Запрос клиента на данные HUD для блока. Сервер проверяет дистанцию и загруженность
 * блока, ограничивает частоту ответов и отвечает {@link PacketHudData}.
 */
public class PacketHudRequest implements IMessage, IMessageHandler<PacketHudRequest, IMessage> {

    private static final double REACH_SQ = 64.0;
    /**
     * Minimum number of world ticks between two answered requests from the same player.
     */
    private static final int MIN_INTERVAL = 4;
    /** мировое время последнего ответа каждому игроку */
    private static final Map<EntityPlayerMP, Long> LAST = new WeakHashMap<EntityPlayerMP, Long>();

    private int x, y, z;

    public PacketHudRequest() {}

    public PacketHudRequest(int x, int y, int z) {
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
    public IMessage onMessage(PacketHudRequest message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player == null || player.field_70170_p == null) return null;

        long now = player.field_70170_p.func_82737_E();
        Long last = LAST.get(player);
        // With last 100, a request at 103 is dropped (3 < 4) and one at 104 is answered; if world
        // time is below the stored value, the request is not throttled.
        if (last != null && now - last < MIN_INTERVAL && now >= last) return null;

        if (player.func_70092_e(message.x + 0.5, message.y + 0.5, message.z + 0.5) > REACH_SQ) return null;
        // Coordinates in an area not loaded are dropped before the tile lookup.
        if (!player.field_70170_p.func_72899_e(message.x, message.y, message.z)) return null;

        TileEntity tile = player.field_70170_p.func_147438_o(message.x, message.y, message.z);
        if (!(tile instanceof IManaHud)) return null;

        // Time is stored only when a reply is built, so rejected requests do not start a new
        // interval.
        LAST.put(player, now);
        IManaHud hud = (IManaHud) tile;
        return new PacketHudData(message.x, message.y, message.z,
                hud.getHudMana(), hud.getHudMaxMana(), hud.getHudJob(), hud.getHudProgress());
    }
}

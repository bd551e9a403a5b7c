// Stand-in for FML 1.7.10 cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper (FineBotany build host):
// an in-JVM loopback. Each message goes through its real toBytes/fromBytes on a netty buffer (discriminator
// byte first) into a new instance handled by the receiving side's handler; a reply goes back the same way.
// The server side's context carries the first player of MinecraftServer.func_71276_C(). Synchronous.
package cpw.mods.fml.common.network.simpleimpl;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;

public class SimpleNetworkWrapper {
    public final String channelName;
    private final Map<Integer, Class<? extends IMessage>> types = new LinkedHashMap<Integer, Class<? extends IMessage>>();
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Side, Map<Class<?>, IMessageHandler<?, ?>>> handlers =
            new EnumMap<Side, Map<Class<?>, IMessageHandler<?, ?>>>(Side.class);

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
        handlers.put(Side.CLIENT, new HashMap<Class<?>, IMessageHandler<?, ?>>());
        handlers.put(Side.SERVER, new HashMap<Class<?>, IMessageHandler<?, ?>>());
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType,
            int discriminator, Side side) {
        if (discriminator < 0 || discriminator > 255) throw new IllegalArgumentException("discriminator out of 0..255");
        Class<? extends IMessage> known = types.get(discriminator);
        if (known != null && known != requestMessageType)
            throw new IllegalArgumentException("discriminator " + discriminator + " already used by " + known.getName());
        types.put(discriminator, requestMessageType);
        discriminators.put(requestMessageType, discriminator);
        try {
            handlers.get(side).put(requestMessageType, messageHandler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create handler " + messageHandler.getName(), e);
        }
    }

    /** Host helper: registered message classes by discriminator. */
    public Map<Integer, Class<? extends IMessage>> messageTypes() {
        return types;
    }

    public void sendToServer(IMessage message) {
        deliver(message, Side.SERVER);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        // The player is ignored, and the message goes to the single client-side handler, whereas
        // FML sends it only over that player's connection.
        deliver(message, Side.CLIENT);
    }

    public void sendToAll(IMessage message) {
        deliver(message, Side.CLIENT);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(IMessage message, Side to) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null)
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + channelName);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);

        Class<? extends IMessage> type = types.get(buf.readUnsignedByte() & 0xFF);
        IMessageHandler handler = handlers.get(to).get(type);
        if (handler == null)
            throw new IllegalStateException("No " + to + " handler for " + type.getName() + " on " + channelName);
        IMessage received;
        try {
            received = type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Message " + type.getName() + " needs a public no-arg constructor", e);
        }
        received.fromBytes(buf);
        buf.release();

        MessageContext ctx = new MessageContext(to, to == Side.SERVER ? new NetHandlerPlayServer(serverPlayer()) : null);
        IMessage reply = handler.onMessage(received, ctx);
        if (reply != null) deliver(reply, to == Side.SERVER ? Side.CLIENT : Side.SERVER);
    }

    private static EntityPlayerMP serverPlayer() {
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server == null) throw new IllegalStateException("No MinecraftServer is running to receive the message");
        if (server.players.isEmpty()) throw new IllegalStateException("The MinecraftServer has no player to send the message from");
        return server.players.get(0);
    }
}

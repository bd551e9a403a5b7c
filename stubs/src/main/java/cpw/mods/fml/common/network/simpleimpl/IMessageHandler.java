// Stand-in for FML 1.7.10 cpw.mods.fml.common.network.simpleimpl.IMessageHandler (FineBotany build host).
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** A non-null reply is sent back to the sender. */
    REPLY onMessage(REQ message, MessageContext ctx);
}

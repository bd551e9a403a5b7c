/*
 * Carries HUD values for one block from server to client: mana, mana limit, current job stack and
 * progress. The constructor copies the job stack. toBytes clamps progress to a byte and drops the
 * stack's NBT. The client handler passes the message to the proxy, whose common version does
 * nothing.
 */
package su.telmenia.finebotany.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.item.ItemStack;

import su.telmenia.finebotany.FineBotany;

/** Ответ сервера на {@link PacketHudRequest}: мана, лимит маны, текущая работа
 *  и её прогресс для HUD. */
public class PacketHudData implements IMessage, IMessageHandler<PacketHudData, IMessage> {

    public int x, y, z;
    public int mana, maxMana;
    public ItemStack job;
    /** прогресс текущей работы; при передаче ограничивается диапазоном -1..100 */
    public int progress;

    public PacketHudData() {}

    public PacketHudData(int x, int y, int z, int mana, int maxMana, ItemStack job, int progress) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.mana = mana;
        this.maxMana = maxMana;
        // A copy is stored so later changes to the tile's stack before sending do not alter this
        // message.
        this.job = job == null ? null : job.func_77946_l();
        this.progress = progress;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        mana = buf.readInt();
        maxMana = buf.readInt();
        // Read back as a signed byte, which holds the whole -1..100 range written by toBytes.
        progress = buf.readByte();
        job = buf.readBoolean() ? ByteBufUtils.readItemStack(buf) : null;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeInt(mana);
        buf.writeInt(maxMana);
        // Clamping keeps the value inside one byte, for example 150 is sent as 100 and -5 as -1.
        buf.writeByte(Math.max(-1, Math.min(100, progress)));
        buf.writeBoolean(job != null);
        if (job != null) {
            // передаём только предмет, количество и мету — без NBT
            ItemStack stripped = new ItemStack(job.func_77973_b(), job.field_77994_a, job.func_77960_j());
            ByteBufUtils.writeItemStack(buf, stripped);
        }
    }

    @Override
    public IMessage onMessage(PacketHudData message, MessageContext ctx) {
        // On the client this reaches ClientProxy.onHudData, which hands the data to the HUD
        // renderer.
        FineBotany.proxy.onHudData(message);
        return null;
    }
}

// Stand-in for FML 1.7.10 cpw.mods.fml.common.network.ByteBufUtils (FineBotany build host): item stacks as
// vanilla sends them (short item id or -1, byte size, short damage, short NBT length or -1, NBT bytes).
package cpw.mods.fml.common.network;

import java.io.IOException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    public static void writeItemStack(ByteBuf to, ItemStack stack) {
        if (stack == null) {
            to.writeShort(-1);
            return;
        }
        to.writeShort(Item.func_150891_b(stack.func_77973_b()));
        to.writeByte(stack.field_77994_a);
        to.writeShort(stack.func_77960_j());
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) {
            to.writeShort(-1);
            return;
        }
        ByteBuf nbt = Unpooled.buffer();
        try {
            CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(nbt));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        to.writeShort(nbt.readableBytes());
        to.writeBytes(nbt);
        nbt.release();
    }

    public static ItemStack readItemStack(ByteBuf from) {
        short id = from.readShort();
        if (id < 0) return null;
        int size = from.readByte();
        int damage = from.readShort();
        Item item = (Item) Item.field_150901_e.func_148754_a(id);
        // An unknown id throws here, whereas vanilla's reader builds the stack from whatever
        // Item.getItemById returns, null included.
        if (item == null) throw new IllegalStateException("No item with id " + id);
        ItemStack stack = new ItemStack(item, size, damage);
        short length = from.readShort();
        if (length >= 0) {
            try {
                stack.func_77982_d(CompressedStreamTools.func_74794_a(new ByteBufInputStream(from.readSlice(length))));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return stack;
    }
}

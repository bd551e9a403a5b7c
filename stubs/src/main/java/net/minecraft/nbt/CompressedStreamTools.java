// Stand-in for Minecraft 1.7.10 net.minecraft.nbt.CompressedStreamTools (FineBotany build host): the plain
// (uncompressed) compound read/write used for stacks in packets; same layout as the game's named root tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CompressedStreamTools {
    /** write(compound, output) */
    public static void func_74800_a(NBTTagCompound cmp, DataOutput out) throws IOException {
        out.writeByte(cmp.func_74732_a());
        out.writeUTF("");
        cmp.write(out);
    }

    /** read(input) */
    public static NBTTagCompound func_74794_a(DataInput in) throws IOException {
        if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        NBTTagCompound cmp = new NBTTagCompound();
        cmp.read(in);
        return cmp;
    }
}

// Stand-in for Minecraft 1.7.10 net.minecraft.nbt.NBTTagString (FineBotany build host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    private String data;

    public NBTTagString(String data) {
        if (data == null) throw new IllegalArgumentException("Empty string not allowed");
        this.data = data;
    }

    /** getString */
    public String func_150285_a_() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 8;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagString(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    @Override
    void read(DataInput in) throws IOException {
        data = in.readUTF();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && data.equals(((NBTTagString) obj).data);
    }

    @Override
    public int hashCode() {
        // Hash here is 31 times super's hash plus the string's, while the game XORs the two.
        return 31 * super.hashCode() + data.hashCode();
    }

    @Override
    public String toString() {
        return "\"" + data + "\"";
    }
}

// Stand-in for Minecraft 1.7.10 net.minecraft.nbt.NBTTagList (FineBotany build host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private List<NBTBase> tagList = new ArrayList<NBTBase>();
    private byte tagType = 0;

    /** appendTag: all entries share one type; a tag of another type is refused. */
    public void func_74742_a(NBTBase tag) {
        // A tag whose type does not match is dropped silently here; the game drops it too, but
        // logs a warning.
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        tagList.add(tag);
    }

    /** getCompoundTagAt: an empty compound when out of range or not a compound. */
    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tagList.size() && tagList.get(i) instanceof NBTTagCompound) {
            return (NBTTagCompound) tagList.get(i);
        }
        return new NBTTagCompound();
    }

    /** tagCount */
    public int func_74745_c() {
        return tagList.size();
    }

    /** getTagType of the entries */
    public int func_150303_d() {
        return tagType;
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tagList) copy.tagList.add(tag.func_74737_b());
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(tagList.isEmpty() ? 0 : tagType);
        out.writeInt(tagList.size());
        for (NBTBase tag : tagList) tag.write(out);
    }

    @Override
    void read(DataInput in) throws IOException {
        tagType = in.readByte();
        int n = in.readInt();
        tagList = new ArrayList<NBTBase>();
        for (int i = 0; i < n; i++) {
            NBTBase tag = createById(tagType);
            tag.read(in);
            tagList.add(tag);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && tagList.equals(((NBTTagList) obj).tagList);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + tagList.hashCode();
    }

    @Override
    public String toString() {
        // Prints Java list form, such as [a, b], while the game prints index:value pairs, such as
        // [0:a,1:b,].
        return tagList.toString();
    }
}

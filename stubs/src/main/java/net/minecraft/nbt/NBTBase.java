// Stand-in for Minecraft 1.7.10 net.minecraft.nbt.NBTBase (FineBotany build host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    /** getId: the tag type (1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound). */
    public abstract byte func_74732_a();

    /** copy */
    public abstract NBTBase func_74737_b();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in) throws IOException;

    static NBTBase createById(byte id) {
        switch (id) {
            case 1: return new NBTTagByte((byte) 0);
            case 2: return new NBTTagShort((short) 0);
            case 3: return new NBTTagInt(0);
            case 4: return new NBTTagLong(0);
            case 5: return new NBTTagFloat(0);
            case 6: return new NBTTagDouble(0);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            // The game also creates end (0), byte-array (7) and int-array (11) tags and gives null
            // for unknown ids; here all of these throw.
            default: throw new IllegalArgumentException("Unknown NBT tag type " + id);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NBTBase && ((NBTBase) obj).func_74732_a() == func_74732_a();
    }

    @Override
    public int hashCode() {
        return func_74732_a();
    }

    /** Numeric tags: conversions the compound getters use. */
    public abstract static class NBTPrimitive extends NBTBase {
        abstract Number value();

        public long func_150291_c() { return value().longValue(); }
        public int func_150287_d() { return value().intValue(); }
        public short func_150289_e() { return value().shortValue(); }
        public byte func_150290_f() { return value().byteValue(); }
        public double func_150286_g() { return value().doubleValue(); }
        public float func_150288_h() { return value().floatValue(); }

        @Override
        public boolean equals(Object obj) {
            return super.equals(obj) && value().equals(((NBTPrimitive) obj).value());
        }

        @Override
        public int hashCode() {
            return 31 * super.hashCode() + value().hashCode();
        }

        @Override
        public String toString() {
            return String.valueOf(value());
        }
    }
}

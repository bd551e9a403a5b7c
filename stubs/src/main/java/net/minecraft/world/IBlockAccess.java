// Stand-in for Minecraft 1.7.10 net.minecraft.world.IBlockAccess (FineBotany build host): read access to blocks.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;

public interface IBlockAccess {
    Block func_147439_a(int x, int y, int z);       // getBlock
    TileEntity func_147438_o(int x, int y, int z);  // getTileEntity
    int func_72805_g(int x, int y, int z);          // getBlockMetadata
}

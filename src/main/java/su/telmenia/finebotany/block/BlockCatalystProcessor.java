/*
 * Backs several catalyst processor blocks with one class, each instance bound to a MagicMachine
 * value that decides its registry name, its texture names and which tile entity subclass it
 * creates. Right-clicking without sneaking opens the shared catalyst processor GUI. Breaking the
 * block drops the tile's inventory before the base class removes the tile.
 */
package su.telmenia.finebotany.block;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

import su.telmenia.finebotany.FineBotany;
import su.telmenia.finebotany.block.tile.TileCatalystProcessor;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorAlchemy;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorConjuration;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorElvenPortal;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorManaPool;
import su.telmenia.finebotany.block.tile.TileCatalystProcessorPureDaisy;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibGuiIds;
import su.telmenia.finebotany.lib.LibMod;
import su.telmenia.finebotany.machine.MagicMachine;
import su.telmenia.finebotany.util.InventoryDropHelper;

public class BlockCatalystProcessor extends BlockContainer {

    /**
     * Fixed at construction; the name, the textures and the tile choice below all read it.
     */
    public final MagicMachine machine;
    private IIcon[] icons;

    public BlockCatalystProcessor(MagicMachine machine) {
        super(Material.field_151576_e);
        this.machine = machine;
        func_149711_c(2.5F);
        func_149752_b(10.0F);
        func_149672_a(field_149769_e);
        func_149663_c("finebotany." + getName());
        func_149647_a(CreativeTabFineBotany.INSTANCE);
    }

    /**
     * Capitalises the first letter of the machine key and prefixes "processor", so a key of
     * "alchemy" gives "processorAlchemy". An empty key makes charAt(0) throw.
     */
    public String getName() {
        return "processor" + Character.toUpperCase(machine.key.charAt(0))
                + machine.key.substring(1);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister register) {
        // Registers two textures named from getName plus an index, e.g. processorAlchemy0 and
        // processorAlchemy1 after the resource prefix.
        icons = new IIcon[2];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = register.func_94245_a(LibMod.RESOURCE_PREFIX + getName() + i);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Sides 0 and 1 (bottom and top) use the first texture and the four horizontal sides use
        // the second; meta is ignored.
        return icons[side == 0 || side == 1 ? 0 : 1];
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player,
            int side, float subX, float subY, float subZ) {
        // Sneaking skips the GUI and returns false, so the held item's own use can go ahead.
        if (player.func_70093_af()) {
            return false;
        }
        player.openGui(FineBotany.instance, LibGuiIds.CATALYST_PROCESSOR, world, x, y, z);
        return true;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block blockBroken, int meta) {
        // Dropping first matters: the superclass call removes the tile entity, after which its
        // contents could no longer be reached.
        InventoryDropHelper.dropInventory(world, x, y, z);
        super.func_149749_a(world, x, y, z, blockBroken, meta);
    }

    /**
     * MANA_POOL shares the default branch, so any machine value not listed here also gets a mana
     * pool tile.
     */
    public TileCatalystProcessor createNewTileEntity(World world, int meta) {
        switch (machine) {
            case ALCHEMY:
                return new TileCatalystProcessorAlchemy();
            case CONJURATION:
                return new TileCatalystProcessorConjuration();
            case PURE_DAISY:
                return new TileCatalystProcessorPureDaisy();
            case ELVEN_PORTAL:
                return new TileCatalystProcessorElvenPortal();
            case MANA_POOL:
            default:
                return new TileCatalystProcessorManaPool();
        }
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return createNewTileEntity(world, meta);
    }
}

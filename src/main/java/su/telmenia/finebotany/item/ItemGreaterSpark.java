/*
 * Places an EntityGreaterSpark on a tile that implements ISparkAttachable, provided the tile
 * accepts this stack and has no spark yet. A successful use consumes one item on both sides. Only
 * the server spawns the entity above the block, attaches it and pushes tile data to nearby
 * players. On the client two textures are registered: invIcon is returned for every metadata, and
 * the other is kept in the static worldIcon field. The tooltip shows
 * EntityGreaterSpark.TRANSFER_RATE.
 */
package su.telmenia.finebotany.item;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IIcon;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

import su.telmenia.finebotany.entity.EntityGreaterSpark;
import su.telmenia.finebotany.lib.CreativeTabFineBotany;
import su.telmenia.finebotany.lib.LibMod;

import vazkii.botania.api.internal.VanillaPacketDispatcher;
import vazkii.botania.api.mana.IManaGivingItem;
import vazkii.botania.api.mana.spark.ISparkAttachable;

/**
 * Greater Spark: при использовании на ISparkAttachable без спарка
 * ставит на него EntityGreaterSpark.
 */
public class ItemGreaterSpark extends Item implements IManaGivingItem
{

    public static final String NAME = "greaterSpark";

    @SideOnly(Side.CLIENT)
    public static IIcon invIcon;

    @SideOnly(Side.CLIENT)
    public static IIcon worldIcon;

    public ItemGreaterSpark()
    {
        func_77655_b("finebotany.greaterSpark");
        func_77637_a(CreativeTabFineBotany.INSTANCE);
        GameRegistry.registerItem(this, NAME);
    }

    /**
     * Returns false and consumes nothing when the target is not attachable, rejects the stack, or
     * already holds a spark; otherwise it returns true on both sides.
     */
    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float subX, float subY, float subZ)
    {
        TileEntity tile = world.func_147438_o(x, y, z);
        if (!(tile instanceof ISparkAttachable)) return false;

        ISparkAttachable attachable = (ISparkAttachable) tile;
        if (!attachable.canAttachSpark(stack) || attachable.getAttachedSpark() != null) return false;

        // The decrement runs on client and server alike, so the held count drops at once in the
        // player's hand.
        stack.field_77994_a--;

        // The remote flag is set on the client world, so spawning and attaching run only on the
        // server.
        if (!world.field_72995_K)
        {
            EntityGreaterSpark spark = new EntityGreaterSpark(world);
            // Centers the spark horizontally on the block and puts it 1.5 blocks above the block's
            // base.
            spark.func_70107_b(x + 0.5, y + 1.5, z + 0.5);
            world.func_72838_d(spark);
            // The spark is attached after it has been added to the world, so the tile gets an
            // entity that already lives there.
            attachable.attachSpark(spark);

            // Resends the tile's data so nearby clients see the new attachment.
            VanillaPacketDispatcher.dispatchTEToNearbyPlayers(world, x, y, z);
        }

        return true;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister register)
    {
        invIcon = register.func_94245_a(LibMod.RESOURCE_PREFIX + "greaterSpark0");
        // Texture greaterSpark0 is used in the inventory and greaterSpark1 goes to worldIcon.
        worldIcon = register.func_94245_a(LibMod.RESOURCE_PREFIX + "greaterSpark1");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_77617_a(int meta)
    {
        // Every metadata value gets the same inventory icon.
        return invIcon;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advanced)
    {
        tooltip.add("" + EnumChatFormatting.AQUA
                + StatCollector.func_74837_a("finebotany.misc.sparkRate", EntityGreaterSpark.TRANSFER_RATE));
    }

}

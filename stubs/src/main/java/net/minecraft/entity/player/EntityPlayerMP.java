// Stand-in for Minecraft 1.7.10 net.minecraft.entity.player.EntityPlayerMP (FineBotany build host): the server
// player. As a container listener it loops its updates back to the client player's open container of the same
// class (progress bars, slot contents), as the network would.
package net.minecraft.entity.player;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICrafting {
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);  // playerNetServerHandler
    public MinecraftServer field_71133_b = MinecraftServer.func_71276_C();        // mcServer
    private int field_71139_cq;                                                   // currentWindowId
    /** How many times the abilities were sent to the client (func_71016_p). */
    public int abilitiesSent;

    public EntityPlayerMP(World world, String name) {
        super(world, name);
    }

    @Override
    public void func_71016_p() {
        abilitiesSent++;
    }

    /** Host: ItemInWorldManager.tryHarvestBlock - the held item's onBlockDestroyed, then the block goes with its drops. */
    public boolean harvestBlock(int x, int y, int z) {
        net.minecraft.block.Block block = field_70170_p.func_147439_a(x, y, z);
        ItemStack held = func_71045_bC();
        if (held != null) {
            held.func_77973_b().func_150894_a(held, field_70170_p, block, x, y, z, this);
            if (held.field_77994_a <= 0) field_71071_by.field_70462_a[field_71071_by.field_70461_c] = null;
        }
        // Unlike Forge's tryHarvestBlock, there is no BlockEvent.BreakEvent and no harvest check;
        // drops are requested whatever the tool.
        return field_70170_p.func_147480_a(x, y, z, true);
    }

    public int func_71117_bO() {  // getNextWindowId
        field_71139_cq = field_71139_cq % 100 + 1;
        return field_71139_cq;
    }

    private Container clientContainer(Container server) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null) return null;
        Container c = mc.field_71439_g.field_71070_bA;
        return c != null && c != server && c.getClass() == server.getClass() ? c : null;
    }

    public void func_71110_a(Container container, List stacks) {
        // The cursor stack is not sent along, unlike Minecraft.
        for (int i = 0; i < stacks.size(); i++) func_71111_a(container, i, (ItemStack) stacks.get(i));
    }

    public void func_71111_a(Container container, int slot, ItemStack stack) {
        Container client = clientContainer(container);
        // Minecraft skips crafting-result slots here; this copies every slot.
        if (client != null && slot < client.field_75151_b.size()) client.func_75141_a(slot, stack == null ? null : stack.func_77946_l());
    }

    public void func_71112_a(Container container, int id, int value) {
        Container client = clientContainer(container);
        if (client != null) client.func_75137_b(id, value);
    }
}

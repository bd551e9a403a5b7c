// FineBotany build host: the start that does FML's part. It marks the optional mods present, lets the Botania
// (and, if present, AE2) stand-ins create their content, creates the server (and on a client the client world,
// player and Minecraft), then loads FineBotany through the Loader. main prints what got registered.
package start;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ObfuscationReflectionHelper;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import su.telmenia.finebotany.FineBotany;

public final class FineBotanyStart {
    public static final String[] OPTIONAL_MODS = {"appliedenergistics2", "Baubles", "AdvancedBotany", "NotEnoughItems"};

    /** The running game, for tests: server world and player, and on a client the client world and player. */
    public static World serverWorld;
    public static EntityPlayerMP serverPlayer;
    public static World clientWorld;
    public static EntityPlayer clientPlayer;
    public static FineBotany mod;

    private FineBotanyStart() {}

    /** Starts the host once per JVM as the given side with these optional mods installed. */
    public static FineBotany start(Side side, String... optionalMods) {
        if (mod != null) throw new IllegalStateException("FineBotany is already started in this JVM");
        FMLCommonHandler.instance().setSide(side);
        Loader loader = Loader.instance();
        loader.markPresent(optionalMods);

        // Under FML, Botania loads as a mod of its own and creates its blocks and items there;
        // this host runs just its ModBlocks.init and ModItems.init, before FineBotany is loaded.
        loader.runAs("Botania", new Runnable() {
            @Override
            public void run() {
                vazkii.botania.common.block.ModBlocks.init();
                vazkii.botania.common.item.ModItems.init();
            }
        });
        if (Loader.isModLoaded("appliedenergistics2")) appeng.api.AEApi.createContent();
        if (Loader.isModLoaded("AdvancedBotany")) ab.api.AdvancedBotanyAPI.createContent();

        serverWorld = new World(false);
        MinecraftServer server = new MinecraftServer(serverWorld);
        serverPlayer = new EntityPlayerMP(serverWorld, "Player");
        server.players.add(serverPlayer);
        serverWorld.func_72838_d(serverPlayer);
        if (side == Side.CLIENT) {
            clientWorld = new World(true);
            clientPlayer = new EntityPlayer(clientWorld, "Player");
            clientWorld.func_72838_d(clientPlayer);
            Minecraft.create(clientWorld, clientPlayer);
        }

        mod = loader.loadMod(FineBotany.class, side);
        // NEI loads on a client after the mods: it runs their NEI*Config classes, then asks for handler infos.
        if (side == Side.CLIENT && Loader.isModLoaded("NotEnoughItems")) {
            try {
                codechicken.nei.api.API.loadNEI("su.telmenia.finebotany.client.nei.NEIFineBotanyConfig");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return mod;
    }

    /** args: "client" or "server", then the optional mod ids present (default: all; "Botania" alone for none). */
    public static void main(String[] args) {
        if (args.length == 0 || !(args[0].equals("client") || args[0].equals("server"))) {
            System.err.println("usage: FineBotanyStart client|server [mod ids present, e.g. Botania appliedenergistics2]");
            System.exit(2);
        }
        String[] optional = OPTIONAL_MODS;
        if (args.length > 1) {
            optional = new String[args.length - 1];
            System.arraycopy(args, 1, optional, 0, optional.length);
        }
        start(args[0].equals("client") ? Side.CLIENT : Side.SERVER, optional);

        System.out.println("Side: " + args[0] + ", mods: " + Loader.instance().presentMods());
        System.out.println("Config dir: " + Loader.instance().getConfigDir());
        System.out.println("Items: " + ours(Item.field_150901_e.func_148742_b()));
        System.out.println("Blocks: " + ours(Block.field_149771_c.func_148742_b()));
        Map<Class<?>, String> tiles = ObfuscationReflectionHelper.getPrivateValue(TileEntity.class, null, "field_145853_j");
        System.out.println("Tile ids: " + ours(tiles.values()));
        List<String> entities = new ArrayList<String>();
        for (Object name : EntityList.field_75625_b.keySet())
            if (name.toString().startsWith("finebotany.")) entities.add(name.toString());
        System.out.println("Entities: " + entities);
        SimpleNetworkWrapper channel = NetworkRegistry.INSTANCE.channels().get("finebotany");
        List<String> packets = new ArrayList<String>();
        if (channel != null)
            for (Map.Entry<Integer, Class<? extends cpw.mods.fml.common.network.simpleimpl.IMessage>> e : channel.messageTypes().entrySet())
                packets.add(e.getKey() + "=" + e.getValue().getSimpleName());
        System.out.println("Packets: " + packets);
        Object gui = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        System.out.println("GUI handler: " + (gui == null ? "none" : gui.getClass().getName()));
        System.out.println("Crafting recipes: " + CraftingManager.func_77594_a().func_77592_b().size());
    }

    private static List<String> ours(Iterable<String> names) {
        List<String> out = new ArrayList<String>();
        for (String name : names)
            if (name.startsWith("finebotany:")) out.add(name);
        return out;
    }
}

// Stand-in for Minecraft 1.7.10 net.minecraft.server.MinecraftServer (FineBotany build host): the running server's
// world and players. `new MinecraftServer(world)` makes it the one func_71276_C() returns.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

public class MinecraftServer {
    private static MinecraftServer instance;

    public World world;
    public List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
    public boolean pvp = true;

    public MinecraftServer(World world) {
        this.world = world;
        instance = this;
    }

    public static MinecraftServer func_71276_C() {  // getServer
        return instance;
    }

    /** Forgets the running server (func_71276_C() is null again). */
    public static void stop() {
        // The game's server has no such method; it only clears the instance kept by this stub.
        instance = null;
    }

    public boolean func_71219_W() {  // isPVPEnabled
        return pvp;
    }
}

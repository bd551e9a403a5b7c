// Stand-in for Minecraft 1.7.10 net.minecraft.network.NetHandlerPlayServer (FineBotany build host): holds the
// connected server player.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;  // playerEntity

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

}

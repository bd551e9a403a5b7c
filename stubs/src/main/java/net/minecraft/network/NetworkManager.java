// Stand-in for Minecraft 1.7.10 net.minecraft.network.NetworkManager (FineBotany build host): a connection placeholder.
package net.minecraft.network;

public class NetworkManager {
}

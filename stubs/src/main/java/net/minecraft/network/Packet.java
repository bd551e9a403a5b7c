// Stand-in for Minecraft 1.7.10 net.minecraft.network.Packet (FineBotany build host): a marker base, never sent.
package net.minecraft.network;

public abstract class Packet {
}

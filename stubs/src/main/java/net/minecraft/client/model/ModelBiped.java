// Stand-in for Minecraft 1.7.10 net.minecraft.client.model.ModelBiped (FineBotany build host): armour model base, no geometry.
package net.minecraft.client.model;

public class ModelBiped {
}

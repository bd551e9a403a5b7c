// Stand-in for Minecraft 1.7.10 net.minecraft.block.material.Material (FineBotany build host): only what the mod and
// the other stand-ins call.
package net.minecraft.block.material;

/**
 * These materials carry no properties such as solidity or flammability; only comparisons by
 * identity behave as in the game.
 */
public class Material {
    public static final Material field_151579_a = new Material(); // air
    public static final Material field_151575_d = new Material(); // wood
    public static final Material field_151576_e = new Material(); // rock
    public static final Material field_151573_f = new Material(); // iron
    public static final Material field_151584_j = new Material(); // leaves
    public static final Material field_151585_k = new Material(); // plants
    public static final Material field_151580_n = new Material(); // cloth
    public static final Material field_151592_s = new Material(); // glass
    public static final Material field_151569_G = new Material(); // web
}

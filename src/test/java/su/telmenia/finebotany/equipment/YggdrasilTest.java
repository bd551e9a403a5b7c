/*
 * Checks the Yggdrasil armour under a client-side start, so key presses can be simulated through
 * the Minecraft instance while their effects land on the shared server player. Before each test,
 * reset() removes all armour, ticks once, turns the flight and creative flags off, empties the
 * chat log, sets health to 20 and closes any screen. Key presses change per-piece settings stored
 * on the worn stacks and report them in chat, which lastChat() reads. Later ticks, jumps and
 * attacks show those settings taking effect.
 */
package su.telmenia.finebotany.equipment;

import static org.junit.jupiter.api.Assertions.*;
import static start.FineBotanyStart.serverPlayer;
import static start.FineBotanyStart.serverWorld;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.util.DamageSource;

import start.FineBotanyStart;
import su.telmenia.finebotany.item.ModItems;
import vazkii.botania.common.entity.EntityDoppleganger;

class YggdrasilTest {
    private static EntityPlayerMP p;
    private static Minecraft mc;

    @BeforeAll
    static void start() {
        FineBotanyStart.start(Side.CLIENT);
        p = serverPlayer;
        mc = Minecraft.func_71410_x();
    }

    @BeforeEach
    void reset() {
        java.util.Arrays.fill(p.field_71071_by.field_70460_b, null);
        // The tick runs while no armour is worn, and only then are both flags forced off, so a
        // chestplate from the last test has already given up its flight.
        p.tickPlayer();
        p.field_71075_bZ.field_75101_c = false;
        p.field_71075_bZ.field_75098_d = false;
        p.chat.clear();
        p.func_70606_j(20F);
        mc.field_71462_r = null;
    }

    private static String lastChat() {
        // Returns null when nothing was sent, otherwise the plain text of the newest message.
        return p.chat.isEmpty() ? null : p.chat.get(p.chat.size() - 1).func_150260_c();
    }

    @Test
    void keysSendSettingsToWornPieces() {
        ItemStack helm = new ItemStack(ModItems.yggdrasilHelm), legs = new ItemStack(ModItems.yggdrasilLegs),
                boots = new ItemStack(ModItems.yggdrasilBoots);
        p.field_71071_by.field_70460_b[3] = helm;
        // With the helm worn, key 49 toggles night vision on the helm stack and posts a chat line.
        mc.pressKey(49);
        assertEquals("Night vision on", lastChat());
        assertTrue(YggdrasilSettings.hasNightVision(helm));
        p.tickPlayer();
        assertEquals(400, p.func_70660_b(Potion.field_76439_r).func_76459_b());
        mc.pressKey(49);
        assertEquals("Night vision off", lastChat());
        p.tickPlayer();
        assertNull(p.func_70660_b(Potion.field_76439_r));

        mc.pressKey(36);
        // The chat still holds only the two night-vision lines, so the press without leggings sent
        // nothing.
        assertEquals(2, p.chat.size(), "no leggings worn: nothing to set");
        p.field_71071_by.field_70460_b[1] = legs;
        mc.pressKey(36);
        assertEquals("Leggings speed set to +15%", lastChat());
        p.tickPlayer();
        // The first leggings step is +15% on the base speed of 0.1, giving 0.115.
        assertEquals(0.1 * 1.15, p.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-9);
        // Four more presses from +15% land back on +0%, so the cycle has five steps.
        for (int i = 0; i < 4; i++) mc.pressKey(36);
        assertEquals("Leggings speed set to +0%", lastChat(), "steps wrap round");
        p.tickPlayer();
        assertEquals(0.1, p.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-9);

        p.field_71071_by.field_70460_b[0] = boots;
        // While a screen is open the boots key does nothing, and the jump level stays 0.
        mc.field_71462_r = new GuiScreen();
        mc.pressKey(35);
        assertEquals(0, YggdrasilSettings.getJumpLevel(boots), "no key while a screen is open");
        mc.field_71462_r = null;
        mc.pressKey(35);
        assertEquals("Boots jump height set to 1.70 blocks", lastChat());
    }

    @Test
    void bootsJumpAndSwiftness() {
        ItemStack boots = new ItemStack(ModItems.yggdrasilBoots);
        p.field_71071_by.field_70460_b[0] = boots;
        // Step 0 gives an upward velocity of 0.42.
        p.func_70664_aZ();
        assertEquals(0.42, p.field_70181_x, 1e-6, "step 0 is vanilla's jump");
        // Two cycles reach the step whose height is 2.15 blocks.
        YggdrasilSettings.cycleJump(boots);
        YggdrasilSettings.cycleJump(boots);
        p.func_70664_aZ();
        // The velocity is scaled by the square root of the height ratio: 0.42 × sqrt(2.15 / 1.25)
        // ≈ 0.551.
        assertEquals(0.42 * Math.sqrt(2.15 / 1.25), p.field_70181_x, 1e-9);
        p.tickPlayer();
        // At this step the boots also give swiftness at amplifier 1.
        assertEquals(1, p.func_70660_b(Potion.field_76424_c).func_76458_c());
        // Gaia boots in the same slot give the plain 0.42 jump.
        p.field_71071_by.field_70460_b[0] = new ItemStack(ModItems.gaiaBoots);
        p.func_70664_aZ();
        assertEquals(0.42, p.field_70181_x, 1e-6);
    }

    @Test
    void chestFlightOwnedAndAttacksCancelled() {
        p.field_71071_by.field_70460_b[2] = new ItemStack(ModItems.yggdrasilChest);
        p.tickPlayer();
        assertTrue(p.field_71075_bZ.field_75101_c);
        // With the chest worn, the attack reports failure and health stays 20.
        assertFalse(p.func_70097_a(new DamageSource("generic"), 5F));
        assertEquals(20F, p.func_110143_aJ());
        p.field_71071_by.field_70460_b[2] = null;
        p.tickPlayer();
        assertFalse(p.field_71075_bZ.field_75101_c, "granted flight taken back");
        // Flight granted by hand survives ticks, and even outlasts a chestplate being worn and
        // removed, so the chest takes back only the flight it granted.
        p.field_71075_bZ.field_75101_c = true;
        p.tickPlayer();
        assertTrue(p.field_71075_bZ.field_75101_c, "flight from elsewhere left alone");
        p.field_71071_by.field_70460_b[2] = new ItemStack(ModItems.yggdrasilChest);
        p.tickPlayer();
        p.field_71071_by.field_70460_b[2] = null;
        p.tickPlayer();
        assertTrue(p.field_71075_bZ.field_75101_c, "flight from elsewhere outlasts the chestplate");
        p.field_71075_bZ.field_75101_c = false;
        // In creative mode, wearing the chest leaves allowFlying false.
        p.field_71075_bZ.field_75098_d = true;
        p.field_71071_by.field_70460_b[2] = new ItemStack(ModItems.yggdrasilChest);
        p.tickPlayer();
        assertFalse(p.field_71075_bZ.field_75101_c, "creative players are not handled");
    }

    @Test
    void legsBonusDamageAndArmourNeverWears() {
        EntityDoppleganger target = new EntityDoppleganger(serverWorld);
        serverWorld.func_72838_d(target);
        // A bare-handed hit takes the guardian from 20 to 19, and with the leggings the next hit
        // deals 6, leaving 13.
        p.func_71059_n(target);
        assertEquals(19F, target.func_110143_aJ());
        p.field_71071_by.field_70460_b[1] = new ItemStack(ModItems.yggdrasilLegs);
        target.field_70172_ad = 0;
        p.func_71059_n(target);
        assertEquals(13F, target.func_110143_aJ());
        target.func_70106_y();

        ItemStack chest = new ItemStack(ModItems.yggdrasilLegs);
        p.field_71071_by.field_70460_b[1] = chest;
        p.field_70172_ad = 0;
        p.func_70097_a(new DamageSource("generic"), 10F);
        // A 10-point hit leaves 12.8, so the leggings absorb 2.8, and their durability stays 0.
        assertEquals(20F - 7.2F, p.func_110143_aJ(), 1e-4);
        assertEquals(0, chest.func_77960_j());
        // A Yggdrasil seed is not accepted as repair material for this piece.
        assertFalse(chest.func_77973_b().func_82789_a(chest, new ItemStack(ModItems.yggdrasilSeed)));
    }
}

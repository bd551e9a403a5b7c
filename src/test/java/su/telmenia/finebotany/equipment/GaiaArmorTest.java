/*
 * Exercises the Gaia armour pieces on one shared server player that is started once for the whole
 * class. Before each test, reset() strips armour and inventory, clears night vision and wither,
 * moves the player to y 64, sets the world time to 1000 and restores health and food, so the tests
 * do not depend on their run order. The helpers put the full set into the armour slots and a
 * charged mana tablet into inventory slot 5, then read the tablet back, so every mana cost is
 * checked as a drop from the starting charge. Each test then ticks or hits the player and checks
 * durability, mana, health, attributes and potion effects.
 */
package su.telmenia.finebotany.equipment;

import static org.junit.jupiter.api.Assertions.*;
import static start.FineBotanyStart.serverPlayer;
import static start.FineBotanyStart.serverWorld;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;

import start.FineBotanyStart;
import su.telmenia.finebotany.item.ModItems;
import vazkii.botania.api.mana.IManaItem;
import vazkii.botania.api.mana.ManaItemHandler;

class GaiaArmorTest {
    /**
     * Shared by every test in the class, so any change a test makes to it must be undone by
     * reset().
     */
    private static EntityPlayerMP p;

    @BeforeAll
    static void start() {
        FineBotanyStart.start(Side.SERVER);
        p = serverPlayer;
    }

    @BeforeEach
    void reset() {
        // Both armour and main inventory are emptied, so a piece or tablet left by an earlier test
        // cannot pay for, or change, the next one.
        java.util.Arrays.fill(p.field_71071_by.field_70460_b, null);
        java.util.Arrays.fill(p.field_71071_by.field_70462_a, null);
        p.func_82170_o(Potion.field_76439_r.field_76415_H);
        p.func_82170_o(Potion.field_82731_v.field_76415_H);
        p.func_70107_b(0, 64, 0);
        serverWorld.worldTime = 1000;
        // One tick with no armour worn lets bonuses from the previous test be removed before
        // health and food are set back to 20.
        p.tickPlayer();
        p.func_70606_j(20F);
        p.func_71024_bL().func_75114_a(20);
    }

    private static ItemStack[] fullSet() {
        // The index order is boots, legs, chest, helm, which matches armour slots 0 to 3; the
        // tests clear slot 0 to take the boots off and use slot 2 for the chest.
        ItemStack[] set = {new ItemStack(ModItems.gaiaBoots), new ItemStack(ModItems.gaiaLegs),
                new ItemStack(ModItems.gaiaChest), new ItemStack(ModItems.gaiaHelm)};
        System.arraycopy(set, 0, p.field_71071_by.field_70460_b, 0, 4);
        return set;
    }

    private static ItemStack tablet(int mana) {
        ItemStack t = new ItemStack(vazkii.botania.common.item.ModItems.manaTablet);
        ((IManaItem) t.func_77973_b()).addMana(t, mana);
        // The slot is fixed so a test can remove the only mana source by nulling slot 5.
        p.field_71071_by.field_70462_a[5] = t;
        return t;
    }

    private static int mana(ItemStack t) {
        return ((IManaItem) t.func_77973_b()).getMana(t);
    }

    private static void hit(DamageSource source, float amount) {
        // Clearing the hurt-resistance counter lets hits made one right after another in a test
        // all land.
        p.field_70172_ad = 0;
        p.func_70097_a(source, amount);
    }

    private static double attr(net.minecraft.entity.ai.attributes.IAttribute a) {
        return p.func_110148_a(a).func_111126_e();
    }

    @Test
    void fullSetWornAndTicked() {
        ItemStack[] set = fullSet();
        ItemStack t = tablet(10000);
        // The chestplate starts at 5 damage, and one tick with mana available repairs a single
        // point, so 4 is expected.
        set[2].func_77964_b(5);
        p.tickPlayer();
        assertEquals(4, set[2].func_77960_j());
        assertEquals(10000 - 180, mana(t));
        assertEquals(40F, p.func_110138_aP());
        assertEquals(1.0, attr(SharedMonsterAttributes.field_111266_c), 1e-9, "capped at 1");
        // 0.13 is compared with the plain 0.1 seen without leggings in the chest test.
        assertEquals(0.13, attr(SharedMonsterAttributes.field_111263_d), 1e-9);
        assertEquals(0.2F, ManaItemHandler.getFullDiscountForTools(p));
        // A 10-block fall leaves health at 20, so the worn set cancels fall damage.
        p.func_70069_a(10F);
        assertEquals(20F, p.func_110143_aJ());
    }

    @Test
    void armourDamagePaidInManaElseWornAndDiscounted() {
        ItemStack chest = new ItemStack(ModItems.gaiaChest);
        p.field_71071_by.field_70460_b[2] = chest;
        ItemStack t = tablet(10000);
        // With only the chest worn, a 10-point hit takes 270 mana and no durability, and health
        // falls by 6.8, so the chest absorbs 3.2 points.
        hit(new DamageSource("generic"), 10F);
        assertEquals(0, chest.func_77960_j());
        assertEquals(10000 - 270, mana(t));
        assertEquals(20F - 6.8F, p.func_110143_aJ(), 1e-4);
        hit(DamageSource.field_76376_m, 2F);
        assertEquals(10000 - 270, mana(t), "unblockable damage skips the armour");
        p.field_71071_by.field_70462_a[5] = null;
        // With the tablet gone, the same hit wears the chestplate by 3 instead.
        hit(new DamageSource("generic"), 10F);
        assertEquals(3, chest.func_77960_j());
        p.tickPlayer();
        assertEquals(3, chest.func_77960_j(), "no mana, no repair");
        fullSet();
        t = tablet(10000);
        p.func_70606_j(20F);
        hit(new DamageSource("generic"), 10F);
        // Worked: 7 × 72 = 504, against the 270 the chest alone spent on an equal hit.
        assertEquals(10000 - 504, mana(t), "7 points at 72 mana with the helm's discount");
    }

    @Test
    void chestHealthAddedOnceAndRemovedWithClamp() {
        p.field_71071_by.field_70460_b[2] = new ItemStack(ModItems.gaiaChest);
        p.tickPlayer();
        // Health is raised to 40 only after a tick has lifted max health to 40, because setting
        // health clamps it to the current maximum.
        p.func_70606_j(40F);
        p.tickPlayer();
        assertEquals(40F, p.func_110138_aP());
        p.field_71071_by.field_70460_b[2] = new ItemStack(ModItems.gaiaHelm);
        p.tickPlayer();
        // Swapping the chest for a helm drops max health to 20 and clamps current health from 40
        // down to 20.
        assertEquals(20F, p.func_110138_aP());
        assertEquals(20F, p.func_110143_aJ());
        assertEquals(0.5, attr(SharedMonsterAttributes.field_111266_c), 1e-9, "wrong piece: only the helm's own knockback");
        assertEquals(0.1, attr(SharedMonsterAttributes.field_111263_d), 1e-9, "no speed without leggings");
    }

    @Test
    void fallAndWitherAndHealing() {
        ItemStack[] set = fullSet();
        p.func_70690_d(new PotionEffect(Potion.field_82731_v.field_76415_H, 200));
        // With the full set on, the wither hit leaves health at 20, and the next tick also removes
        // the wither effect.
        hit(DamageSource.field_82727_n, 1F);
        assertEquals(20F, p.func_110143_aJ());
        p.func_70606_j(10F);
        p.func_71024_bL().func_75114_a(17);
        // The tick counter is set to 79 before both ticks, so both healing checks land on the same
        // tick count; food 17 heals from 10 to 11, food 18 does not.
        p.field_70173_aa = 79;
        p.tickPlayer();
        assertFalse(p.func_70644_a(Potion.field_82731_v));
        assertEquals(11F, p.func_110143_aJ());
        p.func_71024_bL().func_75114_a(18);
        p.field_70173_aa = 79;
        p.tickPlayer();
        assertEquals(11F, p.func_110143_aJ(), "no set healing at food 18");
        // Removing the boots breaks the full set and the boots' own fall protection at the same
        // time.
        p.field_71071_by.field_70460_b[0] = null;
        hit(DamageSource.field_82727_n, 1F);
        assertEquals(10F, p.func_110143_aJ(), "wither hurts without the full set");
        p.field_70172_ad = 0;
        p.func_70069_a(10F);
        assertEquals(3F, p.func_110143_aJ(), "fall hurts without the boots");
        // With the boots back, the second fall leaves health at 3.
        p.field_71071_by.field_70460_b[0] = set[0];
        p.func_70069_a(10F);
        assertEquals(3F, p.func_110143_aJ());
    }

    @Test
    void helmNightVisionByDarkOrDepth() {
        p.field_71071_by.field_70460_b[3] = new ItemStack(ModItems.gaiaHelm);
        p.tickPlayer();
        assertNull(p.func_70660_b(Potion.field_76439_r), "day, above y 20");
        serverWorld.worldTime = 13000;
        p.tickPlayer();
        // Night gives a 400-tick night vision from the helm.
        assertEquals(400, p.func_70660_b(Potion.field_76439_r).func_76459_b());
        serverWorld.worldTime = 1000;
        p.tickPlayer();
        assertNull(p.func_70660_b(Potion.field_76439_r), "own effect removed by day");
        // 3000 ticks is longer than the helm's own 400, so by day the helm must leave this effect
        // in place.
        p.func_70690_d(new PotionEffect(Potion.field_76439_r.field_76415_H, 3000));
        p.tickPlayer();
        assertNotNull(p.func_70660_b(Potion.field_76439_r), "a longer effect from elsewhere stays");
        p.func_82170_o(Potion.field_76439_r.field_76415_H);
        // y 10 is below the threshold of 20, so night vision is given even by day.
        p.func_70107_b(0, 10, 0);
        p.tickPlayer();
        assertNotNull(p.func_70660_b(Potion.field_76439_r), "below y 20 by day");
    }

    @Test
    void tooltipNamesPieceAndSet() {
        ItemStack[] set = fullSet();
        // Lines are matched by suffix because they may begin with a formatting code; one boots
        // tooltip carries both the piece line and the set lines.
        java.util.List<String> lines = set[0].func_82840_a(p, false);
        assertTrue(lines.stream().anyMatch(l -> l.endsWith("No fall damage")), lines.toString());
        assertTrue(lines.stream().anyMatch(l -> l.equals("\u00a7aFull set bonus:")), lines.toString());
        assertTrue(lines.stream().anyMatch(l -> l.endsWith("20% mana discount")), lines.toString());
    }
}

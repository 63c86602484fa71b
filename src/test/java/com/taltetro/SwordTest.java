/*
 * Checks each sword's hit and use against a target 3 blocks ahead of the player. A hit burns mana
 * from the first counted pool at once, and the same amount lands as bonus damage on the second
 * tick. A use applies effects to a chosen target and starts a cooldown. Further tests cover
 * skipped powers, a short or empty pool, a pending bonus replaced by a later hit, the client side,
 * use during cooldown, and target choice.
 */
package com.taltetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.apace100.apoli.component.PowerHolderComponent;
import io.github.apace100.apoli.power.Power;
import io.github.apace100.apoli.power.PowerType;
import io.github.apace100.apoli.power.VariableIntPower;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

class SwordTest extends ModTest {
    /** The sword's own hit for 5, as the game deals it, then the item's postHit. */
    private void hit(class_1792 sword, class_1309 victim) {
        victim.method_5643(player.method_48923().method_48802(player), 5);
        sword.method_7873(new class_1799(sword), victim, player);
    }

    /**
     * Equips the sword in the same hand that method_7836 is then called with, and keeps only the
     * method_5467 part of its return.
     */
    private class_1269 use(class_1792 sword, class_1937 in, class_1657 user) {
        user.method_6122(class_1268.field_5808, new class_1799(sword));
        return sword.method_7836(in, user, class_1268.field_5808).method_5467();
    }

    /**
     * Worked case for Diffusal Blade: mana 10 − 2 = 8 right after the hit; health 20 − 5 = 15
     * holds through the first tick, then 15 − 2 = 13 after the second, once hurt-immunity is
     * cleared.
     */
    private void assertHitBurnsAndDealsBonus(class_1792 sword, int manaLeft, float bonus) {
        VariableIntPower mana = power(target, "mana", 10);
        hit(sword, target);
        assertEquals(manaLeft, mana.getValue());
        tick(1);
        assertEquals(15, target.method_6032());
        tick(1);
        assertEquals(15 - bonus, target.method_6032());
        assertSame(player, target.method_6081().method_5529());
    }

    @Test
    void diffusalBladeHitBurnsTwoManaIntoBonusDamageThroughHurtImmunity() {
        assertHitBurnsAndDealsBonus(TaltetroMod.DIFFUSAL_BLADE, 8, 2);
    }

    @Test
    void taltetroHitBurnsFourMana() {
        assertHitBurnsAndDealsBonus(TaltetroMod.TALTETRO, 6, 4);
    }

    @Test
    void diffusalBladeUseSlowsTheTargetAndCoolsDownFor300Ticks() {
        // The cooldown is still on after 299 ticks and off at 300.
        assertEquals(class_1269.field_21466, use(TaltetroMod.DIFFUSAL_BLADE, world, player));
        assertEquals(100, target.method_6112(TaltetroMod.DIFFUSAL_SLOW).method_5584());
        tick(299);
        assertTrue(player.method_7357().method_7904(TaltetroMod.DIFFUSAL_BLADE));
        tick(1);
        assertFalse(player.method_7357().method_7904(TaltetroMod.DIFFUSAL_BLADE));
    }

    @Test
    void taltetroUseBuffsTheUserAndDebuffsTheTarget() {
        use(TaltetroMod.TALTETRO, world, player);
        assertEquals(100, player.method_6112(TaltetroMod.TALTETRO_BUFF).method_5584());
        assertEquals(100, target.method_6112(TaltetroMod.TALTETRO_DEBUFF).method_5584());
        assertTrue(player.method_7357().method_7904(TaltetroMod.TALTETRO));
    }

    @Test
    void inactiveAndNonManaPowersAreSkippedAndAShortPoolBurnsWhatItHas() {
        VariableIntPower health = power(target, "health", 10);
        // Inactive, with a mana id and 10 points: it must be passed over even though it is the
        // first mana-typed pool.
        VariableIntPower inactive = new VariableIntPower(new PowerType(new class_2960("origins", "mana")), 10) {
            @Override public boolean isActive() { return false; }
        };
        // List order: health, then mana_regen (a plain Power, not a VariableIntPower), then the
        // inactive one, then manna_pool and mana.
        PowerHolderComponent.KEY.get(target).getPowers().addAll(List.of(new Power(new PowerType(new class_2960("origins", "mana_regen"))), inactive));
        VariableIntPower manna = power(target, "manna_pool", 3);
        VariableIntPower mana = power(target, "mana", 10);
        hit(TaltetroMod.TALTETRO, target);
        tick(2);
        // manna_pool is the first pool counted but holds only 3, so it drops to 0 and the bonus is
        // 3: 20 − 5 − 3 = 12; mana, later in the list, keeps 10.
        assertEquals(List.of(10, 10, 0, 10), List.of(health.getValue(), inactive.getValue(), manna.getValue(), mana.getValue()));
        assertEquals(12, target.method_6032());
    }

    @Test
    void onlyTheFirstManaLikePowerCountsEvenWhenEmpty() {
        // An empty first pool still counts: nothing is taken from the second pool and no bonus
        // lands, so health stays 15.
        power(target, "mana", 0);
        VariableIntPower second = power(target, "mana", 10);
        hit(TaltetroMod.DIFFUSAL_BLADE, target);
        tick(2);
        assertEquals(10, second.getValue());
        assertEquals(15, target.method_6032());
    }

    @Test
    void aLaterHitReplacesAnUnappliedBonus() {
        power(target, "mana", 10);
        class_1309 second = spawn(1, 3);
        power(second, "mana", 10);
        // Hitting second before the target's bonus has landed drops that bonus: target stays at 15
        // while second reaches 13.
        hit(TaltetroMod.DIFFUSAL_BLADE, target);
        hit(TaltetroMod.DIFFUSAL_BLADE, second);
        tick(2);
        assertEquals(15, target.method_6032());
        assertEquals(13, second.method_6032());
    }

    @Test
    void theClientSideNeitherBurnsNorUses() {
        // Built with true, as for the client side; the hit and use below from a player in this
        // world must leave mana, effects and cooldown untouched.
        class_1937 client = new class_1937(true);
        class_1657 clientPlayer = new class_1657(client);
        VariableIntPower mana = power(target, "mana", 10);
        TaltetroMod.DIFFUSAL_BLADE.method_7873(new class_1799(TaltetroMod.DIFFUSAL_BLADE), target, clientPlayer);
        assertEquals(10, mana.getValue());
        assertEquals(class_1269.field_5812, use(TaltetroMod.TALTETRO, client, clientPlayer));
        assertFalse(clientPlayer.method_6059(TaltetroMod.TALTETRO_BUFF));
        assertFalse(clientPlayer.method_7357().method_7904(TaltetroMod.TALTETRO));
    }

    @Test
    void aUseWhileCoolingDownPasses() {
        use(TaltetroMod.DIFFUSAL_BLADE, world, player);
        target.method_6016(TaltetroMod.DIFFUSAL_SLOW);
        // The slow was removed above, so its absence afterwards shows this use during cooldown
        // applied nothing.
        assertEquals(class_1269.field_5811, use(TaltetroMod.DIFFUSAL_BLADE, world, player));
        assertFalse(target.method_6059(TaltetroMod.DIFFUSAL_SLOW));
    }

    @Test
    void theLookRayTargetBeatsANearerOneOffTheRayElseTheNearestIsTaken() {
        // beside is 2 blocks from the player, nearer than target at 3, yet target is expected to
        // get the slow.
        class_1309 beside = spawn(-2, 0);
        use(TaltetroMod.DIFFUSAL_BLADE, world, player);
        assertTrue(target.method_6059(TaltetroMod.DIFFUSAL_SLOW));
        assertFalse(beside.method_6059(TaltetroMod.DIFFUSAL_SLOW));

        // After method_36456(180), nearest at 1.5 blocks is expected to get the debuff ahead of
        // beside at 2.
        player.method_36456(180);
        class_1309 nearest = spawn(0, 1.5);
        use(TaltetroMod.TALTETRO, world, player);
        assertTrue(nearest.method_6059(TaltetroMod.TALTETRO_DEBUFF));
        assertFalse(beside.method_6059(TaltetroMod.TALTETRO_DEBUFF));
    }

    @Test
    void withNoTargetOnlyTaltetroStartsItsCooldown() {
        // With the target gone, Diffusal Blade still returns field_21466 but starts no cooldown,
        // while Taltetro still buffs the user and cools down.
        world.entities.remove(target);
        assertEquals(class_1269.field_21466, use(TaltetroMod.DIFFUSAL_BLADE, world, player));
        assertFalse(player.method_7357().method_7904(TaltetroMod.DIFFUSAL_BLADE));
        use(TaltetroMod.TALTETRO, world, player);
        assertTrue(player.method_6059(TaltetroMod.TALTETRO_BUFF));
        assertTrue(player.method_7357().method_7904(TaltetroMod.TALTETRO));
    }
}

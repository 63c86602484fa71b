/*
 * Checks the three Taltetro effects on a target 3 blocks from the player. It covers the speed and
 * knockback values each sets, what returns when an effect expires or is removed, and the sound
 * each plays. It also checks which other effects each one clears and whether a jump still gives
 * the target upward velocity.
 */
package com.taltetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taltetro.effect.DiffusalSlowEffect;
import com.taltetro.effect.TaltetroDebuffEffect;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_243;
import net.minecraft.class_4081;

import org.junit.jupiter.api.Test;

class EffectsTest extends ModTest {
    /**
     * Two effects with no mod code, one in each category constant, used to see which category each
     * Taltetro effect clears.
     */
    private static final class_1291 OTHER_GOOD = new class_1291(class_4081.field_18271, 0);
    private static final class_1291 OTHER_BAD = new class_1291(class_4081.field_18272, 0);

    private void give(class_1291 effect) { target.method_6092(new class_1293(effect, 100, 0, false, true, true)); }

    /**
     * Velocity is zeroed first, so a positive vertical value can only come from this method_6043
     * call.
     */
    private boolean jumps() {
        target.method_18799(new class_243(0, 0, 0));
        target.method_6043();
        return target.method_18798().field_1351 > 0;
    }

    @Test
    void diffusalSlowEasesWithTheRemainingDurationAndGoesAtExpiry() {
        give(TaltetroMod.DIFFUSAL_SLOW);
        // Base speed is 0.1 (restored below), so 0.01 is a 90% cut, and knockback resistance goes
        // to 1.
        assertEquals(0.01, speed(target), 1e-6);
        assertEquals(1, knockback(target));
        assertEquals(List.of(TaltetroMod.DIFFUSAL_SOUND), world.sounds);
        // 49 of the 100 ticks remain; the expected 0.1 × 0.4 = 0.04 equals what updateSlow(target,
        // 0.5f) gives in the test below.
        tick(51);
        assertEquals(0.1 * (1 - 0.6), speed(target), 1e-6);
        tick(49);
        assertFalse(target.method_6059(TaltetroMod.DIFFUSAL_SLOW));
        assertEquals(0.1, speed(target), 1e-6);
        assertEquals(0, knockback(target));
    }

    @Test
    void taltetroDebuffDispelsBuffsThenSlows() {
        give(TaltetroMod.TALTETRO_BUFF);
        // Giving the debuff while the buff is on must remove the buff; index 1 is the sound played
        // after the one from giving the buff.
        give(TaltetroMod.TALTETRO_DEBUFF);
        assertFalse(target.method_6059(TaltetroMod.TALTETRO_BUFF));
        assertEquals(0.01, speed(target), 1e-6);
        assertEquals(1, knockback(target));
        assertEquals(TaltetroMod.TALTETRO_SOUND, world.sounds.get(1));
        // Early removal through method_6016 must restore speed 0.1 and knockback 0, just as expiry
        // does.
        target.method_6016(TaltetroMod.TALTETRO_DEBUFF);
        assertEquals(0.1, speed(target), 1e-6);
        assertEquals(0, knockback(target));
    }

    @Test
    void taltetroBuffDispelsDebuffsAndSpeedsUp() {
        give(TaltetroMod.DIFFUSAL_SLOW);
        give(TaltetroMod.TALTETRO_BUFF);
        assertFalse(target.method_6059(TaltetroMod.DIFFUSAL_SLOW));
        // 0.3 is three times the 0.1 base, and method_6029 is expected to match it.
        assertEquals(0.3, speed(target), 1e-6);
        assertEquals(0.3, target.method_6029(), 1e-6);
        assertEquals(TaltetroMod.TALTETRO_SOUND, world.sounds.get(1));
        tick(1);
        assertEquals(3, world.particles.size());
        target.method_6016(TaltetroMod.TALTETRO_BUFF);
        assertEquals(0.1, speed(target), 1e-6);
    }

    @Test
    void jumpsAreCancelledOnlyWhileSlowOrDebuffIsOn() {
        // Each effect is removed before the next is given, so each one alone is shown to cancel
        // the jump.
        assertTrue(jumps());
        give(TaltetroMod.DIFFUSAL_SLOW);
        assertFalse(jumps());
        target.method_6016(TaltetroMod.DIFFUSAL_SLOW);
        give(TaltetroMod.TALTETRO_DEBUFF);
        assertFalse(jumps());
        target.method_6016(TaltetroMod.TALTETRO_DEBUFF);
        assertTrue(jumps());
    }

    @Test
    void updateSlowSetsTheSlowFromTheRemainingShare() {
        // Called directly, with no effect on: a share of 0.5 gives a 60% cut (0.04), and the
        // debuff's 0.25 adds a 45% cut that multiplies in, giving 0.1 × 0.4 × 0.55 = 0.022.
        DiffusalSlowEffect.updateSlow(target, 0.5f);
        assertEquals(0.1 * (1 - 0.6), speed(target), 1e-6);
        TaltetroDebuffEffect.updateSlow(target, 0.25f);
        assertEquals(0.1 * (1 - 0.6) * (1 - 0.45), speed(target), 1e-6);
    }

    @Test
    void eachDispelLeavesItsOwnCategoryAlone() {
        // The buff clears OTHER_BAD but keeps OTHER_GOOD; after OTHER_BAD is given again, the
        // debuff clears OTHER_GOOD and keeps OTHER_BAD.
        give(OTHER_GOOD);
        give(OTHER_BAD);
        give(TaltetroMod.TALTETRO_BUFF);
        assertTrue(target.method_6059(OTHER_GOOD));
        assertFalse(target.method_6059(OTHER_BAD));
        give(OTHER_BAD);
        give(TaltetroMod.TALTETRO_DEBUFF);
        assertFalse(target.method_6059(OTHER_GOOD));
        assertTrue(target.method_6059(OTHER_BAD));
    }
}

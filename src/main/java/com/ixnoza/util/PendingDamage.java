package com.ixnoza.util;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

/**
 * A bonus hit waiting to be dealt: the target, the player who earned it, the damage, and the phase
 * (0 when made, 1 once the target's hurt-immunity has been cleared).
 */
public class PendingDamage {
    public final class_1309 target;
    public final class_1657 attacker;
    public final float damage;
    public int phase;

    public PendingDamage(class_1309 target, class_1657 attacker, float damage) {
        this.target = target;
        this.attacker = attacker;
        this.damage = damage;
    }
}

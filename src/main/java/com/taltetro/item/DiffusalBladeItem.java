/*
 * Gives the item two effects on the side where field_9236 is false. A player's hit drains up to
 * MANA_BURN points from the target's first active mana-named VariableIntPower and queues that much
 * bonus damage under the attacker's UUID. LivingEntityTickMixin then calls tickPendingDamages on
 * each of that player's ticks: one call clears the target's field_6008 and the next deals the
 * damage. Using the item finds a target along the look direction, or else the nearest one, and
 * gives it DIFFUSAL_SLOW before starting a cooldown.
 */
package com.taltetro.item;

import com.taltetro.TaltetroMod;
import com.ixnoza.util.PendingDamage;

import io.github.apace100.apoli.component.PowerHolderComponent;
import io.github.apace100.apoli.power.Power;
import io.github.apace100.apoli.power.VariableIntPower;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;

public class DiffusalBladeItem extends class_1829 {
    private static final int COOLDOWN_TICKS = 300;
    private static final double REACH_DISTANCE = 5.0;
    public static final int MANA_BURN = 2;
    public static final float DAMAGE_PER_MANA = 1.0f;

    /**
     * Each attacker holds at most one pending entry, so a second draining hit before the first is
     * dealt replaces it through put. The map is static: every instance of this item shares it, but
     * it is separate from TaltetroItem's map.
     */
    private static final Map<UUID, PendingDamage> pendingDamages = new HashMap<>();

    public DiffusalBladeItem(class_1832 toolMaterial, int baseAttackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(toolMaterial, baseAttackDamage, attackSpeed, settings);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player) {
            // When field_9236 is set, only the super call runs, so mana is drained and damage
            // queued only on the other side.
            if (player.method_37908().field_9236) {
                return super.method_7873(stack, target, attacker);
            }
            // Every path returns the super result, so the bonus never changes it. A result of 0
            // (no holder, no mana power, or empty mana) queues nothing.
            float bonusDamage = burnMana(target);
            if (bonusDamage > 0) {
                addPendingDamage(player.method_5667(), target, player, bonusDamage);
            }
            return super.method_7873(stack, target, attacker);
        }
        return super.method_7873(stack, target, attacker);
    }

    private float burnMana(class_1309 target) {
        var phc = PowerHolderComponent.KEY.get(target);
        if (phc == null) return 0;

        for (Power power : phc.getPowers()) {
            if (power instanceof VariableIntPower varPower && power.isActive()) {
                String path = power.getType().getIdentifier().method_12832().toLowerCase();

                if (isMana(path)) {
                    int currentMana = varPower.getValue();
                    if (currentMana > 0) {
                        // With a value of 1, min(2, 1) = 1 is burned and 1 * 1.0 = 1.0 is
                        // returned; with a value of 5, 2 is burned and 2.0 is returned.
                        int burnAmount = Math.min(MANA_BURN, currentMana);
                        varPower.setValue(currentMana - burnAmount);
                        PowerHolderComponent.syncPower(target, power.getType());
                        return burnAmount * DAMAGE_PER_MANA;
                    }
                    // The first matching power ends the search even when it is at 0, so any later
                    // mana power is left untouched and 0 is returned.
                    break;
                }
            }
        }
        return 0;
    }

    public static void addPendingDamage(UUID attackerUuid, class_1309 target, class_1657 attacker, float damage) {
        pendingDamages.put(attackerUuid, new PendingDamage(target, attacker, damage));
    }

    /**
     * Advances the caller's entry by one step per call. Damage comes from a source built by
     * method_48923().method_48802 on the attacker. Removing the entry afterwards makes each queued
     * bonus fire once. Without an entry the call does nothing.
     */
    public static void tickPendingDamages(class_1657 player) {
        PendingDamage pending = pendingDamages.get(player.method_5667());
        if (pending != null) {
            if (pending.phase == 0) {
                // First tick: reset invulnerability
                pending.target.field_6008 = 0;
                pending.phase = 1;
            } else {
                // Second tick: apply damage
                pending.target.method_5643(pending.attacker.method_48923().method_48802(pending.attacker), pending.damage);
                pendingDamages.remove(player.method_5667());
            }
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // While method_7904 reports this item, the use returns method_22431 and nothing else
        // happens.
        if (user.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }

        if (!world.field_9236) {
            class_1309 target = findTarget(user, world);
            // With no target there is no effect and no cooldown, so a miss can be retried at once.
            // The 100 given here is the same 100 that LivingEntityTickMixin divides by.
            if (target != null) {
                target.method_6092(new class_1293(TaltetroMod.DIFFUSAL_SLOW, 100, 0, false, true, true));
                user.method_7357().method_7906(this, COOLDOWN_TICKS);
            }
        }
        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Returns the closest living entity other than the player whose box, grown by 0.3, is crossed
     * by the segment from the eyes to reachPos. If there is none, it returns the nearest such
     * entity in the player's box grown by REACH_DISTANCE, which may be behind the player. It
     * returns null when neither search finds one.
     */
    private class_1309 findTarget(class_1657 player, class_1937 world) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 reachPos = eyePos.method_1031(lookVec.field_1352 * REACH_DISTANCE, lookVec.field_1351 * REACH_DISTANCE, lookVec.field_1350 * REACH_DISTANCE);

        class_238 searchBox = player.method_5829().method_18804(lookVec.method_1021(REACH_DISTANCE)).method_1014(1.0);
        List<class_1309> entities = world.method_8390(class_1309.class, searchBox, e -> e != player && e.method_5805());

        class_1309 closest = null;
        // Starting at REACH_DISTANCE rejects an entity whose position is 5 or more from the eyes,
        // even when its grown box meets the segment.
        double closestDist = REACH_DISTANCE;

        for (class_1309 entity : entities) {
            class_238 entityBox = entity.method_5829().method_1014(0.3);
            if (entityBox.method_992(eyePos, reachPos).isPresent()) {
                double dist = eyePos.method_1022(entity.method_19538());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = entity;
                }
            }
        }

        if (closest != null) return closest;

        List<class_1309> nearby = world.method_8390(class_1309.class, player.method_5829().method_1014(REACH_DISTANCE), e -> e != player && e.method_5805());
        double nearestDist = Double.MAX_VALUE;
        class_1309 nearest = null;

        for (class_1309 entity : nearby) {
            double dist = player.method_5858(entity);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = entity;
            }
        }
        return nearest;
    }

    /**
     * Strips one listed suffix and then one listed prefix, then accepts text containing mana or
     * manna. For example, power_mana_bar loses _bar and then power_, becomes mana and matches,
     * while power_energy becomes energy and fails.
     */
    private boolean isMana(String path) {
        String clean = path.replaceAll("_(power|resource|type|component|bar|hud|renderer|storage|pool)$", "").replaceAll("^(power|resource|type|component)_", "");
        return clean.contains("mana") || clean.contains("manna");
    }
}

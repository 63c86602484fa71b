/*
 * A player's hit drains up to MANA_BURN (4) points from the target's first active mana-named
 * VariableIntPower and queues equal bonus damage under the attacker's UUID. tickPendingDamages,
 * called from LivingEntityTickMixin on the attacker's ticks, clears the target's field_6008 on one
 * call and deals the damage on the next. On the side where field_9236 is false, each use off
 * cooldown gives the user TALTETRO_BUFF and starts the cooldown. It also gives TALTETRO_DEBUFF to
 * a target found along the look direction, or failing that to the nearest living entity.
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

public class TaltetroItem extends class_1829 {


    private static final int COOLDOWN_TICKS = 300;
    private static final double REACH_DISTANCE = 5.0;
    public static final int MANA_BURN = 4;
    public static final float DAMAGE_PER_MANA = 1.0f;

    /**
     * Keyed by attacker UUID, so a newer draining hit overwrites an unapplied one. The map is
     * shared by every instance of this item and is kept apart from DiffusalBladeItem's map,
     * although LivingEntityTickMixin ticks both.
     */
    private static final Map<UUID, PendingDamage> pendingDamages = new HashMap<>();


    public TaltetroItem(class_1832 toolMaterial, int baseAttackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(toolMaterial, baseAttackDamage, -2.4f, settings);  // Fixed attack speed; the passed value is ignored
    }

    /**
     * Phase 0 only clears field_6008 and moves to phase 1. The next call deals the stored damage
     * from a source built on the attacker, then removes the entry so it fires once.
     */
    public static void tickPendingDamages(class_1657 player) {
        PendingDamage pending = pendingDamages.get(player.method_5667());
        if (pending != null) {
            if (pending.phase == 0) {
                pending.target.field_6008 = 0;
                pending.phase = 1;
            } else {
                pending.target.method_5643(
                        pending.attacker.method_48923().method_48802(pending.attacker),
                        pending.damage
                );
                pendingDamages.remove(player.method_5667());
            }
        }
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player) {
            // Draining and queuing happen only where field_9236 is false. Non-player attackers and
            // the other side get just the super result.
            if (player.method_37908().field_9236) {
                return super.method_7873(stack, target, attacker);
            }
            float bonusDamage = burnMana(target);
            if (bonusDamage > 0) {
                addPendingDamage(player.method_5667(), target, player, bonusDamage);
            }
            return super.method_7873(stack, target, attacker);
        }
        return super.method_7873(stack, target, attacker);
    }

    public static void addPendingDamage(UUID attackerUuid, class_1309 target, class_1657 attacker, float damage) {
        pendingDamages.put(attackerUuid, new PendingDamage(target, attacker, damage));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (user.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }

        if (!world.field_9236) {
            class_1309 target = findTarget(user, world);

            // The buff and the cooldown below are applied whether or not a target is found, unlike
            // DiffusalBladeItem, which needs a target for both.
            user.method_6092(new class_1293(TaltetroMod.TALTETRO_BUFF, 100, 0, false, true, true));

            if (target != null && target != user) {
                target.method_6092(new class_1293(TaltetroMod.TALTETRO_DEBUFF, 100, 0, false, true, true));
            }

            user.method_7357().method_7906(this, COOLDOWN_TICKS);
        }

        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Checks only the first active VariableIntPower whose lowercased path passes isMana. For
     * example, a value of 3 burns min(4, 3) = 3, leaves 0, syncs the power and returns 3.0. A
     * matching power already at 0 ends the search with 0.
     */
    private float burnMana(class_1309 target) {
        var phc = PowerHolderComponent.KEY.get(target);
        if (phc == null) return 0;

        for (Power power : phc.getPowers()) {
            if (power instanceof VariableIntPower varPower && power.isActive()) {
                String path = power.getType().getIdentifier().method_12832().toLowerCase();
                if (isMana(path)) {
                    int currentMana = varPower.getValue();
                    if (currentMana > 0) {
                        int burnAmount = Math.min(MANA_BURN, currentMana);
                        varPower.setValue(currentMana - burnAmount);
                        PowerHolderComponent.syncPower(target, power.getType());
                        return burnAmount * DAMAGE_PER_MANA;
                    }
                    break;
                }
            }
        }
        return 0;
    }

    /**
     * First picks the closest entity whose box, grown by 0.3, crosses the 5-block eye ray and
     * whose position is under 5 from the eyes. Otherwise it falls back to the nearest entity in
     * the player's box grown by 5. It returns null if none exists.
     */
    private class_1309 findTarget(class_1657 player, class_1937 world) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 reachPos = eyePos.method_1031(lookVec.field_1352 * REACH_DISTANCE, lookVec.field_1351 * REACH_DISTANCE, lookVec.field_1350 * REACH_DISTANCE);
        class_238 searchBox = player.method_5829().method_18804(lookVec.method_1021(REACH_DISTANCE)).method_1014(1.0);
        List<class_1309> entities = world.method_8390(class_1309.class, searchBox, e -> e != player && e.method_5805());

        class_1309 closest = null;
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
     * For example, resource_manna_pool loses _pool and then resource_, leaving manna, which
     * matches. Text without mana or manna never matches.
     */
    private boolean isMana(String path) {
        String clean = path.replaceAll("_(power|resource|type|component|bar|hud|renderer|storage|pool)$", "").replaceAll("^(power|resource|type|component)_", "");
        return clean.contains("mana") || clean.contains("manna");
    }
}

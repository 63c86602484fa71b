/*
 * Adds a -0.90 modifier of operation field_6331 to field_23719 under SLOW_UUID and a 1.0 modifier
 * of operation field_6328 to field_23718 under KNOCKBACK_UUID, then plays DIFFUSAL_SOUND in the
 * method_5555 override. The method_5562 override removes both modifiers. While the effect lasts,
 * updateSlow can rescale the slow, and every slow write goes through applySlow, which replaces the
 * old value instead of stacking on it.
 */
package com.taltetro.effect;

import com.taltetro.TaltetroMod;

import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

/**
 * Built with category field_18272. TaltetroBuffEffect's dispel removes every effect of that
 * category, this one included.
 */
public class DiffusalSlowEffect extends class_1291 {
    /**
     * Fixed UUIDs let method_5562 remove exactly the modifiers method_5555 added. They differ from
     * TaltetroDebuffEffect's UUIDs, so both slows can sit on one entity at once.
     */
    private static final UUID SLOW_UUID = UUID.fromString("d1ff5a1b-1ade-0000-0000-000000000001");
    private static final UUID KNOCKBACK_UUID = UUID.fromString("d1ff5a1b-2ade-0000-0000-000000000002");

    public DiffusalSlowEffect() {
        super(class_4081.field_18272, 0x9B59B6);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Returns true only for even durations: 40 gives true and 39 gives false.
        // TaltetroDebuffEffect uses the same check.
        return duration % 2 == 0;
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        applySlow(entity, 0.90f);

        // Apply knockback resistance
        class_1324 knockbackAttr = entity.method_5996(class_5134.field_23718);
        if (knockbackAttr != null) {
            // Removing first means a second application replaces the modifier instead of adding
            // another one under the same UUID.
            knockbackAttr.method_6200(KNOCKBACK_UUID);
            knockbackAttr.method_26835(new class_1322(
                    KNOCKBACK_UUID, "Diffusal knockback resist", 1.0,
                    class_1322.class_1323.field_6328));
        }

        // Plays DIFFUSAL_SOUND at the entity's block position with volume and pitch 1.0.
        entity.method_37908().method_8396(null, entity.method_24515(),
                TaltetroMod.DIFFUSAL_SOUND, class_3419.field_15248, 1.0f, 1.0f);
        super.method_5555(entity, attributes, amplifier);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        class_1324 speedAttr = entity.method_5996(class_5134.field_23719);
        // Each attribute is null-checked on its own, so an entity that lacks one still has the
        // other modifier removed.
        if (speedAttr != null) speedAttr.method_6200(SLOW_UUID);

        class_1324 knockbackAttr = entity.method_5996(class_5134.field_23718);
        if (knockbackAttr != null) knockbackAttr.method_6200(KNOCKBACK_UUID);

        super.method_5562(entity, attributes, amplifier);
    }

    /**
     * Public and static, so it works without an instance and can be called repeatedly. Remaining
     * is not clamped: 1.5 gives 0.90 - 0.60 × (-0.5) = 1.20, which becomes a modifier of -1.20.
     */
    public static void updateSlow(class_1309 entity, float remaining) {
        // For remaining in 0..1 the slow runs from 0.30 to 0.90. For example, 0.5 gives
        // 0.90 - 0.30 = 0.60.
        float slow = 0.90f - (0.60f * (1.0f - remaining));
        applySlow(entity, slow);
    }

    /**
     * Writes -slowAmount under SLOW_UUID, so 0.90 becomes a modifier of -0.90. If the entity has
     * no field_23719 attribute, it returns without doing anything.
     */
    private static void applySlow(class_1309 entity, float slowAmount) {
        class_1324 attr = entity.method_5996(class_5134.field_23719);
        if (attr == null) return;
        attr.method_6200(SLOW_UUID);
        attr.method_26835(new class_1322(
                SLOW_UUID, "Diffusal slow", -slowAmount,
                class_1322.class_1323.field_6331));
    }
}

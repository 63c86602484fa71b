/*
 * Strips every field_18271 effect from the entity when applied, then adds a -0.90 modifier of
 * operation field_6331 to field_23719 under SLOW_UUID and a 1.0 modifier of operation field_6328
 * to field_23718, and plays TALTETRO_SOUND. The method_5562 override removes both modifiers by
 * their UUIDs. Because these UUIDs differ from DiffusalSlowEffect's, the two effects keep separate
 * modifiers, and updateSlow rescales only this effect's slow, using the same formula as
 * DiffusalSlowEffect.
 */
package com.taltetro.effect;

import com.taltetro.TaltetroMod;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

/**
 * Category field_18272 is the same as DiffusalSlowEffect's, so TaltetroBuffEffect's dispel
 * removes both.
 */
public class TaltetroDebuffEffect extends class_1291 {
    private static final UUID SLOW_UUID = UUID.fromString("d15ae75e-1ade-0000-0000-000000000001");
    private static final UUID KNOCKBACK_UUID = UUID.fromString("d15ae75e-2ade-0000-0000-000000000002");

    private static final List<class_1291> DISPEL_EFFECTS = null;

    public TaltetroDebuffEffect() {
        super(class_4081.field_18272, 0x8B00FF);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return duration % 2 == 0;
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        // The dispel runs before the slow is applied, so TaltetroBuffEffect (field_18271) is gone
        // by then.
        dispelPositiveEffects(entity);
        applySlow(entity, 0.90f);

        class_1324 kb = entity.method_5996(class_5134.field_23718);
        if (kb != null) {
            // Removing before adding turns a repeat application into a replacement rather than a
            // second modifier under KNOCKBACK_UUID.
            kb.method_6200(KNOCKBACK_UUID);
            kb.method_26835(new class_1322(KNOCKBACK_UUID,
                    "Taltetro kb", 1.0, class_1322.class_1323.field_6328));
        }

        // The buff and this debuff both play TALTETRO_SOUND, so the two cannot be told apart by
        // sound.
        entity.method_37908().method_8396(null, entity.method_24515(),
                TaltetroMod.TALTETRO_SOUND, class_3419.field_15248, 1.0f, 1.0f);
        super.method_5555(entity, attributes, amplifier);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        class_1324 speed = entity.method_5996(class_5134.field_23719);
        if (speed != null) speed.method_6200(SLOW_UUID);

        class_1324 kb = entity.method_5996(class_5134.field_23718);
        if (kb != null) kb.method_6200(KNOCKBACK_UUID);

        super.method_5562(entity, attributes, amplifier);
    }

    /**
     * With remaining at 1.0 the slow stays at 0.90, and 0.25 gives 0.90 - 0.60 × 0.75 = 0.45. Only
     * this class's SLOW_UUID is touched, so a DiffusalSlowEffect slow on the same entity is left
     * as it is.
     */
    public static void updateSlow(class_1309 entity, float remaining) {
        float slow = 0.90f - (0.60f * (1.0f - remaining));
        applySlow(entity, slow);
    }

    /**
     * Replaces the modifier under SLOW_UUID with -amount, or does nothing when the entity has no
     * field_23719 attribute.
     */
    private static void applySlow(class_1309 entity, float amount) {
        class_1324 attr = entity.method_5996(class_5134.field_23719);
        if (attr == null) return;
        attr.method_6200(SLOW_UUID);
        attr.method_26835(new class_1322(SLOW_UUID, "Taltetro slow",
                -amount, class_1322.class_1323.field_6331));
    }

    /**
     * Uses the same two-pass removal as TaltetroBuffEffect's dispel, matching field_18271 instead.
     * It removes every effect of that category, TaltetroBuffEffect included, not only this mod's
     * effects.
     */
    private void dispelPositiveEffects(class_1309 entity) {
        List<class_1291> toRemove = new ArrayList<>();
        for (class_1293 instance : entity.method_6026()) {
            if (instance.method_5579().method_18792() == class_4081.field_18271) {
                toRemove.add(instance.method_5579());
            }
        }
        for (class_1291 effect : toRemove) entity.method_6016(effect);
    }
}

/*
 * Adds a +2.0 modifier of operation field_6331 to field_23719 under SPEED_UUID. Before that,
 * method_5555 strips every field_18272 effect from the entity, triples the value read by
 * method_6029 and writes it back through method_6125, and it ends by playing TALTETRO_SOUND.
 * method_5572 spawns particles around the entity, and method_5562 removes only the speed modifier.
 * TaltetroDebuffEffect removes this field_18271 effect when it is applied.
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
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;

/**
 * Category field_18271 is exactly what TaltetroDebuffEffect's dispel removes.
 */
public class TaltetroBuffEffect extends class_1291 {
    private static final UUID SPEED_UUID = UUID.fromString("b00f5e1f-1ade-0000-0000-000000000001");

    public TaltetroBuffEffect() {
        super(class_4081.field_18271, 0x00FF00);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Returns true for every duration, unlike the two field_18272 effects, which return true
        // only on even durations.
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // The world is cast to class_3218 and particles are spawned only when field_9236 is false;
        // otherwise nothing happens.
        if (!entity.method_37908().field_9236) {
            class_3218 level = (class_3218) entity.method_37908();
            for (int i = 0; i < 3; i++) {
                // Each offset is (r - 0.5) * 0.5: r = 0.9 gives 0.2, and any r between 0 and 1
                // keeps the particle within 0.25 of the entity in x and z. Each of the three
                // particles sits 0.1 above the entity.
                double ox = (entity.method_6051().method_43058() - 0.5) * 0.5;
                double oz = (entity.method_6051().method_43058() - 0.5) * 0.5;
                level.method_14199(class_2398.field_11211,
                        entity.method_23317() + ox, entity.method_23318() + 0.1,
                        entity.method_23321() + oz, 1, 0, 0.05, 0, 0.0);
            }
        }
    }

    @Override
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
        // The dispel runs first, so DiffusalSlowEffect and TaltetroDebuffEffect (both
        // field_18272) are removed before the speed modifier goes on.
        dispelNegativeEffects(entity);

        class_1324 speed = entity.method_5996(class_5134.field_23719);
        if (speed != null) {
            // Clearing SPEED_UUID first makes a repeat application replace the +2.0 modifier
            // instead of adding a second one.
            speed.method_6200(SPEED_UUID);
            speed.method_26835(new class_1322(SPEED_UUID, "Taltetro speed", 2.0,
                    class_1322.class_1323.field_6331));
        }

        // Triples the value from method_6029 and passes it to method_6125, so 6.0 becomes 18.0.
        // Nothing caps it, so every call of this method triples the current value again.
        entity.method_6125((float) (entity.method_6029() * 3.0));

        entity.method_37908().method_8396(null, entity.method_24515(),
                TaltetroMod.TALTETRO_SOUND, class_3419.field_15248, 1.0f, 1.0f);
        super.method_5555(entity, attributes, amplifier);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        class_1324 speed = entity.method_5996(class_5134.field_23719);
        if (speed != null) speed.method_6200(SPEED_UUID);
        super.method_5562(entity, attributes, amplifier);
    }

    /**
     * Collects the matches into toRemove before removing any, so method_6016 never runs while the
     * loop over method_6026's result is still open. Every effect whose method_18792 is field_18272
     * is removed, not only this mod's effects.
     */
    private void dispelNegativeEffects(class_1309 entity) {
        List<class_1291> toRemove = new ArrayList<>();
        for (class_1293 instance : entity.method_6026()) {
            if (instance.method_5579().method_18792() == class_4081.field_18272) {
                toRemove.add(instance.method_5579());
            }
        }
        for (class_1291 effect : toRemove) {
            entity.method_6016(effect);
        }
    }
}

/*
 * Hooks the start of class_1309.method_5773 where field_9236 is false. For players it advances
 * both items' pending bonus damage, and for any entity it passes the fraction of DIFFUSAL_SLOW
 * left to DiffusalSlowEffect.updateSlow.
 */
package com.taltetro.mixin;

import com.taltetro.TaltetroMod;
import com.taltetro.effect.DiffusalSlowEffect;
import com.taltetro.item.DiffusalBladeItem;
import com.taltetro.item.TaltetroItem;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityTickMixin {

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void tickPendingDamagesAndDiffusalSlow(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;

        if (self.method_37908().field_9236) return;

        if (self instanceof class_1657 player) {
            // Both maps are keyed by the attacker's UUID, so each player's queued damage advances
            // only on that player's own ticks.
            DiffusalBladeItem.tickPendingDamages(player);
            TaltetroItem.tickPendingDamages(player);
        }

        class_1293 effect = self.method_6112(TaltetroMod.DIFFUSAL_SLOW);
        if (effect != null) {
            int duration = effect.method_5584();
            // 100 matches the duration DiffusalBladeItem gives the effect, so remaining falls from
            // 1.0: 60 ticks left gives 60 / 100 = 0.6.
            int maxDuration = 100;
            float remaining = (float) duration / maxDuration;
            DiffusalSlowEffect.updateSlow(self, remaining);
        }
    }
}

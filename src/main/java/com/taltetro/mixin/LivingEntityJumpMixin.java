/*
 * Cancels class_1309.method_6043 at its start for any entity that has DIFFUSAL_SLOW or
 * TALTETRO_DEBUFF, the effects the two items apply, so the rest of that method is skipped while
 * either is present.
 */
package com.taltetro.mixin;

import com.taltetro.TaltetroMod;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityJumpMixin {

    @Inject(method = "method_6043", at = @At("HEAD"), cancellable = true)
    private void blockJump(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;

        if (self.method_6059(TaltetroMod.DIFFUSAL_SLOW) ||
                self.method_6059(TaltetroMod.TALTETRO_DEBUFF)) {
            ci.cancel();
        }
    }
}

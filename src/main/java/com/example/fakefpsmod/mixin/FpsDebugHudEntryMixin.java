/*
 * Replaces the body of class_11610.method_72751 with a single line showing
 * FakeFPSMod.currentFakeFps followed by " fps T: inf" whenever fakeF3 is on.
 */
package com.example.fakefpsmod.mixin;

import com.example.fakefpsmod.FakeFPSMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11610;
import net.minecraft.class_11630;
import net.minecraft.class_1937;
import net.minecraft.class_2818;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_11610.class)
public class FpsDebugHudEntryMixin {
    @Inject(
            method = "method_72751(Lnet/minecraft/class_11630;Lnet/minecraft/class_1937;Lnet/minecraft/class_2818;Lnet/minecraft/class_2818;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void injectFakeFps(class_11630 lines, @Nullable class_1937 world, @Nullable class_2818 clientChunk, @Nullable class_2818 chunk, CallbackInfo ci) {
        // Cancelling at HEAD stops the original method from adding its own lines; with fakeF3 off,
        // the method runs unchanged.
        if (FakeFPSMod.fakeF3) {
            lines.method_72745(FakeFPSMod.currentFakeFps + " fps T: inf");
            ci.cancel();
        }
    }
}

/*
 * Hooks the start of two GuiGraphics drawing calls, the rectangle fill and the texture blit, and
 * hands each drawn screen rectangle to HudOccupancy.capture together with the GuiGraphics instance
 * before any drawing happens. Neither hook cancels the call or changes its arguments, so drawing
 * goes on as before.
 */
package com.ixraren.chaotastrophe.mixin;

import com.ixraren.chaotastrophe.client.HudOccupancy;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Reports what others fill and blit on the HUD to HudOccupancy, so auto-avoid sees it. */
@Mixin(GuiGraphics.class)
public abstract class GuiGraphicsMixin {
    /**
     * The target is named by its runtime method name and full descriptor, with remap set to false,
     * so Mixin matches it exactly as written.
     */
    @Inject(method = "m_280509_(IIIII)V", at = @At("HEAD"), remap = false)
    private void fill(int x1, int y1, int x2, int y2, int color, CallbackInfo info) {
        // The cast through Object hands over the instance being drawn on, because the mixin class
        // is not itself a GuiGraphics at compile time. Fill takes corners in any order, so they
        // become a top-left corner and a positive size: (10, 5, 2, 9) gives x 2, y 5, width 8,
        // height 4.
        HudOccupancy.capture((GuiGraphics) (Object) this, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    @Inject(method = "m_280218_(Lnet/minecraft/resources/ResourceLocation;IIIIII)V", at = @At("HEAD"), remap = false)
    private void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height, CallbackInfo info) {
        // Blit already gives a top-left corner and a size, so these pass straight through, and the
        // texture and u, v texture offsets play no part.
        HudOccupancy.capture((GuiGraphics) (Object) this, x, y, width, height);
    }
}

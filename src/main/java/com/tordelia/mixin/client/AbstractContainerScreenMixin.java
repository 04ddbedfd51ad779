/*
 * Hooks every container screen so the mod's ScreenHandler draws its lock overlays and sort menu
 * just before tooltips are extracted. It also makes the screen report no hovered slot while the
 * pointer is over that menu.
 */
package com.tordelia.mixin.client;

import com.tordelia.client.ScreenHandler;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerScreen.class)
public class AbstractContainerScreenMixin {
    @Inject(method = "extractTooltip", at = @At("HEAD"))
    private void tordelia$drawLockOverlaysBeforeTooltip(GuiGraphicsExtractor context, int mouseX, int mouseY, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of
        // AbstractContainerScreen when compiled, although at run time this is the screen.
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) (Object) this;
        ScreenHandler.drawLockOverlays(screen, context, mouseX, mouseY);
        // The sort menu is drawn after the lock overlays, so it covers any lock icons beneath it.
        ScreenHandler.drawSortMenuOverlay(screen, context, mouseX, mouseY);
    }

    @Inject(method = "getHoveredSlot", at = @At("HEAD"), cancellable = true)
    private void tordelia$blockHoverUnderSortMenu(double x, double y, CallbackInfoReturnable<Slot> cir) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) (Object) this;
        if (ScreenHandler.isPointerOverSortMenu(screen, x, y)) {
            // Setting null cancels the normal lookup, so slots under the menu are not treated as
            // hovered.
            cir.setReturnValue(null);
        }
    }
}

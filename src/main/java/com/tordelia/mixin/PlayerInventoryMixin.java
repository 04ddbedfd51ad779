/*
 * Runs at the start of every inventory tick and, for server-side players only, passes a non-empty
 * main-hand stack to the mod's tool manager for a durability check.
 */
package com.tordelia.mixin;

import com.tordelia.InventoryPlusPlus;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Inventory.class)
public class PlayerInventoryMixin {
    @Shadow
    public Player player;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTickInventory(CallbackInfo ci) {
        // The instanceof test limits the check to the server's copy of the player, so client
        // inventory ticks do nothing here.
        if (this.player instanceof ServerPlayer) {
            ItemStack stack = this.player.getMainHandItem();
            if (!stack.isEmpty()) {
                InventoryPlusPlus.getToolManager().checkToolDurability(this.player, stack);
            }
        }
    }
}

/*
 * Registers the "inventory++" command tree and routes each subcommand to the sorting, hotbar,
 * deposit or config managers obtained from InventoryPlusPlus. Handlers that act on a player first
 * check that the source is one, delegate, and return 1 for success or 0 otherwise; Brigadier
 * reports that value as the command's result. For non-player sources such as the server console,
 * these handlers return 0 and send no message. reload is gated on gamemaster permission and, like
 * lock, needs no player.
 */
package com.tordelia.command;

import com.tordelia.InventoryPlusPlus;
import com.tordelia.manager.DepositManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.InventoryMenu;

public class IPCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher,
                               CommandBuildContext registryAccess,
                               Commands.CommandSelection environment) {
        // The tree is sort [criteria], preset apply <name>, preset save <name>, deposit, lock and
        // reload. Because reload uses requires, sources below gamemaster level cannot run it and
        // Brigadier does not offer it to them. string() accepts one word or a quoted phrase, so
        // names with spaces need quotes.
        dispatcher.register(Commands.literal("inventory++")
            .then(Commands.literal("sort")
                .executes(IPCommand::sortInventory)
                .then(Commands.argument("criteria", StringArgumentType.string())
                    .suggests((context, builder) -> {
                        // These suggestions are only hints; any string is accepted and passed
                        // unchanged to sortInventory.
                        builder.suggest("TYPE");
                        builder.suggest("RARITY");
                        builder.suggest("DURABILITY");
                        builder.suggest("NAME");
                        return builder.buildFuture();
                    })
                    .executes(IPCommand::sortInventoryWithCriteria)
                )
            )
            .then(Commands.literal("preset")
                .then(Commands.literal("apply")
                    .then(Commands.argument("name", StringArgumentType.string())
                        .suggests((context, builder) -> {
                            // Preset names are read from the loaded config each time suggestions
                            // are requested.
                            InventoryPlusPlus.getConfigManager().getConfig().hotbarPresets.keySet()
                                .forEach(builder::suggest);
                            return builder.buildFuture();
                        })
                        .executes(IPCommand::applyPreset)
                    )
                )
                .then(Commands.literal("save")
                    .then(Commands.argument("name", StringArgumentType.string())
                        .executes(IPCommand::savePreset)
                    )
                )
            )
            .then(Commands.literal("deposit")
                .executes(IPCommand::depositSimilar)
            )
            .then(Commands.literal("lock")
                .executes(IPCommand::lockHelp)
            )
            .then(Commands.literal("reload")
                .requires(source -> Commands.hasPermission(Commands.LEVEL_GAMEMASTERS).test(source))
                .executes(IPCommand::reloadConfig)
            )
        );
    }

    /**
     * With no criteria argument, the sorting manager's autoSort decides the order.
     */
    private static int sortInventory(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        if (source.getPlayer() != null) {
            ServerPlayer player = source.getPlayer();
            InventoryPlusPlus.getSortingManager().autoSort(player);
            source.sendSuccess(() -> Component.literal("§aSorted inventory!"), false);
            return 1;
        }
        return 0;
    }

    private static int sortInventoryWithCriteria(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String criteria = StringArgumentType.getString(context, "criteria");

        if (source.getPlayer() != null) {
            ServerPlayer player = source.getPlayer();
            InventoryPlusPlus.getSortingManager().sortInventory(player, criteria);
            // Echoes the criteria exactly as typed, whatever the manager did with it.
            source.sendSuccess(() -> Component.literal("§aSorted inventory by " + criteria + "!"), false);
            return 1;
        }
        return 0;
    }

    private static int applyPreset(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String presetName = StringArgumentType.getString(context, "name");

        if (source.getPlayer() != null) {
            ServerPlayer player = source.getPlayer();
            // No feedback message is sent here; the handler returns 1 whenever a player ran it.
            InventoryPlusPlus.getHotbarManager().applyHotbarPreset(player, presetName);
            return 1;
        }
        return 0;
    }

    private static int savePreset(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String presetName = StringArgumentType.getString(context, "name");

        if (source.getPlayer() != null) {
            ServerPlayer player = source.getPlayer();
            // As with apply, the name is passed as typed, and the handler returns 1 whatever the
            // manager does with it.
            InventoryPlusPlus.getHotbarManager().saveCurrentHotbarAsPreset(player, presetName);
            return 1;
        }
        return 0;
    }

    private static int depositSimilar(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        if (source.getPlayer() != null) {
            ServerPlayer player = source.getPlayer();
            // When only the player's own inventory is open there is no target container, so items
            // go to nearby chests instead.
            if (player.containerMenu instanceof InventoryMenu) {
                DepositManager.NearbyDepositOutcome outcome = InventoryPlusPlus.getDepositManager().depositToNearbyChests(player);
                // This switch expression over the outcome enum has no default, so adding a result
                // constant stops compilation until the new constant is handled here.
                return switch (outcome.result()) {
                    case MOVED -> {
                        // Copied into a local so the feedback lambda captures a fixed value. A
                        // count of 1 selects the singular key; any other count, e.g. 3, selects
                        // the plural key with 3 as its argument.
                        int movedCount = outcome.movedCount();
                        source.sendSuccess(() -> Component.translatable(
                            movedCount == 1
                                ? "message.inventory-plusplus.deposit_nearby.moved_singular"
                                : "message.inventory-plusplus.deposit_nearby.moved_plural",
                            movedCount
                        ), false);
                        yield 1;
                    }
                    case NO_CONTAINERS -> {
                        source.sendFailure(Component.translatable("message.inventory-plusplus.deposit_nearby.no_containers"));
                        yield 0;
                    }
                    case NOTHING_TO_DEPOSIT -> {
                        source.sendFailure(Component.translatable("message.inventory-plusplus.deposit_nearby.nothing_to_deposit"));
                        yield 0;
                    }
                };
            }

            // Otherwise similar items go into the open container menu, and the boolean reports
            // whether anything moved.
            boolean moved = InventoryPlusPlus.getDepositManager().depositAllSimilar(player, player.containerMenu);
            if (moved) {
                source.sendSuccess(() -> Component.literal("§aDeposited similar items!"), false);
            } else {
                source.sendFailure(Component.literal("Nothing to deposit."));
            }
            return moved ? 1 : 0;
        }
        return 0;
    }

    /**
     * Works for any source, including the console, and always returns 1.
     */
    private static int lockHelp(CommandContext<CommandSourceStack> context) {
        context.getSource().sendSuccess(() -> Component.literal(
            "§eLock items: hover a slot and press L, or Alt+left-click the item. "
                + "A gold border follows the locked item. Sort and quick stack skip locked items."), false);
        return 1;
    }

    private static int reloadConfig(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        // Runs for the console and players alike, since permission is already checked by requires;
        // the success message is sent once loadConfig returns.
        InventoryPlusPlus.getConfigManager().loadConfig();
        source.sendSuccess(() -> Component.literal("§aConfiguration reloaded!"), false);
        return 1;
    }
}

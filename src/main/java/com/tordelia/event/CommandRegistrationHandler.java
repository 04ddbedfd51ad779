/*
 * Hooks IPCommand into Fabric's command registration event, so its commands are added each time
 * the game registers commands.
 */
package com.tordelia.event;

import com.tordelia.command.IPCommand;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class CommandRegistrationHandler {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                IPCommand.register(dispatcher, registryAccess, environment));
    }
}

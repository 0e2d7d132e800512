/*
 * Builds a Brigadier command tree under "chaotastrophe" that lets a source passing m_6761_(2)
 * inspect or change one player's per-player ChaosData state. Every subcommand except debug names a
 * target player. Subcommands that mutate state call data.m_77762_() afterwards. Set, add and reset
 * also call Network.sync so the player receives the new values. Stop and event delegate to
 * ChaosManager. A "chaos_meter" alias redirects into the same tree.
 */
package com.ixraren.chaotastrophe;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;

public final class ChaosCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        var root = Commands.m_82127_("chaotastrophe").requires(source -> source.m_6761_(2));
        // The add and set modes share one handler, and the mode string captured on each loop pass
        // decides whether amount replaces chaos or is added to it.
        for (var mode : new String[] {"add", "set"}) root.then(Commands.m_82127_(mode)
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
            .then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg(-1_000_000, 1_000_000))
            .executes(ctx -> {
                var player = EntityArgument.m_91474_(ctx, "player");
                var data = ChaosData.get(player.f_8924_);
                var state = data.player(player.m_20148_());
                double value = DoubleArgumentType.getDouble(ctx, "amount");
                // For example, with chaos at 10, "add -3" passes 7 to Rules.clamp, while "set -3"
                // passes -3.
                state.chaos = Rules.clamp(mode.equals("set") ? value : state.chaos + value);
                data.m_77762_();
                Network.sync(player);
                reply(ctx.getSource(), "Chaotastrophe: " + state.chaos);
                return 1;
            }))));
        root.then(Commands.m_82127_("get")
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
            .executes(ctx -> {
                var player = EntityArgument.m_91474_(ctx, "player");
                var state = ChaosData.get(player.f_8924_).player(player.m_20148_());
                // The cooldown is divided by 20 for display in seconds, on the basis of 20 game
                // ticks per second.
                reply(ctx.getSource(), "Chaotastrophe: " + state.chaos + ", event: " + eventName(state.event) + ", cooldown: " + state.cooldown / 20 + "s");
                return 1;
            }))
        );
        root.then(Commands.m_82127_("reset")
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
            .executes(ctx -> {
                var player = EntityArgument.m_91474_(ctx, "player");
                // The active event is stopped before the counters are zeroed. Reset clears chaos,
                // cooldown and growthTicks but leaves the debug flag as it was.
                ChaosManager.stop(player);
                var data = ChaosData.get(player.f_8924_);
                var state = data.player(player.m_20148_());
                state.chaos = 0;
                state.cooldown = 0;
                state.growthTicks = 0;
                data.m_77762_();
                Network.sync(player);
                reply(ctx.getSource(), "Chaotastrophe reset.");
                return 1;
            }))
        );
        root.then(Commands.m_82127_("stop")
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
            .executes(ctx -> {
                ChaosManager.stop(EntityArgument.m_91474_(ctx, "player"));
                reply(ctx.getSource(), "Active event stopped.");
                return 1;
            }))
        );
        root.then(Commands.m_82127_("event")
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
            .then(Commands.m_82129_("event", IntegerArgumentType.integer(1, 5))
            .executes(ctx -> {
                var player = EntityArgument.m_91474_(ctx, "player");
                int event = IntegerArgumentType.getInteger(ctx, "event");
                // When trigger returns false, the source gets an error message and the command
                // result is 0 instead of 1.
                if (!ChaosManager.trigger(player, event)) {
                    ctx.getSource().m_81352_(Component.m_237113_("Events require a player in the Overworld."));
                    return 0;
                }
                reply(ctx.getSource(), eventName(event) + " triggered.");
                return 1;
            })))
        );
        root.then(Commands.m_82127_("debug").executes(ctx -> {
            // Debug toggles the flag of the player running the command, not a named target, and it
            // sends no Network.sync.
            var player = ctx.getSource().m_81375_();
            var data = ChaosData.get(player.f_8924_);
            var state = data.player(player.m_20148_());
            state.debug = !state.debug;
            data.m_77762_();
            reply(ctx.getSource(), "Debug: " + state.debug);
            return 1;
        }));
        dispatcher.register(root);
        // The alias looks up the "chaotastrophe" child by name, so it must be registered after
        // root, and it repeats the permission check.
        dispatcher.register(Commands.m_82127_("chaos_meter").requires(source -> source.m_6761_(2)).redirect(dispatcher.getRoot().getChild("chaotastrophe")));
    }

    /**
     * The type must be a valid index into ChaosManager.NAMES, and the get command passes the
     * stored state.event here unchecked.
     */
    private static String eventName(int type) { return ChaosManager.NAMES[type]; }
    private static void reply(CommandSourceStack source, String text) {
        source.m_288197_(() -> Component.m_237113_("[Chaotastrophe] " + text), true);
    }
}

/*
 * Tests how the meter grows per dimension, when random events may start, which player changes end
 * an event, and how ChaosData.State.load clamps saved values. Growth is read either from the
 * static ChaosHud.chaos, which the client receiver sets, or from the get subcommand. Tick counts
 * are exact, so moving a growth interval or the cooldown by one tick breaks these tests.
 */
package com.ixraren.chaotastrophe;

import static org.junit.jupiter.api.Assertions.*;

import com.ixraren.chaotastrophe.client.ChaosHud;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

class MeterTest {
    @Test
    void growsByDimensionSyncsToTheHudAndRestartsProgressOnAChange() {
        Game game = new Game();
        // Overworld growth: still 5.0 after 599 ticks and 5.1 at 600, so 0.1 is added every 600
        // ticks.
        game.run("/chaotastrophe set Dev 5", "tick 599");
        assertEquals(5.0, ChaosHud.chaos);
        game.run("tick 1");
        assertEquals(5.1, ChaosHud.chaos);
        // After the switch to the Nether 299 ticks add nothing and the 300th adds 0.2, reaching
        // 5.3, so the count starts again on the change.
        game.run("dim minecraft:the_nether", "tick 299");
        assertEquals(5.1, ChaosHud.chaos);
        game.run("tick 1");
        assertEquals(5.3, ChaosHud.chaos);
        // In chaotastrophe:nowhere 600 ticks add nothing; get still shows 5.3.
        game.run("dim chaotastrophe:nowhere", "tick 600");
        game.expect("/chaotastrophe get Dev", "Chaotastrophe: 5.3");
    }

    @Test
    void randomEventsStartOnlyInSurvivalAtTenChaosWithoutCooldown() {
        Game game = new Game();
        game.run("/chaotastrophe set Dev 5", "/chaotastrophe debug");
        // With debug on and the meter at 5, 20000 ticks start no event; at 50, none start in
        // creative either.
        assertFalse(game.run("tick 20000").contains("triggered for"));
        game.run("/chaotastrophe set Dev 50", "mode creative");
        assertFalse(game.run("tick 20000").contains("triggered for"));
        // A forced event starts the cooldown: 1800 s is 36000 ticks at 20 per second, so nothing
        // may fire within 35999 ticks, and an event must fire within the next 60000.
        game.run("mode survival", "/chaotastrophe event Dev 1");
        assertFalse(game.run("tick 35999").contains("triggered for"));
        assertTrue(game.run("tick 60000").contains("triggered for Dev"));
    }

    @Test
    void eventsEndOnDeathLogoutOtherDimensionAndSpectator() {
        Game game = new Game();
        ChaosData.State state = game.state();
        // The same State object is checked after each of four endings: death, a Nether round trip,
        // a spell in spectator mode and leaving the server; each lambda ignores its argument and
        // uses the captured game.
        for (Consumer<Game> end : new Consumer[] {g -> game.run("die"), g -> game.run("dim minecraft:the_nether", "tick 1", "dim minecraft:overworld"),
                g -> game.run("mode spectator", "tick 1", "mode survival"), g -> game.host.server.leave(game.dev())}) {
            // Each round forces event 4 again and runs one tick, so the event is active before the
            // ending is applied.
            game.run("/chaotastrophe event Dev 4", "tick 1");
            assertEquals(4, state.event);
            end.accept(game);
            assertEquals(0, state.event);
        }
    }

    @Test
    void stateSurvivesARestartThatEndsTheEventAndLoadsWithinItsBounds() {
        Game game = new Game();
        // A restart ends the event but keeps the meter at 12 and the 1800s cooldown.
        game.run("/chaotastrophe set Dev 12", "/chaotastrophe event Dev 2", "restart");
        game.expect("/chaotastrophe get Dev", "Chaotastrophe: 12.0, event: None, cooldown: 1800s");
        // Every value lies out of range: chaos 1e9 loads as Rules.MAX_CHAOS, event 9 as 5,
        // remaining -5 as 0, and 5000 growth ticks as 599, one short of the 600-tick Overworld
        // interval.
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("Chaos", 1e9);
        tag.m_128405_("Event", 9);
        tag.m_128405_("Remaining", -5);
        tag.m_128359_("GrowthDimension", "minecraft:overworld");
        tag.m_128405_("GrowthTicks", 5000);
        ChaosData.State state = ChaosData.State.load(tag);
        assertEquals(Rules.MAX_CHAOS, state.chaos);
        assertEquals(5, state.event);
        assertEquals(0, state.remaining);
        assertEquals(599, state.growthTicks);
    }
}

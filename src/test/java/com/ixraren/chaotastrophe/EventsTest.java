/*
 * Integration tests that force each of the five chaos events on a new game and read the Host's
 * entity and block dumps to check what each event adds and what is cleared afterwards. Tests that
 * use the shared event helper start with the chosen event already running. Checks are plain
 * contains tests or Game.count regex counts, so they rely on the exact wording and field order of
 * the dump lines. The last test calls BlockRestoration.queue directly instead of using a command,
 * to check its per-pass limit, what it leaves alone and how it waits for a far position.
 */
package com.ixraren.chaotastrophe;

import static org.junit.jupiter.api.Assertions.*;

import com.ixraren.chaotastrophe.entity.BlockRestoration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class EventsTest {
    /**
     * The meter is set to 400 before the event is forced, and the given ticks have already run
     * when the game is returned, so callers see the event in progress.
     */
    static Game event(int event, int ticks) {
        Game game = new Game();
        game.run("/chaotastrophe set Dev 400", "/chaotastrophe event Dev " + event, "tick " + ticks);
        return game;
    }

    @Test
    void contaminationTaintsTheGroundUnderSickenedMobs() {
        String out = event(1, 1).run("entities", "blocks 48");
        // At least five sickened mobs must match the whole pattern: full 100.0/100.0 health,
        // targeting the player, effects exactly [strength 20, resistance 4], then a MAINHAND
        // entry.
        assertTrue(Game.count(out, "sickened_\\w+ at .* health 100.0/100.0 target Dev effects \\[strength 20, resistance 4] MAINHAND") >= 5);
        // The upper bound of 20 counts every occurrence of the word in both dumps, not only mob
        // lines, and the tainted_flesh_block id must appear in the block dump.
        assertTrue(Game.count(out, "sickened") <= 20 && out.contains("witherstormmod:tainted_flesh_block"), out);
    }

    @Test
    void meteorRainDropsBlueSkullsForItsDurationThatGoAway() {
        // Timeline from the start: skulls at tick 100, the event still Meteor Rain at 599 and None
        // at 600, so it lasts 600 ticks; 500 ticks after that no skull is left.
        Game game = event(2, 100);
        assertTrue(game.run("entities").contains("blue_flaming_wither_skull"));
        game.run("tick 499");
        game.expect("/chaotastrophe get Dev", "event: Meteor Rain");
        game.run("tick 1");
        game.expect("/chaotastrophe get Dev", "event: None");
        assertFalse(game.run("tick 500", "entities").contains("skull"));
    }

    @Test
    void meteorSkullsStillFallingAreRemovedAfter400Ticks() {
        Game game = new Game();
        // m_6034_ is called with y 1000 before the event starts, and the event is stopped at tick
        // 60.
        game.dev().m_6034_(0.5, 1000, 0.5);
        game.run("/chaotastrophe set Dev 400", "/chaotastrophe event Dev 2", "tick 60", "/chaotastrophe stop Dev");
        // Skulls must outlast the stop by at least 300 ticks and be gone within 460 ticks of it.
        assertTrue(game.run("tick 300", "entities").contains("skull"));
        assertFalse(game.run("tick 160", "entities").contains("skull"));
    }

    @Test
    void mutationGlowsOnTheTeamThenLeavesIt() {
        Game game = event(3, 1);
        // While the event runs the symbiont's line shows glowing on team chaotastrophe_glow with
        // DARK_PURPLE; 1200 ticks later neither word may appear.
        game.expect("entities", "withered_symbiont", "target Dev glowing team chaotastrophe_glow DARK_PURPLE");
        game.run("tick 1200");
        // (?s) lets .* cross line breaks, so both words are searched for in the whole output.
        assertFalse(game.expect("entities", "withered_symbiont").matches("(?s).*(glowing|chaotastrophe_glow).*"));
    }

    @Test
    void disasterChainLiftsBlocksThatComeBackWhenItsPlayerLogsOutAtARestart() {
        // After 300 ticks a whirlwind exists and the block dump lists air; after a restart neither
        // the whirlwind nor any air= entry may remain.
        Game game = event(4, 300);
        game.expect("entities", "chaotastrophe:whirlwind");
        game.expect("blocks 48", "minecraft:air=");
        assertFalse(game.run("restart", "entities", "blocks 48").matches("(?s).*(whirlwind|air=).*"));
    }

    @Test
    void invadersComeInFullGearGiveUpOnASpectatorAndDropNothing() {
        Game game = event(5, 8);
        // Nine ticks after the start, exactly two helmets appear in the dump.
        assertEquals(2, Game.count(game.run("tick 1", "entities"), "netherite_helmet"));
        game.run("tick 151");
        // By tick 160 from the start, between 10 and 20 mobs must target the player while wearing
        // one netherite helmet in HEAD that carries protection 4.
        long invaders = Game.count(game.run("entities"), "target Dev .*HEAD=1 netherite_helmet\\[minecraft:protection 4");
        assertTrue(invaders >= 10 && invaders <= 20, "invaders: " + invaders);
        // One tick in spectator mode is enough for no mob to keep the player as its target.
        assertFalse(game.run("mode spectator", "tick 1", "entities").contains("target Dev"));
        // After the Host's kill line and one more tick, no netherite text remains, neither worn
        // nor lying as an item.
        assertFalse(game.run("kill", "tick 1", "entities").contains("netherite"));
    }

    @Test
    void restorationPutsBack64APassOnlyIntoAirAndWaitsForUnloadedBlocksAcrossARestart() {
        Game game = new Game();
        ServerLevel level = game.dev().m_284548_();
        BlockState cobblestone = Blocks.f_50652_.m_49966_();
        // Entry order: the far position first, then 100 row positions at x 0 to 99, y 64, z 3,
        // then one at y 63 under the row's first block.
        BlockPos far = new BlockPos(5000, 64, 0), ground = new BlockPos(0, 63, 3);
        List<BlockRestoration.Entry> entries = new ArrayList<>(List.of(new BlockRestoration.Entry(far, cobblestone)));
        for (int x = 0; x < 100; x++) entries.add(new BlockRestoration.Entry(new BlockPos(x, 64, 3), cobblestone));
        entries.add(new BlockRestoration.Entry(ground, cobblestone));
        BlockRestoration.queue(level, entries);
        // Counts row positions that hold the very same state object; identity checks work because
        // Minecraft shares one instance per block state.
        IntSupplier restored = () -> (int) IntStream.range(0, 100).filter(x -> level.m_8055_(new BlockPos(x, 64, 3)) == cobblestone).count();
        // queue runs a first pass at once: 64 of the 100 row blocks are back before any tick.
        assertEquals(64, restored.getAsInt());
        game.run("tick 20");
        // Within 20 ticks the remaining 36 follow.
        assertEquals(100, restored.getAsInt());
        // The y 63 position ends with a state other than the queued one, so that entry is not
        // applied there.
        assertNotSame(cobblestone, level.m_8055_(ground));
        // The entry at x 5000 is still not placed: its state there is m_60795_ after both passes.
        assertTrue(level.m_8055_(far).m_60795_());
        // After the restart m_6034_ is called with the far position and 20 ticks run; the level is
        // fetched again through game.dev() rather than reusing level, and the far entry is then
        // placed, so it was kept across the restart.
        game.run("restart");
        game.dev().m_6034_(5000, 64, 0);
        game.run("tick 20");
        assertSame(cobblestone, game.dev().m_284548_().m_8055_(far));
    }
}

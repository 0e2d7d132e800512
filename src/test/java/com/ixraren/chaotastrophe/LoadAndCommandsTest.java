/*
 * Tests what the mod registers at load and how its commands answer. The first test looks the
 * potion item and whirlwind entity up by id in Forge's registries and checks the potion's stack
 * size of 1, its place in a creative tab recorded by the Host, a Brewing.Recipe among Forge's
 * brewing recipes and the written client config. The second walks the subcommands in a fixed
 * order, each expectation depending on the state the previous step left, then checks lookup
 * errors, range errors, permission and the Overworld rule.
 */
package com.ixraren.chaotastrophe;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Host;

class LoadAndCommandsTest {
    @Test
    void loadsItemEntityTabRecipeConfigAndHandlers() throws Exception {
        Game game = new Game();
        assertSame(Chaotastrophe.POTION.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("chaotastrophe:golden_apple_potion")));
        assertEquals(1, Chaotastrophe.POTION.get().getMaxStackSize());
        assertSame(Chaotastrophe.WHIRLWIND.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("chaotastrophe:whirlwind")));
        // Host.TABS records the stacks each creative tab received; the potion must be among those
        // of f_256839_.
        assertTrue(Host.TABS.get(CreativeModeTabs.f_256839_).stream().anyMatch(stack -> stack.m_150930_(Chaotastrophe.POTION.get())));
        assertTrue(BrewingRecipeRegistry.getRecipes().stream().anyMatch(recipe -> recipe instanceof Brewing.Recipe));
        // The client config is written during load and must already hold width = 130.
        assertTrue(Files.readString(Game.DIR.resolve("config/chaotastrophe-client.toml")).contains("width = 130"));
    }

    @Test
    void subcommandsChangeAndReportTheMeterOrTheUsersError() {
        Game game = new Game();
        game.expect("/chaotastrophe set Dev 42", "[Chaotastrophe] Chaotastrophe: 42.0");
        // chaos_meter reaches the same subcommands: 42 plus 1.5 shows 43.5.
        game.expect("/chaos_meter add Dev 1.5", "[Chaotastrophe] Chaotastrophe: 43.5");
        // Adding 1000000 to 43.5 shows 1000000.0, so the sum is capped there, while set with
        // 1000001 is refused by the argument's range.
        game.expect("/chaotastrophe add Dev 1000000", "Chaotastrophe: 1000000.0");
        // debug flips a flag: true here, false again at the second call below.
        game.expect("/chaotastrophe debug", "[Chaotastrophe] Debug: true");
        // One message goes to the target player and another back to the command source.
        game.expect("/chaotastrophe event Dev 2", "<to Dev> [Chaotastrophe] Meteor Rain triggered for Dev", "[Chaotastrophe] Meteor Rain triggered.");
        // The cooldown reads 1800s while the event runs and is still 1800s after stop; reset
        // brings both meter and cooldown to 0.
        game.expect("/chaotastrophe get Dev", "Chaotastrophe: 1000000.0, event: Meteor Rain, cooldown: 1800s");
        game.expect("/chaotastrophe stop Dev", "[Chaotastrophe] Active event stopped.");
        game.expect("/chaotastrophe get Dev", "event: None, cooldown: 1800s");
        game.expect("/chaotastrophe reset Dev", "[Chaotastrophe] Chaotastrophe reset.");
        game.expect("/chaotastrophe get Dev", "Chaotastrophe: 0.0, event: None, cooldown: 0s");
        game.expect("/chaotastrophe debug", "Debug: false");
        // An unknown name fails in the player lookup, while the two bounds errors come from the
        // argument types.
        game.expect("/chaotastrophe set Nobody 1", "Error: No player was found");
        game.expect("/chaotastrophe set Dev 1000001", "Error: Double must not be more than 1000000.0");
        game.expect("/chaotastrophe event Dev 6", "Error: Integer must not be more than 5");
        // A player joined without the extra 2 sees neither root command, so both get lines report
        // the same error; one joined with 2 can run get.
        assertEquals(2, Game.count(game.run("join Alex", "as Alex", "/chaotastrophe get Dev", "/chaos_meter get Dev"), "Error: Unknown or incomplete command"));
        assertTrue(game.run("join Op 2", "as Op", "/chaotastrophe get Dev").contains("[Chaotastrophe] Chaotastrophe: 0.0"));
        // Outside the Overworld the forced event is refused and the state's event stays 0.
        game.run("as Dev", "dim minecraft:the_nether");
        game.expect("/chaotastrophe event Dev 1", "Error: Events require a player in the Overworld.");
        assertEquals(0, game.state().event);
    }
}

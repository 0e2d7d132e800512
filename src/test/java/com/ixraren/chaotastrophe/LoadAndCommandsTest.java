package com.ixraren.chaotastrophe;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Loader;

class LoadAndCommandsTest {
    @Test
    void loadsItemEntityTabRecipeConfigAndHandlers() throws Exception {
        Game game = new Game();
        assertSame(Chaotastrophe.POTION.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("chaotastrophe:golden_apple_potion")));
        assertEquals(1, Chaotastrophe.POTION.get().getMaxStackSize());
        assertSame(Chaotastrophe.WHIRLWIND.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("chaotastrophe:whirlwind")));
        assertTrue(Loader.TABS.get(CreativeModeTabs.f_256839_).stream().anyMatch(stack -> stack.m_150930_(Chaotastrophe.POTION.get())));
        assertTrue(Loader.TABS.get(CreativeModeTabs.f_256869_).isEmpty());
        assertTrue(BrewingRecipeRegistry.getRecipes().stream().anyMatch(recipe -> recipe instanceof Brewing.Recipe));
        assertTrue(Files.readString(Game.DIR.resolve("config/chaotastrophe-client.toml")).contains("width = 130"));
        // Handlers on the game bus: the commands are there, and a finished brew is resolved.
        assertTrue(game.run("/chaotastrophe get Dev").contains("[Chaotastrophe] Chaotastrophe: 0.0"));
        List<ItemStack> stands = new ArrayList<>(List.of(new Brewing.Recipe().getOutput(Brewing.water(), new ItemStack(net.minecraft.world.item.Items.f_42436_))));
        MinecraftForge.EVENT_BUS.post(new PotionBrewEvent.Post(stands));
        assertFalse(stands.get(0).m_41784_().m_128471_(Brewing.PENDING));
    }

    @Test
    void subcommandsChangeAndReportTheMeter() throws Exception {
        Game game = new Game();
        assertTrue(game.run("/chaotastrophe set Dev 42").contains("[Chaotastrophe] Chaotastrophe: 42.0"));
        assertTrue(game.run("/chaos_meter add Dev 1.5").contains("[Chaotastrophe] Chaotastrophe: 43.5"));
        assertTrue(game.run("/chaotastrophe add Dev 1000000").contains("Chaotastrophe: 1000000.0"));
        assertTrue(game.run("/chaotastrophe debug").contains("[Chaotastrophe] Debug: true"));
        String triggered = game.run("/chaotastrophe event Dev 2");
        assertTrue(triggered.contains("<to Dev> [Chaotastrophe] Meteor Rain triggered for Dev"));
        assertTrue(triggered.contains("[Chaotastrophe] Meteor Rain triggered."));
        assertTrue(game.run("/chaotastrophe get Dev").contains("Chaotastrophe: 1000000.0, event: Meteor Rain, cooldown: 1800s"));
        assertTrue(game.run("/chaotastrophe stop Dev").contains("[Chaotastrophe] Active event stopped."));
        assertTrue(game.run("/chaotastrophe get Dev").contains("event: None, cooldown: 1800s"));
        assertTrue(game.run("/chaotastrophe reset Dev").contains("[Chaotastrophe] Chaotastrophe reset."));
        assertTrue(game.run("/chaotastrophe get Dev").contains("Chaotastrophe: 0.0, event: None, cooldown: 0s"));
        assertTrue(game.run("/chaotastrophe debug").contains("Debug: false"));
    }

    @Test
    void commandErrorsAreReported() throws Exception {
        Game game = new Game();
        assertTrue(game.run("/chaotastrophe set Nobody 1").contains("Error: No player was found"));
        assertTrue(game.run("/chaotastrophe set Dev 1000001").contains("Error: Double must not be more than 1000000.0"));
        assertTrue(game.run("/chaotastrophe event Dev 0").contains("Error: Integer must not be less than 1"));
        assertTrue(game.run("/chaotastrophe event Dev 6").contains("Error: Integer must not be more than 5"));
        String refused = game.run("join Alex", "as Alex", "/chaotastrophe get Dev", "/chaos_meter get Dev");
        assertEquals(2, refused.split("Error: Unknown or incomplete command").length - 1);
        assertTrue(game.run("as Dev", "dim minecraft:the_nether", "/chaotastrophe event Dev 1").contains("Error: Events require a player in the Overworld."));
        assertEquals(0, game.state().event);
    }
}

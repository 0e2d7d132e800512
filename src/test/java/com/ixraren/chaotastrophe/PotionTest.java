/*
 * Tests brewing a water bottle with a golden apple and drinking the result. Brewing.resolve takes
 * the random roll as an argument, so the split can be checked exactly: 0.29 gives the potion and
 * 0.3 gives water. Drinking is checked in survival, where the bottle comes back, and in creative,
 * where the potion stays.
 */
package com.ixraren.chaotastrophe;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class PotionTest {
    @Test
    void brewingAWaterBottleWithAGoldenAppleGivesThePotionOrWater() {
        // Eight brews are run because each outcome is random; both the potion and water must
        // appear among them, with no PENDING text left.
        String out = new Game().run("brew", "brew", "brew", "brew", "brew", "brew", "brew", "brew");
        assertTrue(out.contains("1 golden_apple_potion {}") && out.contains("1 potion {Potion=minecraft:water}") && !out.contains(Brewing.PENDING), out);
        Brewing.Recipe recipe = new Brewing.Recipe();
        ItemStack apple = new ItemStack(Items.f_42436_);
        assertTrue(Brewing.resolve(recipe.getOutput(Brewing.water(), apple), 0.29).m_150930_(Chaotastrophe.POTION.get()));
        assertTrue(Brewing.resolve(recipe.getOutput(Brewing.water(), apple), 0.3).m_150930_(Items.f_42589_));
        // A bare f_42589_ stack as input, or an f_42590_ ingredient, gives an empty stack.
        assertTrue(recipe.getOutput(new ItemStack(Items.f_42589_), apple).m_41619_());
        assertTrue(recipe.getOutput(Brewing.water(), new ItemStack(Items.f_42590_)).m_41619_());
    }

    @Test
    void drinkingGivesFourEffectsLowersChaosAndReturnsTheBottleInSurvivalOnlyTooltipFromLangFile() {
        Game game = new Game();
        game.run("/chaotastrophe set Dev 50");
        // In survival, drinking gives four 120 s effects, leaves a glass_bottle in hand and takes
        // the meter from 50 to 20.
        game.expect("drink", "effects [resistance 3 120s, regeneration 4 120s, absorption 3 120s, health_boost 4 120s], in hand 1 glass_bottle", "stats [1]");
        game.expect("/chaotastrophe get Dev", "Chaotastrophe: 20.0");
        // In creative the potion stays in hand, and consumed holds two items, so the consume
        // trigger fired for both drinks.
        game.run("mode creative");
        game.expect("drink", "in hand 1 golden_apple_potion");
        assertEquals(2, game.dev().consumed.size());
        // The tooltip shows the item name on its own line, Absorption III and the 30% chance text.
        game.expect("tooltip", "Golden Apple Potion\n", "Absorption III", "30% chance");
    }
}

/*
 * Brewing a matching input with a matching ingredient yields a Chaotastrophe.POTION stack carrying
 * the PENDING flag instead of a final result. When a brew finishes, brewed passes each bottle slot
 * through resolve with a fresh random roll. Flagged potions lose the flag and are either kept or
 * swapped for water() depending on Rules.brewSucceeds.
 */
package com.ixraren.chaotastrophe;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class Brewing {
    public static final String PENDING = "ChaotastrophePendingBrew";

    public static final class Recipe implements IBrewingRecipe {
        @Override public boolean isInput(ItemStack stack) {
            return stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_;
        }
        @Override public boolean isIngredient(ItemStack stack) { return stack.m_150930_(Items.f_42436_); }
        @Override public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // If either check fails, the result is ItemStack.f_41583_, so pairs that don't match
            // produce nothing from this recipe.
            if (!isInput(input) || !isIngredient(ingredient)) return ItemStack.f_41583_;
            // The outcome is only decided once brewing finishes, see resolve.
            ItemStack pending = new ItemStack(Chaotastrophe.POTION.get());
            pending.m_41784_().m_128379_(PENDING, true);
            return pending;
        }
    }

    public static ItemStack water() { return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_); }

    public static ItemStack resolve(ItemStack result, double roll) {
        // Anything that is not the flagged potion comes back unchanged, including vanilla results
        // in other slots and potions that were already resolved.
        if (!result.m_150930_(Chaotastrophe.POTION.get()) || !result.m_41784_().m_128471_(PENDING)) return result;
        // The flag is cleared before the roll is judged, so a stack that passes through a later
        // brew event is never rerolled.
        result.m_41749_(PENDING);
        return Rules.brewSucceeds(roll) ? result : water();
    }

    @SubscribeEvent
    public void brewed(PotionBrewEvent.Post event) {
        // Slots 0 to 2 are the three bottle slots, and each one gets its own roll in the range [0,
        // 1).
        for (int i = 0; i < 3; i++) {
            event.setItem(i, resolve(event.getItem(i), ThreadLocalRandom.current().nextDouble()));
        }
    }
}

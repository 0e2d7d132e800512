/*
 * Drinkable item that, for a server-side player, applies four timed effects, passes the player's
 * stored chaos value through Rules.potionResult, then calls Network.sync for that player. After
 * use, the stack loses one item unless the entity is a Player whose m_150110_().f_35937_ flag is
 * set, and an Items.f_42590_ stack is handed back.
 */
package com.ixraren.chaotastrophe.item;

import com.ixraren.chaotastrophe.ChaosData;
import com.ixraren.chaotastrophe.Network;
import com.ixraren.chaotastrophe.Rules;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public final class GoldenApplePotion extends Item {
    public GoldenApplePotion(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Effects, stats and the chaos update run only for a ServerPlayer; any other entity or
        // side only gets the stack handling below.
        if (entity instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, stack);
            // Each effect lasts 2400 ticks (120 seconds at 20 ticks per second); amplifiers 2 and
            // 3 are zero-based, so they mean levels III and IV.
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2400, 2));
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 2400, 3));
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 2));
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 2400, 3));
            ChaosData data = ChaosData.get(serverPlayer.f_8924_);
            // Chaos state is looked up per player by the m_20148_ value, inside the ChaosData
            // fetched from f_8924_.
            ChaosData.State state = data.player(serverPlayer.m_20148_());
            state.chaos = Rules.potionResult(state.chaos);
            data.m_77762_();
            Network.sync(serverPlayer);
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        // Non-player entities always consume one item; players consume one only when f_35937_ is
        // false.
        if (!(entity instanceof Player player) || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
            // A stack of 1 shrinks to empty, so the returned Items.f_42590_ stack replaces it; a
            // stack of 3 becomes 2 and the Items.f_42590_ stack goes to the player instead.
            if (stack.m_41619_()) {
                return new ItemStack(Items.f_42590_);
            }
            // If m_36356_ returns false, m_36176_ is called as the fallback.
            if (entity instanceof Player player && !player.m_36356_(new ItemStack(Items.f_42590_))) {
                player.m_36176_(new ItemStack(Items.f_42590_), false);
            }
        }
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> text, TooltipFlag flag) {
        text.add(Component.m_237115_("item.chaotastrophe.golden_apple_potion.tooltip"));
        text.add(Component.m_237115_("item.chaotastrophe.golden_apple_potion.brewing"));
    }
}

/*
 * Makes marked mobs hunt one player and cleans up mob state from chaos events. mark stores the
 * player's UUID in persistent data. When such a mob joins a server level, its target goals are
 * replaced by Pursuit, which looks the player up by that UUID on every check. A glow countdown in
 * persistent data is ticked each living tick and forced to end on death, and mobs tagged with GEAR
 * lose their equipment and tagged drops when they die.
 */
package com.ixraren.chaotastrophe;

import java.util.EnumSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MobControl {
    public static final String TARGET = "ChaotastropheTarget", GEAR = "ChaotastropheGear", GLOW = "ChaotastropheGlowTicks";

    /**
     * joined installs Pursuit only when the entity joins a level, so a mob marked after joining
     * gets the tag and an immediate target but no Pursuit until it joins again.
     */
    public static void mark(Mob mob, ServerPlayer player) {
        mob.getPersistentData().m_128362_(TARGET, player.m_20148_());
        mob.m_21530_();
        mob.m_6710_(player);
    }

    @SubscribeEvent
    public void joined(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_ || !(event.getEntity() instanceof Mob mob) || !mob.getPersistentData().m_128403_(TARGET)) return;
        AttributeInstance range = mob.m_21051_(Attributes.f_22277_);
        // The attribute is raised to at least 256 and higher values are kept, so 35 becomes 256
        // and 300 stays 300.
        if (range != null) range.m_22100_(Math.max(256D, range.m_22115_()));
        // The always-true predicate removes every existing goal from f_21346_, leaving Pursuit at
        // priority 0 as its only goal.
        mob.f_21346_.m_262460_(goal -> true);
        mob.f_21346_.m_25352_(0, new Pursuit(mob));
    }

    /**
     * Each call lowers the counter by one, and the call that finds it at 1 ends the glow, so a
     * stored 1200 clears on the 1200th tick. The mob leaves the "chaotastrophe_glow" team only if
     * it is currently on that team.
     */
    public static void tickGlow(Mob mob) {
        CompoundTag data = mob.getPersistentData();
        if (!data.m_128441_(GLOW)) return;
        int remaining = data.m_128451_(GLOW) - 1;
        if (remaining <= 0) {
            mob.m_146915_(false);
            data.m_128473_(GLOW);
            Scoreboard scoreboard = mob.m_9236_().m_6188_();
            PlayerTeam team = scoreboard.m_83489_("chaotastrophe_glow");
            if (team != null && scoreboard.m_83500_(mob.m_20149_()) == team) scoreboard.m_6519_(mob.m_20149_(), team);
        } else data.m_128405_(GLOW, remaining);
    }

    @SubscribeEvent
    public void tick(LivingEvent.LivingTickEvent event) {
        if (!event.getEntity().m_9236_().f_46443_ && event.getEntity() instanceof Mob mob) tickGlow(mob);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void died(LivingDeathEvent event) {
        // Setting the counter to 1 makes this tickGlow call finish at once, so a dying mob does
        // not keep its glow or team entry.
        if (event.getEntity() instanceof Mob glowing && glowing.getPersistentData().m_128441_(GLOW)) {
            glowing.getPersistentData().m_128405_(GLOW, 1);
            tickGlow(glowing);
        }
        // Every slot is emptied and given a zero drop chance, so equipment handed out for the
        // event does not drop.
        if (!(event.getEntity() instanceof Mob mob) || !mob.getPersistentData().m_128471_(GEAR)) return;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            mob.m_8061_(slot, ItemStack.f_41583_);
            mob.m_21409_(slot, 0.0F);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void drops(LivingDropsEvent event) {
        // Only item entities whose stack has the GEAR flag are removed, and only from mobs that
        // carry it; other drops stay.
        if (event.getEntity().getPersistentData().m_128471_(GEAR))
            event.getDrops().removeIf(drop -> drop.m_32055_().m_41782_() && drop.m_32055_().m_41783_().m_128471_(GEAR));
    }

    private static final class Pursuit extends Goal {
        private final Mob mob;
        private ServerPlayer target;

        Pursuit(Mob mob) {
            this.mob = mob;
            m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        /**
         * The player is looked up by the stored UUID in the mob's own level on every check. It
         * only counts if it is in that same level, passes m_6084_ and is not m_5833_. The result
         * is cached in target for m_8056_ and m_8037_.
         */
        @Override public boolean m_8036_() {
            Player player = mob.m_9236_().m_46003_(mob.getPersistentData().m_128342_(TARGET));
            target = player instanceof ServerPlayer serverPlayer ? serverPlayer : null;
            return target != null && target.m_9236_() == mob.m_9236_() && target.m_6084_() && !target.m_5833_();
        }

        /**
         * Continuing re-runs the same lookup, so the goal ends as soon as the player leaves, dies
         * or no longer qualifies.
         */
        @Override public boolean m_8045_() { return m_8036_(); }
        @Override public void m_8056_() { mob.m_6710_(target); }
        @Override public boolean m_183429_() { return true; }

        @Override public void m_8037_() {
            mob.m_6710_(target);
            // The target is set again every tick, but a new path at speed 1.15 is requested only
            // every 10 ticks of f_19797_ and only while m_148306_ on the target is false.
            if (mob.f_19797_ % 10 == 0 && !mob.m_21574_().m_148306_(target)) mob.m_21573_().m_5624_(target, 1.15D);
        }

        @Override public void m_8041_() { mob.m_6710_(null); }
    }
}

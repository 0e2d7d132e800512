/*
 * Drives each player's chaos events from Forge server events. Every player tick grows the meter
 * through ChaosData.State.tickGrowth and counts the cooldown down. It then either advances the
 * running event through tickEvent until remaining runs out, or rolls for a random trigger. trigger
 * always calls stop first, then fills the shared State, starts the event's one-off effects, syncs
 * the meter and tells debug operators. stop finishes the recorded whirlwinds in every level and
 * clears the event fields. A separate level tick, once per 20 ticks, runs block restoration and
 * counts down entity lifetimes.
 */
package com.ixraren.chaotastrophe;

import com.ixraren.chaotastrophe.entity.BlockRestoration;
import com.ixraren.chaotastrophe.entity.Whirlwind;

import java.util.UUID;
import java.util.stream.StreamSupport;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ChaosManager {
    /**
     * Indexed by event type, with 0 meaning no event; trigger only reads NAMES[type] after
     * checking 1..5.
     */
    public static final String[] NAMES = {"None", "Tainted Contamination", "Meteor Rain", "Symbiotic Mutation", "Disaster Chain", "Sickened Invasion"};

    @SubscribeEvent public void commands(RegisterCommandsEvent event) { ChaosCommands.register(event.getDispatcher()); }
    @SubscribeEvent public void login(PlayerEvent.PlayerLoggedInEvent event) { if (event.getEntity() instanceof ServerPlayer player) Network.sync(player); }
    @SubscribeEvent public void respawn(PlayerEvent.PlayerRespawnEvent event) { if (event.getEntity() instanceof ServerPlayer player) Network.sync(player); }
    /**
     * Death and logout both go through stop, so whirlwinds spawned for that player are finished
     * and the event is cleared.
     */
    @SubscribeEvent public void death(LivingDeathEvent event) { if (event.getEntity() instanceof ServerPlayer player) stop(player); }
    @SubscribeEvent public void logout(PlayerEvent.PlayerLoggedOutEvent event) { if (event.getEntity() instanceof ServerPlayer player) stop(player); }

    @SubscribeEvent
    public void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer p) || p instanceof FakePlayer || !p.m_6084_()) return;
        ChaosData data = ChaosData.get(p.f_8924_);
        ChaosData.State s = data.player(p.m_20148_());
        // While p.m_5833_() holds, a running event is stopped and the tick ends early, so growth,
        // cooldown and the random roll are all skipped.
        if (p.m_5833_()) {
            if (s.remaining > 0) stop(p);
            return;
        }
        // The dimension id, such as "minecraft:the_nether", selects the growth rule; the boolean
        // result is used only to force an immediate sync below.
        boolean grew = s.tickGrowth(p.m_9236_().m_46472_().m_135782_().toString());
        if (s.cooldown > 0) s.cooldown--;
        // An event only runs while the player is in Level.f_46428_; being anywhere else ends it.
        // remaining is decremented after tickEvent, so a 600-tick event calls tickEvent with 600
        // down to 1 and stops on the call that reaches 0.
        if (s.remaining > 0) {
            if (p.m_9236_().m_46472_() != Level.f_46428_) stop(p);
            else {
                tickEvent(p, s);
                if (--s.remaining <= 0) stop(p);
            }
        } else if (!p.m_7500_() && p.m_9236_().m_46472_() == Level.f_46428_ && s.chaos >= 10.0D && s.cooldown == 0 && p.m_217043_().m_188503_(6000) == 0) {
            trigger(p, 1 + p.m_217043_().m_188503_(5));
        }
        data.m_77762_();
        // Apart from growth, the client meter is refreshed once every 20 ticks of f_19797_.
        if (grew || p.f_19797_ % 20 == 0) Network.sync(p);
    }

    @SubscribeEvent
    public void levelTick(TickEvent.LevelTickEvent event) {
        // This runs once every 20 game ticks, which is why each lifetime below loses 20 per pass.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level) || level.m_46467_() % 20L != 0L) return;
        BlockRestoration.tick(level);
        // The entity iterable is copied to a list first, so removing entities inside the loop does
        // not change the collection being walked.
        for (Entity entity : StreamSupport.stream(level.m_8583_().spliterator(), false).toList()) {
            CompoundTag tag = entity.getPersistentData();
            if (tag.m_128441_("ChaotastropheLifetime")) {
                // A lifetime of 50 becomes 30, then 10, and the entity is removed on the third
                // pass, 60 ticks in; lifetimes effectively round up to a multiple of 20.
                int ticks = tag.m_128451_("ChaotastropheLifetime") - 20;
                if (ticks <= 0) entity.m_146870_();
                else tag.m_128405_("ChaotastropheLifetime", ticks);
            }
        }
    }

    /**
     * Only types 2, 4 and 5 act per tick; types 1 and 3 do all their work once inside trigger.
     */
    public static void tickEvent(ServerPlayer player, ChaosData.State s) {
        switch (s.event) {
            // With remaining running from 600 to 1, a meteor falls at 600, 585 and so on down to
            // 15, which gives 40 meteors.
            case 2 -> { if (s.remaining % 15 == 0) ChaosEvents.meteor(player, s.eventChaos, 30); }
            case 4 -> {
                // Extra vortices appear at remaining 1001, 801, 601, 401 and 201. Each is given
                // remaining - 1 ticks because remaining drops by one after this call, so every
                // vortex ends with the event.
                if (Rules.nextVortex(s.remaining)) spawnVortex(player, s, s.remaining - 1);
                ChaosEvents.disaster(player, s.eventChaos, s.remaining);
            }
            // the delay is decremented before it is compared, so 7 spaces spawns eight ticks apart
            case 5 -> { if (s.invasionLeft > 0 && s.spawnDelay-- <= 0) { ChaosEvents.invader(player, s.eventChaos); s.invasionLeft--; s.spawnDelay = 7; } }
            default -> {}
        }
    }

    /**
     * Returns false without touching any state for a type outside 1..5 or a player outside
     * Level.f_46428_. Cooldown is not checked here, so only the random path in tick honours it.
     */
    public static boolean trigger(ServerPlayer player, int type) {
        if (type < 1 || type > 5 || player.m_9236_().m_46472_() != Level.f_46428_) return false;
        stop(player);
        ChaosData data = ChaosData.get(player.f_8924_);
        ChaosData.State s = data.player(player.m_20148_());
        s.event = type;
        s.remaining = Rules.duration(type);
        // eventChaos freezes the meter at trigger time, so per-tick effects keep their strength
        // while chaos keeps growing.
        s.eventChaos = s.chaos;
        s.cooldown = Rules.COOLDOWN;
        switch (type) {
            case 1 -> ChaosEvents.contamination(player, s.chaos);
            case 3 -> ChaosEvents.mutation(player, s.chaos);
            // The first vortex is given the full duration; later ones come from tickEvent.
            case 4 -> { s.stormId = UUID.randomUUID(); spawnVortex(player, s, s.remaining); }
            // This picks between 10 and 20 invaders.
            case 5 -> { s.invasionLeft = 10 + player.m_217043_().m_188503_(11); s.spawnDelay = 0; }
            default -> {}
        }
        data.m_77762_();
        Network.sync(player);
        // Only players that pass m_20310_(2) and have debug set in their own State are told.
        for (ServerPlayer op : player.f_8924_.m_6846_().m_11314_()) {
            if (op.m_20310_(2) && data.player(op.m_20148_()).debug) op.m_213846_(Component.m_237113_("[Chaotastrophe] " + NAMES[type] + " triggered for " + player.m_36316_().getName()));
        }
        return true;
    }

    /**
     * The UUID is recorded only when the entity is created, start accepts it and the level adds
     * it, so stop only looks up vortices that were actually spawned.
     */
    private static void spawnVortex(ServerPlayer player, ChaosData.State state, int duration) {
        Whirlwind vortex = Chaotastrophe.WHIRLWIND.get().m_20615_(player.m_284548_());
        if (vortex != null && vortex.start(player, duration) && player.m_284548_().m_7967_(vortex)) state.whirlwinds.add(vortex.m_20148_());
    }

    public static void stop(ServerPlayer p) {
        ChaosData data = ChaosData.get(p.f_8924_);
        ChaosData.State s = data.player(p.m_20148_());
        // Every level is searched for each recorded id, and ids that no longer resolve to a
        // Whirlwind are skipped.
        for (ServerLevel level : p.f_8924_.m_129785_()) for (UUID id : s.whirlwinds) if (level.m_8791_(id) instanceof Whirlwind whirlwind) whirlwind.finish();
        // chaos and cooldown are left alone, so stopping an event neither refunds nor resets the
        // cooldown set by trigger.
        s.event = 0; s.remaining = 0; s.invasionLeft = 0; s.whirlwinds.clear(); s.stormId = null;
        data.m_77762_();
    }
}

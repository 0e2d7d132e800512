package com.ixraren.chaotastrophe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class ChaosData extends SavedData {
    public static final class State {
        /**
         * Every field is persisted by save and range-checked again in load.
         */
        public double chaos; public int cooldown, remaining, event, invasionLeft, spawnDelay; public double eventChaos; public boolean debug;
        public String growthDimension = ""; public int growthTicks;
        public UUID stormId; public final List<UUID> whirlwinds = new ArrayList<>();
        public boolean tickGrowth(String dimension) {
            // Changing dimension restarts the count, so ticks spent elsewhere never carry over.
            if (!dimension.equals(growthDimension)) { growthDimension = dimension; growthTicks = 0; }
            int interval = Rules.growthInterval(dimension);
            // An interval of 0 turns growth off in that dimension.
            if (interval == 0) { growthTicks = 0; return false; }
            // With an interval of 20, the 20th call returns true and the count starts again at 0.
            if (++growthTicks < interval) return false;
            // Rounding to six decimals stops repeated additions from drifting; 0.1 + 0.2 gives
            // 0.30000000000000004, which is stored as 0.3.
            growthTicks = 0; chaos = Rules.clamp(Math.round((chaos + Rules.growthAmount(dimension)) * 1_000_000.0) / 1_000_000.0); return true;
        }
        public CompoundTag save() {
            var tag = new CompoundTag();
            tag.m_128347_("Chaos", chaos); tag.m_128405_("Cooldown", cooldown); tag.m_128405_("Event", event); tag.m_128405_("Remaining", remaining);
            tag.m_128347_("EventChaos", eventChaos); tag.m_128405_("InvasionLeft", invasionLeft); tag.m_128405_("SpawnDelay", spawnDelay); tag.m_128379_("Debug", debug);
            if (stormId != null) tag.m_128362_("StormId", stormId);
            var ids = new ListTag();
            for (var id : whirlwinds) { var item = new CompoundTag(); item.m_128362_("Id", id); ids.add(item); }
            tag.m_128365_("Whirlwinds", ids);
            tag.m_128359_("GrowthDimension", growthDimension);
            tag.m_128405_("GrowthTicks", growthTicks);
            return tag;
        }
        public static State load(CompoundTag tag) {
            var state = new State();
            // Every loaded value is clamped, so an edited or stale save cannot bring values
            // outside these ranges.
            state.chaos = Rules.clamp(tag.m_128459_("Chaos")); state.cooldown = Math.max(0, tag.m_128451_("Cooldown"));
            state.event = Math.max(0, Math.min(5, tag.m_128451_("Event"))); state.remaining = Math.max(0, Math.min(1200, tag.m_128451_("Remaining")));
            state.eventChaos = Rules.clamp(tag.m_128459_("EventChaos")); state.invasionLeft = Math.max(0, Math.min(20, tag.m_128451_("InvasionLeft")));
            state.spawnDelay = Math.max(0, Math.min(8, tag.m_128451_("SpawnDelay"))); state.debug = tag.m_128471_("Debug");
            if (tag.m_128403_("StormId")) state.stormId = tag.m_128342_("StormId");
            // Only compound elements (NBT type 10) are read, and at most the first 6 entries.
            var ids = tag.m_128437_("Whirlwinds", 10);
            for (int i = 0; i < Math.min(6, ids.size()); i++) if (ids.m_128728_(i).m_128403_("Id")) state.whirlwinds.add(ids.m_128728_(i).m_128342_("Id"));
            // A single "Whirlwind" id is still accepted alongside the list.
            if (tag.m_128403_("Whirlwind") && !state.whirlwinds.contains(tag.m_128342_("Whirlwind"))) state.whirlwinds.add(tag.m_128342_("Whirlwind"));
            state.growthDimension = tag.m_128461_("GrowthDimension");
            // The count is capped at interval - 1 so growth cannot fire at once; an interval of 0
            // gives max(0, -1) = 0.
            state.growthTicks = Math.max(0, Math.min(Math.max(0, Rules.growthInterval(state.growthDimension) - 1), tag.m_128451_("GrowthTicks")));
            return state;
        }
    }
    private final Map<UUID, State> states = new HashMap<>();
    /**
     * Any lookup, even a read by get, creates and keeps a default State for that id.
     */
    public State player(UUID id) { return states.computeIfAbsent(id, key -> new State()); }

    @Override public CompoundTag m_7176_(CompoundTag tag) {
        var players = new CompoundTag();
        states.forEach((id, state) -> players.m_128365_(id.toString(), state.save()));
        tag.m_128365_("Players", players);
        return tag;
    }
    public static ChaosData load(CompoundTag tag) {
        var data = new ChaosData();
        var players = tag.m_128469_("Players");
        // Keys that are not valid UUIDs are skipped.
        for (var id : players.m_128431_()) try { data.states.put(UUID.fromString(id), State.load(players.m_128469_(id))); } catch (IllegalArgumentException ignored) {}
        return data;
    }
    public static ChaosData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(ChaosData::load, ChaosData::new, "chaotastrophe_standalone");
    }
}

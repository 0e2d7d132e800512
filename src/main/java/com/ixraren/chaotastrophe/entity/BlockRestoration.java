/*
 * Keeps a saved, per-level queue of block positions and states to put back after a whirlwind has
 * lifted them. Whirlwind.finish passes its lifted list to queue, which appends it and runs one
 * tick at once. The queue is stored as a "Blocks" list of Pos/State compounds, which the loader in
 * get parses back into Entry records.
 */
package com.ixraren.chaotastrophe.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

public final class BlockRestoration extends SavedData {
    /**
     * Pos is written as a packed long and State as a compound; the loader in get and Whirlwind's
     * load read these same two keys.
     */
    public record Entry(BlockPos pos, BlockState state) {
        CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128356_("Pos", pos.m_121878_());
            tag.m_128365_("State", NbtUtils.m_129202_(state));
            return tag;
        }
    }

    private final List<Entry> pending = new ArrayList<>();

    /**
     * The loader rebuilds the queue from the "Blocks" list of compound tags (type 10), parsing
     * each state against this level's block registry.
     */
    private static BlockRestoration get(ServerLevel level) {
        return level.m_8895_().m_164861_(tag -> {
            BlockRestoration result = new BlockRestoration();
            ListTag list = tag.m_128437_("Blocks", 10);
            for (int index = 0; index < list.size(); index++) {
                CompoundTag item = list.m_128728_(index);
                result.pending.add(new Entry(BlockPos.m_122022_(item.m_128454_("Pos")), NbtUtils.m_247651_(level.m_246945_(Registries.f_256747_), item.m_128469_("State"))));
            }
            return result;
        }, BlockRestoration::new, "chaotastrophe_block_restoration");
    }

    /**
     * Running tick at once lets up to 64 of the new entries be restored in the same call.
     */
    public static void queue(ServerLevel level, List<Entry> entries) {
        BlockRestoration data = get(level);
        data.pending.addAll(entries);
        data.m_77762_();
        tick(level);
    }

    // Restores at most 64 blocks per call; entries in unloaded chunks wait for a later call.
    public static void tick(ServerLevel level) {
        BlockRestoration data = get(level);
        Iterator<Entry> iterator = data.pending.iterator();
        int budget = 64;
        while (iterator.hasNext() && budget > 0) {
            Entry entry = iterator.next();
            // A skipped entry stays queued and uses no budget, so one call may walk the whole
            // list.
            if (!level.m_46805_(entry.pos)) continue;
            // When the position fails the m_60795_ check, the entry is still removed below, so an
            // occupied spot is dropped rather than retried.
            if (level.m_8055_(entry.pos).m_60795_()) level.m_7731_(entry.pos, entry.state, 3);
            iterator.remove();
            data.m_77762_();
            budget--;
        }
    }

    @Override public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Entry entry : pending) list.add(entry.save());
        tag.m_128365_("Blocks", list);
        return tag;
    }
}

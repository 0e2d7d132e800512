/*
 * Runs a whirlwind entity for one player's storm event. start places it near the owner, and each
 * server tick steers it toward the nearest player, follows the ground, lifts surface blocks and
 * pulls nearby living entities. Lifted blocks are kept in lifted and mirrored to clients as an int
 * array in DEBRIS, which debris() and orbit() turn into circling debris. On the client, a tick
 * only spawns particles. The whirlwind finishes when its countdown runs out, its owner is gone or
 * in another level, or the owner's ChaosData state no longer matches; finish then hands every
 * lifted block to BlockRestoration.
 */
package com.ixraren.chaotastrophe.entity;

import com.ixraren.chaotastrophe.ChaosData;
import com.ixraren.chaotastrophe.ChaosEvents;
import com.ixraren.chaotastrophe.Network;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public final class Whirlwind extends Entity {
    /**
     * Holds a compound whose "Blocks" int array lists the state ids of the lifted blocks; the
     * whole array is rebuilt after each lift and on load.
     */
    private static final EntityDataAccessor<CompoundTag> DEBRIS = SynchedEntityData.m_135353_(Whirlwind.class, EntityDataSerializers.f_135042_);
    /**
     * Counts server ticks; clients read it to rotate the particle swirl, and orbit takes it as the
     * debris phase.
     */
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.m_135353_(Whirlwind.class, EntityDataSerializers.f_135028_);
    /**
     * Server-side list, kept to at most 24 by the check before liftNearby and by the cap in load.
     */
    private final List<BlockRestoration.Entry> lifted = new ArrayList<>();
    /**
     * Heading is in radians; wander is an offset added to the bearing toward the target and eases
     * toward targetWander, which is re-picked when steeringTicks counts down to zero.
     */
    private double heading;
    private double wander;
    private double targetWander;
    private int steeringTicks;
    private UUID owner;
    /**
     * When set, it must equal the owner's current stormId; when null, this entity's own UUID must
     * be in the owner's whirlwinds set instead.
     */
    private UUID stormId;
    private int remaining;
    private boolean finished;

    public Whirlwind(EntityType<? extends Whirlwind> type, Level level) { super(type, level); f_19794_ = true; }

    @Override protected void m_8097_() { f_19804_.m_135372_(DEBRIS, new CompoundTag()); f_19804_.m_135372_(AGE, 0); }

    /**
     * Owner, remaining and stormId are set before the search, even if no spot is found. Returns
     * false only after all 128 tries fail.
     */
    public boolean start(ServerPlayer player, int duration) {
        owner = player.m_20148_();
        remaining = duration;
        stormId = ChaosData.get(player.f_8924_).player(owner).stormId;
        ServerLevel level = player.m_284548_();
        // Spawn 28-36 blocks away from the player, but not within 24 blocks of any active player.
        for (int attempt = 0; attempt < 128; attempt++) {
            double angle = f_19796_.m_188500_() * Math.PI * 2D;
            double distance = 28D + f_19796_.m_188500_() * 8D;
            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;
            BlockPos guide = BlockPos.m_274561_(x, player.m_20186_(), z);
            // Each try must pass both checks at the guide column and stay at least 24 blocks
            // (compared squared, 576) from every live non-spectator player.
            if (!level.m_46805_(guide) || !level.m_6857_().m_61937_(guide)) continue;
            boolean crowded = level.m_6907_().stream().filter(p -> p.m_6084_() && !p.m_5833_())
                .anyMatch(p -> Math.pow(p.m_20185_() - x, 2D) + Math.pow(p.m_20189_() - z, 2D) < 24D * 24D);
            if (crowded) continue;
            // Height comes from ChaosEvents.surface at the guide column, not from the player's
            // height.
            m_20219_(new Vec3(x, ChaosEvents.surface(level, guide.m_123341_(), guide.m_123343_()).m_123342_(), z));
            // A ±0.6 rad starting wander makes the first heading aim to one side of the player
            // instead of straight at them.
            wander = targetWander = (f_19796_.m_188499_() ? 1D : -1D) * 0.6D;
            heading = Math.atan2(player.m_20189_() - z, player.m_20185_() - x) + wander;
            // Uses the same formula as the re-steer in the tick; the 70 upper clamp in load
            // matches it.
            steeringTicks = 30 + f_19796_.m_188503_(41);
            return true;
        }
        return false;
    }

    public int age() { return f_19804_.m_135370_(AGE); }
    public int[] debris() { return f_19804_.m_135370_(DEBRIS).m_128465_("Blocks"); }

    /**
     * Offset of debris item index from the centre. index % 12 picks one of 12 layers, 1.15 apart:
     * index 0 sits at height 1.5 and radius 1.63, index 11 at 14.15 and radius about 4.41. Each
     * index is turned a further 2.39996 rad so neighbours do not line up, and all items turn 0.11
     * rad per age unit.
     */
    public static Vec3 orbit(int index, float age) {
        double height = 1.5D + (index % 12) * 1.15D;
        double angle = age * 0.11D + index * 2.39996D;
        double radius = 1.3D + height * 0.22D;
        return new Vec3(Math.cos(angle) * radius, height, Math.sin(angle) * radius);
    }

    @Override public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            // Sixteen particles per tick at random heights up to 17, on a radius that widens with
            // height; their velocity points along (-sin, cos), tangent to the circle, so they
            // swirl.
            for (int index = 0; index < 16; index++) {
                double height = f_19796_.m_188500_() * 17D;
                double angle = age() * 0.15D + f_19796_.m_188500_() * Math.PI * 2D;
                double radius = 0.8D + height * 0.23D;
                m_9236_().m_7106_(ParticleTypes.f_123796_, m_20185_() + Math.cos(angle) * radius, m_20186_() + height, m_20189_() + Math.sin(angle) * radius, -Math.sin(angle) * 0.18D, 0.06D, Math.cos(angle) * 0.18D);
            }
            return;
        }

        ServerLevel level = (ServerLevel) m_9236_();
        Player player = owner == null ? null : level.m_46003_(owner);
        // The pre-decrement means a remaining of 1 (or a loaded 0) finishes on the first server
        // tick.
        if (--remaining <= 0 || player == null || !player.m_6084_() || player.m_9236_() != level) { finish(); return; }
        ChaosData.State state = ChaosData.get(level.m_7654_()).player(owner);
        // The whirlwind lives only while the owner's event code is 4 and the storm check on
        // stormId or the whirlwinds set still holds.
        if (state.event != 4 || (stormId != null ? !stormId.equals(state.stormId) : !state.whirlwinds.contains(m_20148_()))) { finish(); return; }

        f_19804_.m_135381_(AGE, age() + 1);
        // Picks the nearest live non-spectator within 64 blocks (squared distance against 4096);
        // with none in range it falls back to the owner, however far away.
        Player target = level.m_6907_().stream().filter(p -> p.m_6084_() && !p.m_5833_() && m_20280_(p) <= 64D * 64D)
            .min(Comparator.comparingDouble(this::m_20280_)).<Player>map(p -> p).orElse(player);
        if (--steeringTicks <= 0) {
            // Each re-steer flips the side of targetWander and picks a size from 0.35 up to 0.95,
            // which is why load clamps it to ±0.95.
            targetWander = (targetWander >= 0 ? -1D : 1D) * (0.35D + f_19796_.m_188500_() * 0.6D);
            steeringTicks = 30 + f_19796_.m_188503_(41);
        }
        // Wander closes 4% of its gap each tick; going from 0.6 toward -0.6, the first step is
        // -0.048.
        wander += (targetWander - wander) * 0.04D;
        double wishedHeading = Math.atan2(target.m_20189_() - m_20189_(), target.m_20185_() - m_20185_()) + wander;
        // Shortest signed angle to the wished heading, limited to a small turn per tick.
        double difference = Math.atan2(Math.sin(wishedHeading - heading), Math.cos(wishedHeading - heading));
        // With 0.035 rad a tick, a full reversal of π takes about 90 ticks.
        heading += Math.max(-0.035D, Math.min(0.035D, difference));
        double nextX = m_20185_() + Math.cos(heading) * 0.09D;
        double nextZ = m_20189_() + Math.sin(heading) * 0.09D;
        BlockPos guide = BlockPos.m_274561_(nextX, m_20186_(), nextZ);
        // If the next column fails either check, the whirlwind stays put this tick but keeps its
        // new heading.
        if (level.m_46805_(guide) && level.m_6857_().m_61937_(guide)) {
            double groundY = ChaosEvents.surface(level, guide.m_123341_(), guide.m_123343_()).m_123342_();
            // Height follows the ground by at most 0.12 per tick, so climbing one block takes 9
            // ticks.
            m_6034_(nextX, m_20186_() + Math.max(-0.12D, Math.min(0.12D, groundY - m_20186_())), nextZ);
        }
        if (age() % 10 == 0 && lifted.size() < 24) liftNearby(level);
        // The box is only a coarse filter; pull applies its own 16-block and height limits.
        for (LivingEntity entity : level.m_6443_(LivingEntity.class, m_20191_().m_82377_(12D, 4D, 12D), LivingEntity::m_6084_)) pull(entity);
    }

    /**
     * Pushes one entity toward the whirlwind: in the core (4.5 blocks or less) it steers the
     * entity toward a circling point near the centre, and farther out it adds an inward, slightly
     * sideways push. Horizontal speed is capped at 1.6 and vertical speed at ±0.65.
     */
    public void pull(LivingEntity entity) {
        if (m_9236_().f_46443_ || entity.m_5833_() || !entity.m_6084_()) return;
        double dx = entity.m_20185_() - m_20185_(), dz = entity.m_20189_() - m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance > 16D || entity.m_20186_() < m_20186_() - 4D || entity.m_20186_() > m_20186_() + 22D) return;
        // Only the nearest whirlwind (ties broken by id) acts on an entity.
        Optional<Whirlwind> assigned = m_9236_().m_6443_(Whirlwind.class, entity.m_20191_().m_82377_(16D, 22D, 16D), whirlwind -> !whirlwind.m_213877_())
            .stream().min(Comparator.comparingDouble((Whirlwind whirlwind) -> whirlwind.m_20280_(entity)).thenComparingInt(Entity::m_19879_));
        // If no whirlwind is found at all, this one still acts.
        if (assigned.isPresent() && assigned.get() != this) return;
        // Inside 0.05 blocks the outward direction is undefined, so an angle made from age and
        // entity id stands in and turns over time.
        double unitX = distance < 0.05D ? Math.cos(age() * 0.5D + entity.m_19879_()) : dx / distance;
        double unitZ = distance < 0.05D ? Math.sin(age() * 0.5D + entity.m_19879_()) : dz / distance;
        Vec3 velocity = entity.m_20184_();
        if (distance <= 4.5D) {
            if (entity.m_20159_()) entity.m_8127_();
            if (entity instanceof ServerPlayer player) {
                MobEffectInstance effect = player.m_21124_(MobEffects.f_19620_);
                // The effect is given in 10-tick pieces, added again only when none is active or
                // the current one passes both checks, so it stays topped up instead of stacking.
                if (effect == null || effect.m_19564_() == 0 && effect.m_19557_() <= 5) player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 10, 0, false, false, false));
            }
            double swirl = 0.5D, scatter = 2.4D;
            // Turns the outward unit vector 0.5 rad; the desired velocity runs from the entity to
            // a point 2.4 blocks out in that turned direction. For dx=4, dz=0 it is about (-1.89,
            // 1.15).
            double tangentialX = unitX * Math.cos(swirl) - unitZ * Math.sin(swirl);
            double tangentialZ = unitX * Math.sin(swirl) + unitZ * Math.cos(swirl);
            double desiredX = tangentialX * scatter - dx;
            double desiredZ = tangentialZ * scatter - dz;
            // Aims 8 blocks above the centre at 0.07 per block of gap: an entity at centre height
            // wants 0.56, which is clamped to 0.42.
            double desiredY = Math.max(-0.18D, Math.min(0.42D, (m_20186_() + 8D - entity.m_20186_()) * 0.07D));
            velocity = new Vec3(velocity.f_82479_ * 0.2D + desiredX * 0.8D, velocity.f_82480_ * 0.3D + desiredY * 0.7D, velocity.f_82481_ * 0.2D + desiredZ * 0.8D);
        } else {
            // The push is 0.08 at 16 blocks and rises as the entity gets closer, to about 0.209 at
            // 4.5 blocks; the 0.035 cross term adds the spin.
            double pull = 0.08D + (1D - distance / 16D) * 0.18D;
            velocity = velocity.m_82490_(0.9D).m_82520_(-unitX * pull - unitZ * 0.035D, entity.m_20186_() < m_20186_() + 10D ? 0.06D : -0.03D, -unitZ * pull + unitX * 0.035D);
        }
        double horizontal = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
        // Scaling both horizontal parts by one factor keeps the direction: a speed of 3.2 is
        // halved.
        double scale = horizontal > 1.6D ? 1.6D / horizontal : 1D;
        entity.m_20334_(velocity.f_82479_ * scale, Math.max(-0.65D, Math.min(0.65D, velocity.f_82480_)), velocity.f_82481_ * scale);
        entity.f_19864_ = true;
        // The motion packet is sent only to players for which Network.hasClient is true.
        if (entity instanceof ServerPlayer player && Network.hasClient(player)) player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(entity));
    }

    /**
     * Makes up to 8 tries in the 11×11 square around the block position and lifts at most one
     * block per call. A try counts only when the block under the surface is on the whitelist,
     * inside the bounds check, and replaced by air.
     */
    private void liftNearby(ServerLevel level) {
        for (int attempt = 0; attempt < 8; attempt++) {
            int x = m_146903_() + f_19796_.m_188503_(11) - 5;
            int z = m_146907_() + f_19796_.m_188503_(11) - 5;
            if (!level.m_46805_(new BlockPos(x, m_146904_(), z))) continue;
            BlockPos source = ChaosEvents.surface(level, x, z).m_7495_();
            BlockState state = level.m_8055_(source);
            if (!canLift(state) || !level.m_6857_().m_61937_(source) || !level.m_7731_(source, Blocks.f_50016_.m_49966_(), 3)) continue;
            lifted.add(new BlockRestoration.Entry(source, state));
            CompoundTag data = new CompoundTag();
            // The whole array is rebuilt from lifted so that clients get every lifted state id in
            // order.
            data.m_128385_("Blocks", lifted.stream().mapToInt(entry -> Block.m_49956_(entry.state())).toArray());
            f_19804_.m_135381_(DEBRIS, data);
            return;
        }
    }

    /**
     * Rejects states for which m_155947_ is true, then accepts only the twelve listed blocks.
     */
    public static boolean canLift(BlockState state) {
        if (state.m_155947_()) return false;
        return state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50546_) || state.m_60713_(Blocks.f_152549_) || state.m_60713_(Blocks.f_50069_) || state.m_60713_(Blocks.f_50334_) || state.m_60713_(Blocks.f_50228_) || state.m_60713_(Blocks.f_50122_) || state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49993_) || state.m_60713_(Blocks.f_49994_) || state.m_60713_(Blocks.f_152550_);
    }

    /**
     * The flag makes repeat calls do nothing. lifted is handed over before it is cleared; addAll
     * has already copied the entries into the queue, so clearing does not empty it.
     */
    public void finish() {
        if (finished || m_9236_().f_46443_) return;
        finished = true;
        BlockRestoration.queue((ServerLevel) m_9236_(), lifted);
        lifted.clear();
        m_146870_();
    }

    /**
     * Routing this override through finish means the lifted blocks are still queued for
     * restoration.
     */
    @Override public void m_6074_() { finish(); }

    /**
     * Lifted entries use the same Pos/State format as BlockRestoration, so load can parse them the
     * same way.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128347_("Heading", heading);
        tag.m_128347_("Wander", wander);
        tag.m_128347_("TargetWander", targetWander);
        tag.m_128405_("SteeringTicks", steeringTicks);
        tag.m_128405_("Remaining", remaining);
        tag.m_128405_("Age", age());
        if (owner != null) tag.m_128362_("Owner", owner);
        if (stormId != null) tag.m_128362_("StormId", stormId);
        ListTag restored = new ListTag();
        for (BlockRestoration.Entry entry : lifted) restored.add(entry.save());
        tag.m_128365_("Lifted", restored);
    }

    @Override protected void m_7378_(CompoundTag tag) {
        // Clamping with Math.max/min passes NaN through, so the isFinite checks after the clamps
        // reset a NaN wander to 0.
        heading = Double.isFinite(tag.m_128459_("Heading")) ? tag.m_128459_("Heading") : 0D;
        wander = Math.max(-0.95D, Math.min(0.95D, tag.m_128459_("Wander")));
        targetWander = Math.max(-0.95D, Math.min(0.95D, tag.m_128459_("TargetWander")));
        if (!Double.isFinite(wander)) wander = 0D;
        if (!Double.isFinite(targetWander)) targetWander = 0D;
        steeringTicks = Math.max(0, Math.min(70, tag.m_128451_("SteeringTicks")));
        // A save with no "Owner" key leaves owner null, and the first server tick then finishes
        // the whirlwind.
        remaining = Math.max(0, Math.min(1200, tag.m_128451_("Remaining")));
        f_19804_.m_135381_(AGE, tag.m_128451_("Age"));
        owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        stormId = tag.m_128403_("StormId") ? tag.m_128342_("StormId") : null;
        lifted.clear();
        ListTag restored = tag.m_128437_("Lifted", 10);
        // Only the first 24 entries are read, the same as the limit on lifting; DEBRIS is then
        // rebuilt from them.
        for (int index = 0; index < Math.min(24, restored.size()); index++) {
            CompoundTag entry = restored.m_128728_(index);
            lifted.add(new BlockRestoration.Entry(BlockPos.m_122022_(entry.m_128454_("Pos")), NbtUtils.m_247651_(m_9236_().m_246945_(Registries.f_256747_), entry.m_128469_("State"))));
        }
        CompoundTag data = new CompoundTag();
        data.m_128385_("Blocks", lifted.stream().mapToInt(entry -> Block.m_49956_(entry.state())).toArray());
        f_19804_.m_135381_(DEBRIS, data);
    }

    @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}

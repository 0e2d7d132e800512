// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
  public static final ResourceKey<Level> f_46428_ = key("minecraft:overworld");
  public static final int SURFACE = 63, VIEW_CHUNKS = 10;
  public final boolean f_46443_;
  private final ResourceKey<Level> dimension;
  protected final Map<Long, BlockState> changed = new HashMap<>();
  protected int top = 319;
  protected final List<Entity> entities = new ArrayList<>();
  private final WorldBorder border = new WorldBorder();
  protected long gameTime;
  protected Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; f_46443_ = clientSide; }
  public static ResourceKey<Level> key(String id) { return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(id)); }
  public static BlockState terrain(int x, int y, int z) {
    if (y != SURFACE) return (y < SURFACE && y >= -64 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    int patch = Math.floorMod((x >> 3) * 73856093 ^ (z >> 3) * 19349663, 10);
    return (patch < 5 ? Blocks.f_50440_ : patch < 7 ? Blocks.f_50493_ : patch < 9 ? Blocks.f_49992_ : Blocks.f_50069_).m_49966_();
  }
  public BlockState m_8055_(BlockPos pos) { BlockState state = changed.get(pos.m_121878_()); return state != null ? state : terrain(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()); }
  /**
   * The flags are ignored and no neighbour updates run, unlike Minecraft.
   */
  public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
    if (pos.m_123342_() < -64 || pos.m_123342_() >= 320 || m_8055_(pos) == state) return false;
    changed.put(pos.m_121878_(), state);
    return true;
  }
  /**
   * No fluids exist here, whereas Minecraft returns the fluid at the position.
   */
  public FluidState m_6425_(BlockPos pos) { return FluidState.EMPTY; }
  /**
   * Counts a position as loaded only within ten chunks of a player, whereas Minecraft checks
   * whether the chunk is actually loaded.
   */
  public boolean m_46805_(BlockPos pos) {
    return pos.m_123342_() >= -64 && pos.m_123342_() < 320 && entities.stream().anyMatch(e -> e instanceof Player && Math.abs((e.m_146903_() >> 4) - (pos.m_123341_() >> 4)) <= VIEW_CHUNKS && Math.abs((e.m_146907_() >> 4) - (pos.m_123343_() >> 4)) <= VIEW_CHUNKS);
  }
  /**
   * The heightmap type is ignored, so every type gives one above the highest non-air block, unlike
   * Minecraft.
   */
  public int m_6924_(Heightmap.Types type, int x, int z) { for (int y = top; y >= -64; y--) if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1; return -64; }
  public WorldBorder m_6857_() { return border; }
  /**
   * Adds the entity even when the Forge join event is canceled, whereas Forge cancelling stops the
   * spawn.
   */
  public boolean m_7967_(Entity entity) { entity.setLevel(this); MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)); entities.add(entity); return true; }
  public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
    return entities.stream().filter(e -> type.isInstance(e) && e.m_20191_().m_82381_(box)).map(type::cast).filter(filter).toList();
  }
  /**
   * Only non-air blocks count, whereas Minecraft also checks collision shapes, other entities and
   * the world border.
   */
  public boolean m_45756_(Entity entity, AABB box) {
    for (int x = (int) Math.floor(box.f_82288_); x < box.f_82291_; x++) for (int y = (int) Math.floor(box.f_82289_); y < box.f_82292_; y++) for (int z = (int) Math.floor(box.f_82290_); z < box.f_82293_; z++)
      if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return false;
    return true;
  }
  public Player m_46003_(UUID id) { return entities.stream().filter(e -> e instanceof Player && e.m_20148_().equals(id)).map(Player.class::cast).findFirst().orElse(null); }
  public ResourceKey<Level> m_46472_() { return dimension; }
  public long m_46467_() { return gameTime; }
  public abstract Scoreboard m_6188_();
  public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
  public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }
  public <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> registry) { return new HolderLookup<>() {}; }
  public List<Entity> entities() { return entities; }
}

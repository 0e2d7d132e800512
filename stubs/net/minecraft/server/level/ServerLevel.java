// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level implements ServerLevelAccessor {
  private final MinecraftServer server;
  private final Path folder;
  private final DimensionDataStorage storage;
  public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
    super(dimension, false);
    this.server = server;
    ResourceLocation id = dimension.m_135782_();
    folder = dimension == f_46428_ ? server.dir : server.dir.resolve("dimensions").resolve(id.m_135827_()).resolve(id.m_135815_());
    storage = new DimensionDataStorage(folder.resolve("data"));
    CompoundTag saved = NbtIo.read(folder.resolve("entities.dat"));
    if (saved == null) return;
    saved.m_128469_("Blocks").m_128431_().forEach(pos -> changed.put(Long.parseLong(pos), NbtUtils.m_247651_(null, saved.m_128469_("Blocks").m_128469_(pos))));
    for (Tag tag : saved.m_128437_("Entities", 10)) {
      Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(((CompoundTag) tag).m_128461_("id"))).m_20615_(this);
      entity.m_20258_((CompoundTag) tag);
      m_7967_(entity);
    }
  }
  public MinecraftServer m_7654_() { return server; }
  public Iterable<Entity> m_8583_() { return Collections.unmodifiableList(entities); }
  public Entity m_8791_(UUID id) { return entities.stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null); }
  public DimensionDataStorage m_8895_() { return storage; }
  public List<ServerPlayer> m_6907_() { return entities.stream().filter(e -> e instanceof ServerPlayer).map(ServerPlayer.class::cast).toList(); }
  public Scoreboard m_6188_() { return server.getScoreboard(); }
  public void tick() {
    MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
    gameTime++;
    for (Entity entity : List.copyOf(entities)) if (!entity.m_213877_() && entity.m_9236_() == this) entity.m_8119_();
    MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
  }
  /**
   * Saves only changed blocks and non-player entities to one entities.dat file, whereas Minecraft
   * stores chunk data in region files.
   */
  public void save() {
    storage.save();
    ListTag list = new ListTag();
    for (Entity entity : entities) if (!(entity instanceof Player)) list.add(entity.m_20240_(new CompoundTag()));
    CompoundTag tag = new CompoundTag(), blocks = new CompoundTag();
    changed.forEach((pos, state) -> blocks.m_128365_(Long.toString(pos), NbtUtils.m_129202_(state)));
    tag.m_128365_("Entities", list);
    tag.m_128365_("Blocks", blocks);
    NbtIo.write(tag, folder.resolve("entities.dat"));
  }
}

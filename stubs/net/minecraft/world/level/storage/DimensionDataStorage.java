// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import java.nio.file.Path;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
  private final Path folder;
  private final Map<String, SavedData> cache = new HashMap<>();
  public DimensionDataStorage(Path folder) { this.folder = folder; }
  public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
    return (T) cache.computeIfAbsent(name, key -> { CompoundTag tag = NbtIo.read(folder.resolve(key + ".dat")); return tag == null ? create.get() : load.apply(tag.m_128469_("data")); });
  }
  public void save() {
    cache.forEach((name, data) -> {
      if (!data.isDirty()) return;
      CompoundTag tag = new CompoundTag();
      // Unlike the game, no DataVersion is stored beside data.
      tag.m_128365_("data", data.m_7176_(new CompoundTag()));
      NbtIo.write(tag, folder.resolve(name + ".dat"));
      data.setDirty(false);
    });
  }
}

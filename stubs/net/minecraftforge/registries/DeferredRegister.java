// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
  private final IForgeRegistry<T> registry;
  private final String modid;
  private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
  private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
  public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return new DeferredRegister<>(registry, modid); }
  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) { RegistryObject<I> object = new RegistryObject<>(modid + ":" + name); entries.put(object, supplier); return object; }
  public void register(IEventBus bus) { bus.addListener(this::addEntries); }
  private void addEntries(RegisterEvent event) {
    // Registers every entry on any RegisterEvent; Forge does so only for this registry's event.
    entries.forEach((object, supplier) -> { T value = supplier.get(); registry.register(new ResourceLocation(object.name), value); ((RegistryObject<T>) object).value = value; });
  }
}

// The stand-in's mod loader, as FML does it: mods.toml and @Mod classes from the class path, dependencies first, then registries, configs and setup events.
package standin;

import java.io.PrintStream;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
  private static final Pattern ENTRY = Pattern.compile("(?m)^[ \\t]*(\\[\\[[\\w.]+]]|modId|displayName|mandatory)[ \\t]*=?[ \\t]*\"?([^\"\\s]*)");
  public static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
  public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
  public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();
  public static synchronized void load(Path gameDir, PrintStream out) throws Exception {
    if (!MOD_BUSES.isEmpty()) return;
    Map<String, String> names = new LinkedHashMap<>(), dependencies = new LinkedHashMap<>();
    Map<String, Class<?>> mods = new HashMap<>();
    List<Class<?>> subscribers = new ArrayList<>();
    for (URL url : Collections.list(Loader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
      String section = "", id = "";
      for (Matcher m = ENTRY.matcher(new String(url.openStream().readAllBytes())); m.find(); ) {
        if (m.group(1).startsWith("[[")) section = m.group(1);
        else if (m.group(1).equals("modId")) id = m.group(2);
        else if (section.equals("[[mods]]") && m.group(1).equals("displayName")) names.put(id, m.group(2));
        else if (m.group(1).equals("mandatory") && m.group(2).equals("true") && !Set.of("forge", "minecraft").contains(id)) dependencies.put(id, section.substring(15, section.length() - 2));
      }
      Path root = Path.of(url.toURI()).getParent().getParent();
      try (Stream<Path> files = Files.walk(root)) {
        for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
          Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", ""), false, Loader.class.getClassLoader());
          if (type.isAnnotationPresent(Mod.class)) mods.put(type.getAnnotation(Mod.class).value(), type);
          if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
        }
      }
    }
    List<String> order = new ArrayList<>(dependencies.keySet());
    dependencies.forEach((dependency, mod) -> { if (!mods.containsKey(dependency)) throw new IllegalStateException("Mod " + mod + " requires " + dependency + ", which is not present"); });
    order.addAll(names.keySet());
    for (String id : order) {
      IEventBus bus = new EventBus();
      MOD_BUSES.put(id, bus);
      ModLoadingContext.get().activeModId = id;
      FMLJavaModLoadingContext.get().modEventBus = bus;
      Language.getInstance().load(id);
      mods.get(id).getConstructor().newInstance();
      for (Class<?> type : subscribers) {
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        if (subscriber.modid().equals(id)) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
      }
      out.println("Loaded mod " + id + (names.containsKey(id) ? " (" + names.get(id) + ")" : ""));
    }
    post(new RegisterEvent());
    for (ModConfig config : ModLoadingContext.get().configs) config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
    for (ParallelDispatchEvent event : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) { post(event); event.work.forEach(Runnable::run); }
    post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
    for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) post(new BuildCreativeModeTabContentsEvent(tab, TABS.computeIfAbsent(tab, key -> new ArrayList<>())));
  }
  public static void loadConfigs(Path gameDir) { for (ModConfig config : ModLoadingContext.get().configs) config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName())); }
  private static void post(Event event) { MOD_BUSES.values().forEach(bus -> bus.post(event)); }
}

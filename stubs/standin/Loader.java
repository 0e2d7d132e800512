// The stand-in's mod loader, as FML does it: mods.toml and @Mod classes from the class path, dependencies first, then registries, configs and setup events.
package standin;

import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static final Set<String> HOST = Set.of("forge", "minecraft");
    private static final Pattern ENTRY = Pattern.compile("^\\s*(\\w+)\\s*=\\s*\"?([^\"]*)\"?\\s*$");
    public static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();

    public static synchronized void load(Path gameDir, PrintStream out) throws Exception {
        if (!MOD_BUSES.isEmpty()) return;
        Map<String, List<String>> mods = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        Map<String, Class<?>> modClasses = new HashMap<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (URL url : Collections.list(Loader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            String mod = null, dependency = null, section = "";
            for (String line : new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.strip().startsWith("[[")) { section = line.strip(); continue; }
                Matcher m = ENTRY.matcher(line);
                if (!m.matches()) continue;
                if (section.equals("[[mods]]") && m.group(1).equals("modId")) mods.put(mod = m.group(2), new ArrayList<>());
                else if (section.equals("[[mods]]") && m.group(1).equals("displayName")) names.put(mod, m.group(2));
                else if (section.startsWith("[[dependencies.") && m.group(1).equals("modId")) dependency = m.group(2);
                else if (section.startsWith("[[dependencies.") && m.group(1).equals("mandatory") && m.group(2).equals("true")) mods.get(section.substring(15, section.length() - 2)).add(dependency);
            }
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    Class<?> type;
                    try { type = Class.forName(name, false, Loader.class.getClassLoader()); } catch (LinkageError e) { continue; }
                    if (type.isAnnotationPresent(Mod.class)) modClasses.put(type.getAnnotation(Mod.class).value(), type);
                    if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
                }
            }
        }
        List<String> order = new ArrayList<>();
        for (var mod : mods.entrySet()) {
            for (String dependency : mod.getValue()) {
                if (HOST.contains(dependency) || order.contains(dependency)) continue;
                if (!modClasses.containsKey(dependency)) throw new IllegalStateException("Mod " + mod.getKey() + " requires " + dependency + ", which is not present");
                order.add(dependency);
            }
            if (!modClasses.containsKey(mod.getKey())) throw new IllegalStateException("No @Mod class for " + mod.getKey());
            order.add(mod.getKey());
        }
        for (String id : order) {
            IEventBus bus = new EventBus();
            MOD_BUSES.put(id, bus);
            ModLoadingContext.get().activeModId = id;
            FMLJavaModLoadingContext.get().modEventBus = bus;
            Language.getInstance().load(id);
            modClasses.get(id).getConstructor().newInstance();
            for (Class<?> type : subscribers) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber.modid().equals(id)) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
            }
            out.println("Loaded mod " + id + (names.containsKey(id) ? " (" + names.get(id) + ")" : ""));
        }
        MOD_BUSES.values().forEach(bus -> bus.post(new RegisterEvent()));
        for (ModConfig config : ModLoadingContext.get().configs) config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
        for (ParallelDispatchEvent event : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            MOD_BUSES.values().forEach(bus -> bus.post(event));
            event.work.forEach(Runnable::run);
        }
        MOD_BUSES.values().forEach(bus -> bus.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS)));
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            TABS.put(tab, new ArrayList<>());
            MOD_BUSES.values().forEach(bus -> bus.post(new BuildCreativeModeTabContentsEvent(tab, TABS.get(tab))));
        }
    }
}

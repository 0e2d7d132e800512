// The stand-in launcher: loads the mods as FML does, runs the server and client, reads console verbs.
package standin;

import com.mojang.blaze3d.vertex.*;
import io.netty.channel.embedded.EmbeddedChannel;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.joml.Matrix4f;

public final class Host {
  private static final Pattern ENTRY = Pattern.compile("(?m)^[ \\t]*(\\[\\[[\\w.]+]]|modId|displayName)[ \\t]*=?[ \\t]*\"?([^\"\\s]*)");
  public static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
  public static final Map<String, String> MODS = new LinkedHashMap<>();
  public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
  public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();
  public static synchronized void load(Path gameDir, PrintStream out) throws Exception {
    if (!MOD_BUSES.isEmpty()) return;
    Map<String, String> dependencies = new LinkedHashMap<>();
    Map<String, Class<?>> mods = new HashMap<>();
    List<Class<?>> subscribers = new ArrayList<>();
    for (URL url : Collections.list(Host.class.getClassLoader().getResources("META-INF/mods.toml"))) {
      String section = "", id = "";
      for (Matcher m = ENTRY.matcher(new String(url.openStream().readAllBytes())); m.find(); ) {
        if (m.group(1).startsWith("[[")) section = m.group(1);
        else if (m.group(1).equals("displayName")) MODS.put(id, m.group(2));
        else if (!Set.of("forge", "minecraft").contains(id = m.group(2)) && section.startsWith("[[dep")) dependencies.put(id, section);
      }
      Path root = Path.of(url.toURI()).getParent().getParent();
      try (Stream<Path> files = Files.walk(root)) {
        for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
          Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", ""), false, Host.class.getClassLoader());
          if (type.isAnnotationPresent(Mod.class)) mods.put(type.getAnnotation(Mod.class).value(), type);
          if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
        }
      }
    }
    List<String> order = new ArrayList<>(dependencies.keySet());
    // Every listed dependency is required here, whatever mandatory flag or version range mods.toml
    // gives it.
    dependencies.forEach((dependency, mod) -> { if (!mods.containsKey(dependency)) throw new IllegalStateException(mod + " needs mod " + dependency); });
    order.addAll(MODS.keySet());
    for (String id : order) {
      IEventBus bus = new EventBus();
      MOD_BUSES.put(id, bus);
      ModLoadingContext.get().activeModId = id;
      FMLJavaModLoadingContext.get().modEventBus = bus;
      Language.getInstance().load(id);
      mods.get(id).getConstructor().newInstance();
      for (Class<?> type : subscribers) {
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        // Ignores the annotation's Dist list, which FML checks against the running side.
        if (subscriber.modid().equals(id)) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
      }
      out.println("Loaded mod " + id + (MODS.containsKey(id) ? " (" + MODS.get(id) + ")" : ""));
    }
    post(new RegisterEvent());
    loadConfigs(gameDir);
    // Posts the setup events one after another on the calling thread and runs each event's
    // enqueued work right after it, where FML dispatches these events to mods in parallel.
    for (ParallelDispatchEvent event : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) { post(event); event.work.forEach(Runnable::run); }
    post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
    for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) post(new BuildCreativeModeTabContentsEvent(tab, TABS.computeIfAbsent(tab, key -> new ArrayList<>())));
  }
  public static void loadConfigs(Path gameDir) { for (ModConfig config : ModLoadingContext.get().configs) config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName())); }
  private static void post(Event event) { MOD_BUSES.values().forEach(bus -> bus.post(event)); }

  public static final String POTION = "chaotastrophe:golden_apple_potion";
  public final Path dir;
  public final PrintStream out;
  public MinecraftServer server;
  public Minecraft client;
  public ServerPlayer current;
  public Host(Path dir, PrintStream out) throws Exception { this.dir = dir; this.out = out; load(dir, out); start(); }
  private void start() {
    server = new MinecraftServer(dir.resolve("world"), out);
    client = new Minecraft();
    current = server.join("Dev", 4, new EmbeddedChannel());
    client.f_91074_ = new LocalPlayer(current.m_9236_(), current.m_36316_());
  }
  public void stop() { MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut()); server.stop(); }
  public static void main(String[] args) throws Exception {
    Host host = new Host(Path.of("").toAbsolutePath(), System.out);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      try { if (!host.run(line.strip())) return; }
      catch (RuntimeException e) { e.printStackTrace(host.out); }
    }
    host.stop();
  }

  /** Runs one console line; false once the game has stopped. */
  public boolean run(String line) {
    out.println("> " + line);
    String[] words = line.split("\\s+");
    Level level = current.m_9236_();
    switch (words[0]) {
      case "" -> {}
      case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tick(); }
      case "join" -> server.join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0, null);
      case "as" -> { ServerPlayer player = server.m_6846_().m_11255_(words[1]); if (player == null) out.println("No player " + words[1]); else current = player; }
      case "dim" -> server.changeDimension(current, Level.key(words[1]));
      case "mode" -> current.m_143403_(GameType.valueOf(words[1].toUpperCase()));
      case "die" -> { current.m_6074_(); server.respawn(current); }
      case "kill" -> level.entities().stream().filter(e -> e instanceof Mob && e.m_6084_()).toList().forEach(Entity::m_6074_);
      case "entities" -> level.entities().forEach(e -> out.println(describe(e)));
      case "blocks" -> {
        Map<String, Integer> counts = new TreeMap<>();
        int r = Integer.parseInt(words[1]);
        for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) if (x * x + z * z <= r * r) counts.merge(level.m_8055_(new BlockPos(current.m_146903_() + x, Level.SURFACE, current.m_146907_() + z)).toString(), 1, Integer::sum);
        out.println(counts);
      }
      case "brew" -> {
        List<ItemStack> stand = new ArrayList<>();
        for (int i = 0; i < 3; i++) { ItemStack water = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_), output = BrewingRecipeRegistry.getOutput(water, new ItemStack(Items.f_42436_)); stand.add(output.m_41619_() ? water : output); }
        MinecraftForge.EVENT_BUS.post(new PotionBrewEvent.Post(stand));
        stand.forEach(stack -> out.println(stack + " " + stack.m_41783_()));
      }
      case "drink" -> {
        current.setItemInHand(InteractionHand.MAIN_HAND, potion());
        potion().m_41720_().m_7203_(level, current, InteractionHand.MAIN_HAND);
        while (current.isUsingItem()) server.tick();
        out.println("effects " + current.getActiveEffects() + ", in hand " + current.getItemInHand(InteractionHand.MAIN_HAND) + ", stats " + current.stats.values());
      }
      case "tooltip" -> {
        List<Component> lines = new ArrayList<>(List.of(Component.m_237115_("item." + POTION.replace(':', '.'))));
        potion().m_41720_().m_7373_(potion(), level, lines, TooltipFlag.f_256752_);
        lines.forEach(text -> out.println(text.getString()));
      }
      case "screenshot" -> screenshot(words[1]);
      case "restart" -> { stop(); loadConfigs(dir); start(); }
      case "quit" -> { stop(); return false; }
      default -> { if (line.startsWith("/")) server.execute(current, line.substring(1)); else out.println("Unknown verb " + words[0]); }
    }
    return true;
  }
  private static ItemStack potion() { return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(POTION))); }
  private String describe(Entity e) {
    StringBuilder s = new StringBuilder("#" + e.m_19879_() + " " + e.m_6095_() + " at " + e.m_20182_());
    PlayerTeam team = server.getScoreboard().m_83500_(e.m_20149_());
    if (e instanceof LivingEntity living) s.append(" health ").append(living.getHealth()).append('/').append(living.m_21233_());
    if (e instanceof Mob mob && mob.m_5448_() instanceof Player target) s.append(" target ").append(target.m_36316_().getName());
    if (e.isCurrentlyGlowing()) s.append(" glowing");
    if (team != null) s.append(" team ").append(team.getName()).append(' ').append(team.getColor());
    if (e instanceof LivingEntity living) {
      if (!living.getActiveEffects().isEmpty()) s.append(" effects ").append(living.getActiveEffects());
      for (EquipmentSlot slot : EquipmentSlot.values()) if (!living.getItemBySlot(slot).m_41619_()) s.append(' ').append(slot).append('=').append(living.getItemBySlot(slot));
    }
    if (e instanceof ItemEntity item) s.append(" item ").append(item.m_32055_());
    return s.toString();
  }

  /** One client frame: the HUD into FILE.png, then the renderer of each entity of the loaded mods within 64 blocks. */
  private void screenshot(String file) {
    BufferedImage image = new BufferedImage(427 * GuiGraphics.SCALE, 240 * GuiGraphics.SCALE, BufferedImage.TYPE_INT_ARGB);
    GuiGraphics graphics = new GuiGraphics(image);
    MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
    MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
    try { ImageIO.write(image, "png", dir.resolve(file + ".png").toFile()); } catch (IOException e) { throw new UncheckedIOException(e); }
    for (Entity entity : current.m_9236_().entities()) {
      if (!MODS.containsKey(entity.m_6095_().toString().split(":")[0]) || entity.m_20280_(current) > 64 * 64) continue; // the game and other mods draw their own
      EntityRendererProvider<Entity> provider = (EntityRendererProvider<Entity>) RENDERERS.get(entity.m_6095_());
      if (provider == null) throw new IllegalStateException("No renderer for " + entity.m_6095_());
      Map<String, Integer> vertices = new TreeMap<>();
      MultiBufferSource buffers = type -> new VertexConsumer() {
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { vertices.merge(type.toString(), 1, Integer::sum); return this; }
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
        public void m_5752_() {}
      };
      client.m_91289_().rendered = 0;
      provider.create(new EntityRendererProvider.Context()).m_7392_(entity, 0, 0, new PoseStack(), buffers, 0xF000F0);
      out.println("#" + entity.m_19879_() + " " + entity.m_6095_() + " drew vertices " + vertices + ", blocks " + client.m_91289_().rendered);
    }
  }
}

// The stand-in launcher: loads the mods, starts the server with Dev and the integrated client, and runs console verbs from standard input.
package standin;

import com.mojang.blaze3d.vertex.*;
import io.netty.channel.embedded.EmbeddedChannel;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Path;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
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
import net.minecraftforge.event.brewing.PotionBrewEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix4f;

public final class Host {
  public static final String POTION = "chaotastrophe:golden_apple_potion";
  public final Path dir;
  public final PrintStream out;
  public MinecraftServer server;
  public Minecraft client;
  public ServerPlayer current;
  private final Map<EntityType<?>, EntityRenderer<Entity>> renderers = new HashMap<>();
  public Host(Path dir, PrintStream out) throws Exception { this.dir = dir; this.out = out; Loader.load(dir, out); start(); }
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
      case "entities" -> level.entities().stream().filter(e -> !e.m_213877_()).forEach(e -> out.println(describe(e)));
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
        out.println("effects " + current.getActiveEffects() + ", in hand " + current.getItemInHand(InteractionHand.MAIN_HAND) + ", inventory " + current.inventory + ", stats " + current.stats.values());
      }
      case "tooltip" -> {
        List<Component> lines = new ArrayList<>(List.of(Component.m_237115_("item." + POTION.replace(':', '.'))));
        potion().m_41720_().m_7373_(potion(), level, lines, TooltipFlag.f_256752_);
        lines.forEach(text -> out.println(text.getString()));
      }
      case "screenshot" -> screenshot(words[1]);
      case "restart" -> { stop(); Loader.loadConfigs(dir); start(); }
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

  /** One client frame: the HUD into FILE.png, then the renderer of each entity within 64 blocks. */
  @SuppressWarnings("unchecked")
  private void screenshot(String file) {
    BufferedImage image = new BufferedImage(427 * GuiGraphics.SCALE, 240 * GuiGraphics.SCALE, BufferedImage.TYPE_INT_ARGB);
    GuiGraphics graphics = new GuiGraphics(image);
    MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
    MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
    try { ImageIO.write(image, "png", dir.resolve(file + ".png").toFile()); } catch (IOException e) { throw new UncheckedIOException(e); }
    for (Entity entity : current.m_9236_().entities()) {
      if (entity.m_6095_().toString().startsWith("minecraft:") || entity.m_20280_(current) > 64 * 64) continue; // vanilla draws its own
      EntityRendererProvider<Entity> provider = (EntityRendererProvider<Entity>) Loader.RENDERERS.get(entity.m_6095_());
      if (provider == null) throw new IllegalStateException("No renderer for " + entity.m_6095_());
      Map<String, Integer> vertices = new TreeMap<>();
      MultiBufferSource buffers = type -> new VertexConsumer() {
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { vertices.merge(type.toString(), 1, Integer::sum); return this; }
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
        public void m_5752_() {}
      };
      client.m_91289_().rendered = 0;
      renderers.computeIfAbsent(entity.m_6095_(), type -> provider.create(new EntityRendererProvider.Context())).m_7392_(entity, 0, 0, new PoseStack(), buffers, 0xF000F0);
      out.println("#" + entity.m_19879_() + " " + entity.m_6095_() + " drew vertices " + vertices + ", blocks " + client.m_91289_().rendered);
    }
  }
}

// The stand-in launcher: loads the mods, starts the server with Dev and the integrated client, and runs console verbs from standard input.
package standin;

import io.netty.channel.embedded.EmbeddedChannel;
import java.io.*;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;

public final class Host {
    public final Path dir;
    public final PrintStream out;
    public MinecraftServer server;
    public Minecraft client;
    public ServerPlayer current;

    public Host(Path dir, PrintStream out) throws Exception {
        this.dir = dir;
        this.out = out;
        Loader.load(dir, out);
        start();
    }
    private void start() {
        server = new MinecraftServer(dir.resolve("world"), out);
        client = new Minecraft();
        current = server.join("Dev", 4, new EmbeddedChannel());
        client.f_91074_ = new LocalPlayer(current.m_9236_(), current.m_36316_());
    }
    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.stop();
    }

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
        switch (words[0]) {
            case "" -> {}
            case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tick(); }
            case "join" -> server.join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0, null);
            case "as" -> { ServerPlayer player = server.m_6846_().m_11255_(words[1]); if (player == null) out.println("No player " + words[1]); else current = player; }
            case "dim" -> server.changeDimension(current, Level.key(words[1]));
            case "quit" -> { stop(); return false; }
            default -> { if (line.startsWith("/")) server.execute(current, line.substring(1)); else out.println("Unknown verb " + words[0]); }
        }
        return true;
    }
}

package com.ixraren.chaotastrophe;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.regex.Pattern;

import net.minecraft.server.level.ServerPlayer;

import standin.Host;

/** The game started through the launcher's own loader in target/game, with a new world each time. */
final class Game {
    static final Path DIR = Path.of("target/game");
    static { delete(DIR.toFile()); }
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final Host host;

    Game() throws Exception {
        delete(DIR.resolve("world").toFile());
        host = new Host(DIR, new PrintStream(bytes, true, StandardCharsets.UTF_8));
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        bytes.reset();
        for (String line : lines) host.run(line);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** Runs a line and asserts that it printed each of the texts. */
    String expect(String line, String... shown) {
        String out = run(line);
        for (String text : shown) assertTrue(out.contains(text), () -> "'" + line + "' printed:\n" + out + "\nnot: " + text);
        return out;
    }

    static long count(String out, String regex) { return Pattern.compile(regex).matcher(out).results().count(); }
    ServerPlayer dev() { return host.server.m_6846_().m_11255_("Dev"); }
    ChaosData.State state() { return ChaosData.get(host.server).player(dev().m_20148_()); }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}

package com.ixraren.chaotastrophe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;

import standin.Host;

/** Starts the game through the launcher's own loader, in target/game, with a new world each time. */
final class Game {
    static final Path DIR = Path.of("target/game");
    static { delete(DIR); }
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final Host host;

    Game() throws Exception {
        delete(DIR.resolve("world"));
        host = new Host(DIR, new PrintStream(bytes, true, StandardCharsets.UTF_8));
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        bytes.reset();
        for (String line : lines) host.run(line);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    ServerPlayer dev() { return host.server.m_6846_().m_11255_("Dev"); }
    ChaosData.State state() { return ChaosData.get(host.server).player(dev().m_20148_()); }

    static void delete(Path path) {
        if (!Files.exists(path)) return;
        try (Stream<Path> files = Files.walk(path)) { files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete()); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}

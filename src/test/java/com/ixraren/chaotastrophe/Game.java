/*
 * Harness around a Host rooted at target/game: the whole folder is wiped once when the class
 * loads, and each new Game wipes only world, so config files edited by earlier tests remain. Host
 * output goes to an in-memory buffer that run clears first, so each run returns only the text its
 * own lines produced.
 */
package com.ixraren.chaotastrophe;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.regex.Pattern;

import net.minecraft.server.level.ServerPlayer;

import standin.Host;

/** The game started by the launcher in target/game, on a new world. */
final class Game {
    static final Path DIR = Path.of("target/game");
    static { delete(DIR.toFile()); }
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final Host host;

    Game() {
        delete(DIR.resolve("world").toFile());
        // A failure starting the Host becomes an unchecked IllegalStateException, so tests need no
        // throws clause for it.
        try { host = new Host(DIR, new PrintStream(bytes, true)); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    String run(String... lines) {
        bytes.reset();
        for (String line : lines) host.run(line);
        return bytes.toString();
    }

    String expect(String line, String... shown) {
        String out = run(line);
        for (String text : shown) assertTrue(out.contains(text), out + " lacks " + text);
        return out;
    }

    /**
     * Counts non-overlapping matches of the regex over the whole output.
     */
    static long count(String out, String regex) { return Pattern.compile(regex).matcher(out).results().count(); }
    ServerPlayer dev() { return host.server.m_6846_().m_11255_("Dev"); }
    ChaosData.State state() { return ChaosData.get(host.server).player(dev().m_20148_()); }

    /**
     * Children go first because File.delete fails on a non-empty folder; listFiles gives null for
     * a missing path or a plain file, which then just gets one delete.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}

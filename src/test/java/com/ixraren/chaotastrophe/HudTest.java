/*
 * Checks the meter panel by taking Host screenshots and reading single pixels, and checks the
 * whirlwind renderer through the Host's storm report. BOX and BAR are the exact ARGB values
 * expected for the panel background and the bar fill, while 0 means nothing was drawn at that
 * point. pixel doubles GUI coordinates, so one GUI unit is two screenshot pixels. The static
 * reserving flag gates a listener added to MinecraftForge.EVENT_BUS, which stays registered after
 * its test ends.
 */
package com.ixraren.chaotastrophe;

import static org.junit.jupiter.api.Assertions.*;

import com.ixraren.chaotastrophe.client.HudLayout;
import com.ixraren.chaotastrophe.client.HudOccupiedAreasEvent;
import com.ixraren.chaotastrophe.entity.Whirlwind;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class HudTest {
    static final int BOX = 0xC018101F, BAR = 0xFF35273C;
    static boolean reserving;

    /** The pixel at GUI x, y of a new screenshot. */
    static int pixel(Game game, int x, int y) throws Exception {
        game.run("screenshot hud");
        return ImageIO.read(Game.DIR.resolve("hud.png").toFile()).getRGB(x * 2, y * 2);
    }

    @Test
    void drawnAtTheTopRightFromTheLoginSyncAndHiddenWhenItShouldBe() throws Exception {
        Game game = new Game();
        // A new world draws nothing at the panel point 288, 11.
        assertEquals(0, pixel(game, 288, 11));
        // A restart comes between the set and the check, so the shown value is the one the client
        // received on joining again.
        game.run("/chaotastrophe set Dev 142.5", "restart");
        assertEquals(BOX, pixel(game, 288, 11));
        // x 286 must stay empty while 288 is panel, so the panel's left edge lies at 287 or 288.
        assertEquals(0, pixel(game, 286, 11));
        assertNotEquals(BAR, pixel(game, 342, 30));
        // On row 30 the bar colour starts at x 343; the pixel at 342 must be something else.
        assertEquals(BAR, pixel(game, 343, 30));
        // Each Options flag, and then an open Screen, must hide the panel alone; each flag is
        // reset before the next check so only one condition holds at a time.
        game.host.client.f_91066_.f_92062_ = true;
        assertEquals(0, pixel(game, 288, 11));
        game.host.client.f_91066_.f_92062_ = false;
        game.host.client.f_91066_.f_92063_ = true;
        assertEquals(0, pixel(game, 288, 11));
        game.host.client.f_91066_.f_92063_ = false;
        game.host.client.f_91080_ = new Screen();
        assertEquals(0, pixel(game, 288, 11));
    }

    @Test
    void movesBelowReservedAndReportedAreasAndHidesWhenDisabledOrWithoutRoom() throws Exception {
        Game game = new Game();
        Path config = Game.DIR.resolve("config/chaotastrophe-client.toml");
        // Two reserved entries go in: a four-number area whose last value is 60, and a
        // three-number one; the panel still draws, moved from row 11 down to row 67.
        Files.writeString(config, Files.readString(config).replace("reservedAreas = []", "reservedAreas = [\"-150,0,150,60\", \"0,0,0\"]"));
        game.run("restart", "/chaotastrophe set Dev 5");
        assertEquals(BOX, pixel(game, 288, 67));
        // reserving is set only around its one check, since the listener keeps running for every
        // later event in this JVM.
        MinecraftForge.EVENT_BUS.addListener((HudOccupiedAreasEvent event) -> { if (reserving) event.reserve(200, 60, 227, 100); });
        reserving = true;
        // The reported area, with 100 as its last value, pushes the panel to row 167, 100 rows
        // below the 67 that the config area gave.
        assertEquals(BOX, pixel(game, 288, 167));
        reserving = false;
        // With enabled false the panel is gone after a restart, even at row 67 where it drew
        // before.
        Files.writeString(config, Files.readString(config).replace("enabled = true", "enabled = false"));
        game.run("restart");
        assertEquals(0, pixel(game, 288, 67));
        // Deleting the edited file keeps its settings out of later Games, because a new Game wipes
        // only the world folder.
        Files.delete(config);
        game.run("restart");
        // A rect across the full 427 width down to y 200 of the 427 by 240 area leaves place no
        // position, so it gives null.
        assertNull(HudLayout.place(427, 240, 130, 35, 10, 10, 6, List.of(new HudLayout.Rect(0, 0, 427, 200))));
    }

    @Test
    void whirlwindRendererDrawsTheRibbonAndEachLiftedBlock() {
        // Runs event 4 for 300 ticks, then expects the storm report to give 960 lightning vertices
        // and a block count equal to the first Whirlwind's debris length, which must be above zero
        // so block drawing is covered.
        Game game = EventsTest.event(4, 300);
        Whirlwind whirlwind = (Whirlwind) game.dev().m_9236_().entities().stream().filter(e -> e instanceof Whirlwind).findFirst().get();
        game.expect("screenshot storm", "chaotastrophe:whirlwind drew vertices {lightning=960}, blocks " + whirlwind.debris().length);
        assertTrue(whirlwind.debris().length > 0);
    }
}

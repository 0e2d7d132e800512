/*
 * Draws a chaos meter box on the in-game GUI, placed so it keeps clear of screen regions that
 * other overlays drew during the same frame. The Pre handler starts a HudOccupancy capture at the
 * current scaled screen size. The Post handler ends it, adds the configured reserved rectangles,
 * and posts HudOccupiedAreasEvent so other listeners can add theirs. It then asks HudLayout.place
 * for a free spot and draws there. The static chaos value is shared state: the box is skipped
 * while it is zero or less, and logout resets it.
 */
package com.ixraren.chaotastrophe.client;

import com.ixraren.chaotastrophe.Chaotastrophe;
import com.ixraren.chaotastrophe.HudConfig;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client-side real-time chaos HUD. */
@Mod.EventBusSubscriber(modid = Chaotastrophe.ID, value = Dist.CLIENT)
public final class ChaosHud {
    /** Latest chaos value shown by the HUD. */
    public static double chaos;

    /**
     * HIGHEST priority starts the capture before other Pre listeners draw. Capture is only
     * switched on when avoidance will actually be used: HUD enabled, auto-avoid on, f_91080_ null
     * and chaos positive.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void before(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        HudOccupancy.begin(mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_(),
                HudConfig.ENABLED.get() && HudConfig.AUTO_AVOID.get() && mc.f_91080_ == null && chaos > 0);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void after(RenderGuiEvent.Post event) {
        // end() is called before any early return, so capturing stops every frame even when the
        // box is hidden.
        List<HudLayout.Rect> areas = HudOccupancy.end();
        Minecraft mc = Minecraft.m_91087_();
        if (!HudConfig.ENABLED.get() || chaos <= 0
                || mc.f_91074_ == null || mc.f_91080_ != null || mc.f_91066_.f_92062_
                || mc.f_91066_.f_92063_) {
            return;
        }

        int sw = mc.m_91268_().m_85445_();
        int sh = mc.m_91268_().m_85446_();
        // Each RESERVED entry is "x,y,width,height". A negative x or y counts back from the right
        // or bottom edge, so "-100,10,90,40" on a 427-wide screen gives x = 327. Entries that fail
        // to parse or have fewer than four values are dropped by the empty catch.
        for (String reserved : HudConfig.RESERVED.get()) {
            try {
                String[] values = reserved.split(",");
                int x = Integer.parseInt(values[0].trim());
                int y = Integer.parseInt(values[1].trim());
                areas.add(new HudLayout.Rect(x < 0 ? sw + x : x, y < 0 ? sh + y : y,
                        Integer.parseInt(values[2].trim()), Integer.parseInt(values[3].trim())));
            } catch (RuntimeException ignored) {
            }
        }
        // Listeners add to this same list, so their rectangles are counted by place below.
        MinecraftForge.EVENT_BUS.post(new HudOccupiedAreasEvent(areas, sw, sh));
        // The height of 35 matches the box geometry in draw; a null result means there is no room,
        // and nothing is drawn.
        HudLayout.Rect rect = HudLayout.place(sw, sh, HudConfig.WIDTH.get(), 35,
                HudConfig.RIGHT.get(), HudConfig.TOP.get(), HudConfig.GAP.get(), areas);
        if (rect == null) return;
        draw(event.getGuiGraphics(), rect, chaos);
    }

    public static void draw(GuiGraphics g, HudLayout.Rect rect, double value) {
        Minecraft mc = Minecraft.m_91087_();
        int x = rect.x();
        int y = rect.y();
        int w = rect.width();
        g.m_280509_(x, y, x + w, y + 35, 0xC018101F);
        g.m_280056_(mc.f_91062_, "Chaotastrophe", x + 5, y + 4, 0xFFD6A1FF, false);

        g.m_280509_(x + 5, y + 17, x + w - 5, y + 23, 0xFF35273C);
        // The bar restarts every 100 points: with w = 120 and value 250, fill = 110 * 50 / 100 =
        // 55 px.
        int fill = (int) ((w - 10) * (value % 100.0) / 100.0);
        // The colour moves over the first 500 points: red goes from 155 to 255 and blue from 230
        // to 60, while green stays at 0x28.
        float ratio = (float) Math.min(1.0, value / 500.0);
        int color = 0xFF000000 | ((int) (155 + ratio * 100) << 16) | (0x28 << 8) | (int) (230 - ratio * 170);
        g.m_280509_(x + 5, y + 17, x + 5 + fill, y + 23, color);

        // The cycle is the value divided by 100 and truncated, so 250 shows "250.0  |  Cycle 2".
        String text = String.format(Locale.ROOT, "%.1f  |  Cycle %d", value, (long) (value / 100.0));
        // Shrinks the text to fit the inner width but never enlarges it; Math.max guards against a
        // zero text width.
        float scale = Math.min(1.0f, (float) (w - 10) / Math.max(1, mc.f_91062_.m_92895_(text)));
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x + 5, y + 25, 0);
        g.m_280168_().m_85841_(scale, scale, 1);
        // Drawn at 0,0 because the position and scale come from the pose set up just above.
        g.m_280056_(mc.f_91062_, text, 0, 0, 0xFFE8D9EF, false);
        g.m_280168_().m_85849_();
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Also clears capturing in case a Pre event ran without its matching Post.
        chaos = 0;
        HudOccupancy.capturing = false;
    }
}

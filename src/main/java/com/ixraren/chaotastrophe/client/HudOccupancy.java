/*
 * Records screen rectangles that other GUI code drew during a frame, so the chaos HUD can steer
 * around them. begin resets the list, stores the screen size and sets whether capture is on.
 * capture, reserve and xaero only add rectangles while it is on. end turns capture off and returns
 * a copy. All state is static and shared, so begin and end must bracket a frame's drawing.
 */
package com.ixraren.chaotastrophe.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Collects occupied HUD regions reported from draw calls. */
public final class HudOccupancy {
    public static boolean capturing;
    private static int width;
    private static int height;
    private static final List<HudLayout.Rect> AREAS = new ArrayList<>();

    public static void begin(int w, int h, boolean enabled) {
        width = w;
        height = h;
        AREAS.clear();
        capturing = enabled;
    }

    public static List<HudLayout.Rect> end() {
        capturing = false;
        return new ArrayList<>(AREAS);
    }

    public static void capture(GuiGraphics graphics, float x, float y, float w, float h) {
        // The 1024 cap bounds the list on frames with many draw calls.
        if (!capturing || w <= 0 || h <= 0 || AREAS.size() >= 1024) return;
        // Transforms the four corners by the current pose matrix and keeps their bounding box, so
        // translated, scaled or rotated draws are stored in screen coordinates. Bit 0 of i selects
        // the width edge and bit 1 the height edge.
        Matrix4f matrix = graphics.m_280168_().m_85850_().m_252922_();
        float minX = Float.POSITIVE_INFINITY;
        float minY = minX;
        float maxX = Float.NEGATIVE_INFINITY;
        float maxY = maxX;
        for (int i = 0; i < 4; i++) {
            Vector3f p = matrix.transformPosition(new Vector3f(x + ((i & 1) == 0 ? 0 : w),
                    y + ((i & 2) == 0 ? 0 : h), 0));
            minX = Math.min(minX, p.x);
            maxX = Math.max(maxX, p.x);
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        reserve(minX, minY, maxX - minX, maxY - minY);
    }

    /** Extensions can call this for bounds not represented by a standard GuiGraphics call. */
    public static void reserve(float x, float y, float w, float h) {
        // Checking the sum rejects NaN or infinity in any of the four values.
        if (!capturing || !Float.isFinite(x + y + w + h) || w <= 0 || h <= 0 || AREAS.size() >= 1024) return;
        // Backgrounds and side panels should not make the compact HUD vanish.
        if (w >= width * .85 && h >= height * .7) return;
        // Keeps only rectangles that reach the right half and touch the screen vertically. On a
        // 427-wide screen, one at x 0 with width 200 ends at 200, which is below 213.5, so it is
        // dropped.
        if (x + w < width / 2f || x > width || y + h < 0 || y > height) return;
        // Position is rounded down and size rounded up to whole pixels.
        AREAS.add(new HudLayout.Rect((int) Math.floor(x), (int) Math.floor(y),
                (int) Math.ceil(w), (int) Math.ceil(h)));
    }

    /** Reads the minimap bounds by reflection from the given render context. */
    public static void xaero(Object context) {
        if (!capturing) return;
        try {
            Class<?> c = context.getClass();
            // Rescales from the context's screenWidth to the width given to begin: 854 against 427
            // gives 0.5. A screenWidth of 0 gives an infinite scale, which reserve then rejects.
            // Missing fields throw and are ignored.
            float scale = width / (float) c.getField("screenWidth").getInt(context);
            float x = c.getField("x").getInt(context) * scale;
            float y = c.getField("y").getInt(context) * scale;
            float w = c.getField("w").getInt(context) * scale;
            float h = c.getField("h").getInt(context) * scale;
            // Preserve a tiny visual margin around the minimap.
            reserve(x - 3, y - 3, w + 6, h + 6);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }
}

/*
 * Finds a spot for a fixed-size box anchored near the top right of the screen. Any box that
 * overlaps an occupied area, grown by the gap on every side, is pushed down below it.
 */
package com.ixraren.chaotastrophe.client;

import java.util.List;

/** Places the HUD box below any occupied areas it would overlap. */
public final class HudLayout {
    public record Rect(int x, int y, int width, int height) {
        public int bottom() { return y + height; }

        public boolean overlaps(Rect b) {
            return x < b.x + b.width && x + width > b.x
                    && y < b.y + b.height && bottom() > b.y;
        }
    }

    /**
     * Each pass moves y to the lowest padded bottom among the areas it overlaps. y only grows, so
     * a cleared area stays cleared, and areas.size()+1 passes are enough. Example: top 4, an area
     * at y 0 with height 30 and gap 2 gives y = 32.
     */
    public static Rect place(int screenWidth, int screenHeight, int width, int height,
                             int right, int top, int gap, List<Rect> areas) {
        int x = screenWidth - right - width;
        int y = top;
        if (x < 0) return null;

        for (int pass = 0; pass <= areas.size(); pass++) {
            Rect candidate = new Rect(x, y, width, height);
            int next = y;
            for (Rect area : areas) {
                Rect protectedArea = new Rect(area.x() - gap, area.y() - gap,
                        area.width() + gap * 2, area.height() + gap * 2);
                if (candidate.overlaps(protectedArea)) next = Math.max(next, area.bottom() + gap);
            }
            // Requires a 4-pixel margin above the bottom edge, otherwise there is no placement.
            if (next == y) return y + height <= screenHeight - 4 ? candidate : null;
            y = next;
        }
        return null;
    }
}

package com.ixraren.chaotastrophe.client;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;

/** Fired on the game event bus while the avoidance occupancy list is being finalized. */
public final class HudOccupiedAreasEvent extends Event {
    /**
     * This is the same list placement reads, so reserve affects placement directly.
     */
    private final List<HudLayout.Rect> areas;
    public final int screenWidth;
    public final int screenHeight;

    public HudOccupiedAreasEvent(List<HudLayout.Rect> areas, int width, int height) {
        this.areas = areas;
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /** Registers an external occupied screen rectangle in GUI-scaled pixels. */
    public void reserve(int x, int y, int width, int height) {
        // Empty or negative sizes are dropped. Coordinates are not clamped or filtered, unlike
        // HudOccupancy.reserve.
        if (width > 0 && height > 0) areas.add(new HudLayout.Rect(x, y, width, height));
    }
}

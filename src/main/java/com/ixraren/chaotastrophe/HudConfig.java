/*
 * Builds the client-side HUD config once, in a static initializer, under a "hud" section. Each
 * value has a default, and the numeric ones are bounded. reservedAreas is a possibly empty list of
 * strings, each of which validArea must accept.
 */
package com.ixraren.chaotastrophe;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class HudConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.BooleanValue AUTO_AVOID;
    public static final ForgeConfigSpec.IntValue TOP, RIGHT, WIDTH, GAP;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> RESERVED;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.push("hud");
        ENABLED = b.define("enabled", true);
        AUTO_AVOID = b.define("autoAvoid", true);
        TOP = b.defineInRange("topMargin", 10, 0, 4096);
        RIGHT = b.defineInRange("rightMargin", 10, 0, 4096);
        WIDTH = b.defineInRange("width", 130, 100, 400);
        GAP = b.defineInRange("collisionGap", 6, 0, 32);
        RESERVED = b.defineListAllowEmpty("reservedAreas", List.of(), HudConfig::validArea);
        b.pop();
        SPEC = b.build();
    }

    /**
     * Accepts "x,y,w,h" with spaces allowed around the numbers. w and h must be between 1 and
     * 100000, and x and y within ±100000, so "-20, 40, 120, 30" passes and "0,0,0,10" fails.
     * Non-numbers are rejected through the caught NumberFormatException. The long cast keeps
     * Math.abs(Integer.MIN_VALUE) from staying negative and slipping past the bound.
     */
    private static boolean validArea(Object value) {
        if (!(value instanceof String text)) return false;
        try {
            String[] parts = text.split(",");
            return parts.length == 4 && Integer.parseInt(parts[2].trim()) > 0 && Integer.parseInt(parts[3].trim()) > 0
                    && Integer.parseInt(parts[2].trim()) <= 100_000 && Integer.parseInt(parts[3].trim()) <= 100_000
                    && Math.abs((long) Integer.parseInt(parts[0].trim())) <= 100_000 && Math.abs((long) Integer.parseInt(parts[1].trim())) <= 100_000;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

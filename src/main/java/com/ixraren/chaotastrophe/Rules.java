/*
 * Holds the tuning constants and pure calculations for chaos events, with no state of its own.
 */
package com.ixraren.chaotastrophe;

public final class Rules {
    public static final int INVASION_INTERVAL = 8, GLOW_TICKS = 1200, COOLDOWN = 36000, VORTEX_INTERVAL = 200;
    public static final double MAX_CHAOS = 1_000_000D;
    private Rules() {}
    /**
     * For example, 2,500,000 becomes 1,000,000, -5 stays -5, and NaN becomes 0.
     */
    public static double clamp(double value) { return Double.isFinite(value) ? Math.max(-MAX_CHAOS, Math.min(MAX_CHAOS, value)) : 0.0D; }
    /**
     * 25 chaos becomes -5; the result can go negative down to -MAX_CHAOS.
     */
    public static double potionResult(double value) { return clamp(value - 30.0D); }
    /**
     * Unlisted dimensions get interval 0 here and amount 0 in growthAmount, so they do not grow
     * chaos through these tables.
     */
    public static int growthInterval(String dimension) { return switch (dimension) { case "minecraft:overworld" -> 600; case "minecraft:the_nether" -> 300; case "minecraft:the_end", "allthemodium:the_other" -> 100; case "allthemodium:mining", "roaring:dark_world" -> 400; case "allthemodium:the_beyond" -> 200; case "chaoritia:chaotic_world" -> 60; default -> 0; }; }
    public static double growthAmount(String dimension) { return switch (dimension) { case "minecraft:overworld", "minecraft:the_end", "allthemodium:mining", "allthemodium:the_beyond" -> 0.1D; case "minecraft:the_nether", "allthemodium:the_other" -> 0.2D; case "roaring:dark_world" -> 0.3D; case "chaoritia:chaotic_world" -> 1.0D; default -> 0.0D; }; }
    /**
     * Counting ticks elapsed as duration(4) - remaining + 1, the check is true every 200 ticks:
     * remaining 1001, 801, 601, 401 and 201. At remaining 1 it is excluded.
     */
    public static boolean nextVortex(int remaining) { return remaining > 1 && remaining <= duration(4) && (duration(4) - remaining + 1) % VORTEX_INTERVAL == 0; }
    /**
     * Negative chaos counts as 0. Base 20 at chaos 300 gives 40, and the result is capped at 1024.
     */
    public static double invasionHealth(double base, double chaos) { return Math.min(1024.0D, base * (1.0D + Math.max(0.0D, chaos) / 300.0D)); }
    /**
     * One amplifier level per 30 chaos, so 95 gives 3; the cap of 19 is reached at chaos 570.
     */
    public static int strengthAmplifier(double chaos) { return Math.min(19, (int) (Math.max(0.0D, chaos) / 30.0D)); }
    /**
     * A roll of 0.29 succeeds; a roll of 0.3 or above fails.
     */
    public static boolean brewSucceeds(double roll) { return roll < 0.3D; }
    /**
     * Types 1 and 3 get 1, so their event ends on the first tick after trigger, when remaining
     * drops to 0.
     */
    public static int duration(int event) { return switch (event) { case 2 -> 600; case 4 -> 1200; case 5 -> 160; default -> 1; }; }
}

package net.minecraft;

/**
 * Stand-in for the game's status effect instance: which effect, for how many ticks, and how it shows.
 */
public record class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient,
        boolean particles, boolean showIcon) {

    public int method_5584() {
        return duration;
    }
}

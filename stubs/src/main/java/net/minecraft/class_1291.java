package net.minecraft;

/**
 * Stand-in for the game's status effect type: a category and a colour; subclasses decide whether it
 * acts each tick and whether it is instant.
 */
public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_4081 method_18792() {
        return category;
    }

    public int method_5556() {
        return color;
    }

    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public boolean method_5561() {
        return false;
    }
}

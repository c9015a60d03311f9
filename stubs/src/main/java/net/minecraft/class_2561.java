package net.minecraft;

/**
 * Stand-in for the game's chat text: its plain string.
 */
public interface class_2561 {
    String getString();
}

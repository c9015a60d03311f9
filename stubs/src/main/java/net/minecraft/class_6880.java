package net.minecraft;

/**
 * Stand-in for the game's registry holder: a registered value with its id.
 */
public record class_6880<T>(T value, class_2960 id) {
}

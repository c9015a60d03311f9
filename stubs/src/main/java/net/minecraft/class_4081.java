package net.minecraft;

/**
 * Stand-in for the game's status effect category; the beneficial one.
 */
public enum class_4081 {
    /**
     * Only this constant exists here; the game also has harmful and neutral categories.
     */
    field_18271
}

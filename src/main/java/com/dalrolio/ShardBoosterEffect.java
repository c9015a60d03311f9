/*
 * Status effect with a fixed color, applied by ShardBoosterTimer as an on-screen marker whose
 * duration tracks the booster's remaining time.
 */
package com.dalrolio;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class ShardBoosterEffect extends class_1291 {
    public ShardBoosterEffect() {
        super(class_4081.field_18271, 0xE580FF);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return false; // No actual gameplay effects, purely visual
    }

    @Override
    public boolean method_5561() {
        return false;
    }
}

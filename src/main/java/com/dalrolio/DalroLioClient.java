/*
 * Client entry point that registers ShardBoosterEffect under the id dalrolio:shard_booster, stores
 * the resulting registry entry in ShardBoosterTimer.SHARD_BOOSTER_EFFECT, then starts the timer
 * and the chat detector. The entry must be set before the timer starts, because the timer's
 * per-tick update returns early while it is still null.
 */
package com.dalrolio;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DalroLioClient implements ClientModInitializer {
    /**
     * Used both as the logger name and as the namespace of the effect's registry id.
     */
    public static final String MOD_ID = "dalrolio";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("Shard Booster Timer initializing...");

        // Register custom status effect
        final class_1291 effect = class_2378.method_10230(
                class_7923.field_41174,
                class_2960.method_60655(MOD_ID, "shard_booster"),
                new ShardBoosterEffect()
        );

        // Get registry entry for the effect
        ShardBoosterTimer.SHARD_BOOSTER_EFFECT = class_7923.field_41174.method_47983(effect);

        LOGGER.info("Shard Booster effect registered");

        // Initialize timer system FIRST
        ShardBoosterTimer.init();
        LOGGER.info("Shard Booster Timer initialized");

        // Initialize chat detector
        ShardBoosterDetector.init();

        LOGGER.info("Shard Booster Timer ready!");
    }
}

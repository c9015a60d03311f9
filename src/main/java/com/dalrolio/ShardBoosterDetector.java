package com.dalrolio;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;

public class ShardBoosterDetector {

    /**
     * Compared with equals, so case, punctuation and any extra text around it must match exactly.
     */
    private static final String ACTIVATION_MESSAGE = "Shard Booster activated.";

    // Set to true to log chat messages mentioning shards or boosters
    private static boolean debugMode = false;

    public static void init() {
        // Runs for every game chat message, overlay ones included; a repeat of the activation text
        // restarts the full duration from now.
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            String messageText = message.getString();
            String messageLower = messageText.toLowerCase();

            // Debug mode - log all messages containing "shard" or "booster"
            if (debugMode && (messageLower.contains("shard") || messageLower.contains("booster"))) {
                DalroLioClient.LOGGER.info("[DEBUG] Chat message detected: '" + messageText + "'");
                DalroLioClient.LOGGER.info("[DEBUG] Overlay: " + overlay);
            }

            // Check if message matches the activation text exactly
            if (messageText.equals(ACTIVATION_MESSAGE)) {
                ShardBoosterTimer.activate();
                DalroLioClient.LOGGER.info("Shard Booster activated! Timer started for 24 hours.");
            }
        });

        // Debug mode can only be turned on by changing the field, since only disableDebug() is
        // exposed.
        DalroLioClient.LOGGER.info("Shard Booster detector initialized (debug mode: " + debugMode + ")");
    }

    /**
     * Disable debug mode
     */
    public static void disableDebug() {
        debugMode = false;
        DalroLioClient.LOGGER.info("Shard Booster debug mode disabled");
    }
}

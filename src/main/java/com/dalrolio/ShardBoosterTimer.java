package com.dalrolio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_6880;

/**
 * Expiry is stored as wall-clock epoch milliseconds, so the countdown continues while the game is
 * closed. Zero means inactive.
 */
public class ShardBoosterTimer {

    /**
     * Resolved when the class loads, so the client instance must already exist before the first
     * use.
     */
    private static final Path CONFIG_FILE = class_310.method_1551().field_1697.toPath()
            .resolve("config")
            .resolve("shard_booster.txt");

    private static long expiryTime = 0L;
    public static class_6880<class_1291> SHARD_BOOSTER_EFFECT;

    /**
     * Initialize the timer system and start the update loop.
     */
    public static void init() {
        // Loading first means a booster still running from a previous session is shown on the
        // first tick.
        load();

        // Update effect every tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            updateEffect();
        });
    }

    /**
     * Activate the booster for 24 hours (86400 seconds).
     */
    public static void activate() {
        activateCustom(86400000L); // 24 hours in milliseconds
    }

    /**
     * Activate the booster for a custom duration.
     *
     * @param durationMs Duration in milliseconds
     */
    public static void activateCustom(long durationMs) {
        // A negative or zero duration leaves expiry at or before now, so the next check
        // deactivates it.
        expiryTime = System.currentTimeMillis() + durationMs;
        save();
        DalroLioClient.LOGGER.info("Shard Booster activated! Expires at: " + new Date(expiryTime));
    }

    /**
     * Deactivate the booster and remove the effect.
     */
    public static void deactivate() {
        expiryTime = 0L;
        save();
        DalroLioClient.LOGGER.info("Shard Booster deactivated");

        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && SHARD_BOOSTER_EFFECT != null) {
            client.field_1724.method_6016(SHARD_BOOSTER_EFFECT);
        }
    }

    /**
     * Check if the booster is currently active.
     *
     * @return true if active, false otherwise
     */
    public static boolean isActive() {
        // Checking zero first skips the clock read and the disk write when nothing is running.
        if (expiryTime == 0L) {
            return false;
        }

        if (System.currentTimeMillis() >= expiryTime) {
            // Side effect: the first check after expiry resets the state, writes the file and
            // strips the effect.
            deactivate();
            return false;
        }

        return true;
    }

    /**
     * Get the remaining time in milliseconds.
     *
     * @return Remaining time in milliseconds, or 0 if not active
     */
    public static long getRemainingTime() {
        if (!isActive()) {
            return 0L;
        }

        // The clock is read again, so this can be a few milliseconds less than the value
        // isActive() saw.
        return expiryTime - System.currentTimeMillis();
    }

    /**
     * Get the remaining time in ticks (for status effect duration).
     *
     * @return Remaining ticks
     */
    public static int getRemainingTicks() {
        // Truncated to whole ticks; for example, 86400000 ms gives 1728000 ticks.
        return (int) (getRemainingTime() / 50); // 50ms per tick
    }

    /**
     * Get formatted time string (HH:MM:SS).
     *
     * @return Formatted time string
     */
    public static String getFormattedTime() {
        long remaining = getRemainingTime();
        if (remaining <= 0) {
            return "00:00:00";
        }

        // Units are floored, and hours are not capped at 24, so 90061000 ms gives 25:01:01.
        long seconds = remaining / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, secs);
    }

    /**
     * Update the status effect on the player.
     */
    private static void updateEffect() {
        class_310 client = class_310.method_1551();

        // Before a world is joined there is no player, and the effect stays unset until
        // registration is done.
        if (client.field_1724 == null || SHARD_BOOSTER_EFFECT == null) {
            return;
        }

        if (isActive()) {
            int ticks = getRemainingTicks();

            // Get current effect
            class_1293 currentEffect = client.field_1724.method_6112(SHARD_BOOSTER_EFFECT);

            // Only update if we need to (effect doesn't exist or duration is wrong)
            if (currentEffect == null || currentEffect.method_5584() != ticks) {
                // Amplifier 0; ambient and particles are off, and only the icon is shown.
                class_1293 effect = new class_1293(
                        SHARD_BOOSTER_EFFECT,
                        ticks,
                        0,
                        false,  // not ambient
                        false,  // no particles
                        true    // show icon
                );

                client.field_1724.method_6092(effect);
            }
        } else {
            // Remove effect if expired
            if (client.field_1724.method_6059(SHARD_BOOSTER_EFFECT)) {
                client.field_1724.method_6016(SHARD_BOOSTER_EFFECT);
            }
        }
    }

    /**
     * Save the expiry time to file.
     */
    private static void save() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            // Overwrites the file with a single line holding the expiry number.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(CONFIG_FILE.toFile()))) {
                writer.write(String.valueOf(expiryTime));
            }
        } catch (IOException e) {
            DalroLioClient.LOGGER.error("Failed to save shard booster timer: " + e.getMessage());
        }
    }

    /**
     * Load the expiry time from file.
     */
    private static void load() {
        if (!Files.exists(CONFIG_FILE)) {
            expiryTime = 0L;
            return;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(CONFIG_FILE.toFile()))) {
            String line = reader.readLine();
            if (line != null && !line.isEmpty()) {
                expiryTime = Long.parseLong(line.trim());

                // Check if it's still valid
                if (expiryTime > 0L && System.currentTimeMillis() >= expiryTime) {
                    DalroLioClient.LOGGER.info("Shard Booster expired while offline");
                    expiryTime = 0L;
                    save();
                } else if (expiryTime > 0L) {
                    DalroLioClient.LOGGER.info("Shard Booster loaded. Time remaining: " + getFormattedTime());
                }
            }
        } catch (IOException | NumberFormatException e) {
            DalroLioClient.LOGGER.error("Failed to load shard booster timer: " + e.getMessage());
            expiryTime = 0L;
        }
    }
}

/*
 * Tests the shard booster mod by starting it the way the host does and driving it only through the
 * registered chat and tick listeners and the timer's static methods. A stub client on a temporary
 * run directory is built once, its entrypoints are loaded, and then each test gets a fresh player
 * and a stopped timer. The tests cover how the effect is registered, which chat line starts the
 * timer, how each tick shows or removes the effect, how the saved expiry is read back, and how the
 * remaining time is formatted.
 */
package com.dalrolio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * The mod as the host starts it: a client on a temporary run directory, then the entrypoint that
 * fabric.mod.json names; once per run, since the timer's file and the listeners are static.
 */
class ShardBoosterTest {
    /**
     * 24 × 60 × 60 × 1000 milliseconds: the length a matching chat line is expected to set.
     */
    private static final long DAY_MS = 86_400_000L;

    @TempDir
    static Path runDir;
    static class_310 client;
    static Path file;

    @BeforeAll
    static void start() throws Exception {
        // Built before the entrypoints run, so they find a client instance and its run directory.
        client = new class_310(runDir.toFile());
        Launcher.loadClientMods();
        // Where the tests expect the timer to persist its expiry, under the run directory's config
        // folder.
        file = runDir.resolve("config").resolve("shard_booster.txt");
    }

    @BeforeEach
    void joinWithTimerOff() {
        // A new player each test, so effects left by an earlier test never carry over.
        client.field_1724 = new class_746();
        ShardBoosterTimer.deactivate();
    }

    static void chat(String text, boolean overlay) {
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(() -> text, overlay);
    }

    static void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    static long saved() throws IOException {
        // Expiry in epoch milliseconds; trim allows a trailing newline, and a missing file throws.
        return Long.parseLong(Files.readString(file).trim());
    }

    static class_1293 shown() {
        // Null when the player holds no shard booster effect.
        return client.field_1724.method_6112(ShardBoosterTimer.SHARD_BOOSTER_EFFECT);
    }

    @Test
    void startRegistersTheEffectAndStoresItsHolder() {
        class_6880<class_1291> holder = ShardBoosterTimer.SHARD_BOOSTER_EFFECT;
        assertEquals("dalrolio:shard_booster", holder.id().toString());
        assertSame(holder, class_7923.field_41174.method_47983(holder.value()));
        class_1291 effect = holder.value();
        assertInstanceOf(ShardBoosterEffect.class, effect);
        assertEquals(class_4081.field_18271, effect.method_18792());
        assertEquals(0xE580FF, effect.method_5556());
        assertFalse(effect.method_5552(100, 0));
        assertFalse(effect.method_5561());
    }

    @Test
    void onlyTheExactLineStartsTheDayLongTimer() throws IOException {
        // Wrong case, extra words and an empty overlay line must all be ignored.
        chat("shard booster activated.", false);
        chat("Shard Booster activated. Enjoy!", false);
        chat("", true);
        assertFalse(ShardBoosterTimer.isActive());
        assertEquals(0L, saved());

        // A running one-minute timer proves the exact line replaces it with a full day.
        ShardBoosterTimer.activateCustom(60_000L);
        long before = System.currentTimeMillis();
        chat("Shard Booster activated.", true);
        long expiry = saved();
        // The bounds taken before and after the message pin expiry to the moment it was handled
        // plus a day.
        assertTrue(expiry >= before + DAY_MS && expiry <= System.currentTimeMillis() + DAY_MS);
    }

    @Test
    void tickShowsTheRemainingTimeAndTakesItOffOnceStopped() {
        tick();
        assertNull(shown());

        ShardBoosterTimer.activateCustom(60_000L);
        tick();
        class_1293 effect = shown();
        // 60,000 ms at 50 ms per tick is 1200 ticks; a few may pass before the tick, hence 1191 to
        // 1200.
        assertTrue(effect.method_5584() > 1190 && effect.method_5584() <= 1200);
        // Record equality checks amplifier 0, not ambient, no particles and the icon shown.
        assertEquals(new class_1293(ShardBoosterTimer.SHARD_BOOSTER_EFFECT, effect.method_5584(), 0, false, false, true),
                effect);

        ShardBoosterTimer.deactivate();
        // Deactivating removes the effect at once, without waiting for a tick.
        assertNull(shown());

        ShardBoosterTimer.activateCustom(60_000L);
        tick();
        // Zero remaining time counts as stopped, so the next tick removes the effect.
        ShardBoosterTimer.activateCustom(0L);
        tick();
        assertNull(shown());

        // An effect added by hand while the timer is off is taken off on the next tick.
        client.field_1724.method_6092(effect);
        tick();
        assertNull(shown());

        // With no player, as outside a world, a tick must not throw.
        client.field_1724 = null;
        ShardBoosterTimer.activateCustom(60_000L);
        tick();
    }

    @Test
    void expiryIsReadBackOnStartAndResetWhenPastOrUnreadable() throws IOException {
        long expiry = System.currentTimeMillis() + 60_000L;
        Files.writeString(file, String.valueOf(expiry));
        ShardBoosterTimer.init();
        assertTrue(ShardBoosterTimer.isActive());
        long remaining = ShardBoosterTimer.getRemainingTime();
        assertTrue(remaining > 50_000L && remaining <= 60_000L);

        // An expiry already past resets the saved value to 0.
        Files.writeString(file, String.valueOf(System.currentTimeMillis() - 1000L));
        ShardBoosterTimer.init();
        assertFalse(ShardBoosterTimer.isActive());
        assertEquals(0L, saved());

        ShardBoosterTimer.activateCustom(60_000L);
        // An unreadable file stops a timer that was running before init.
        Files.writeString(file, "not a number");
        ShardBoosterTimer.init();
        assertFalse(ShardBoosterTimer.isActive());
    }

    @Test
    void remainingTimeIsGivenInTicksAndAsUncappedHours() {
        assertEquals("00:00:00", ShardBoosterTimer.getFormattedTime());
        assertEquals(0, ShardBoosterTimer.getRemainingTicks());

        // 90,061,500 ms is 25 h + 1 min + 1 s + 500 ms; the half second is dropped and hours do
        // not wrap at 24.
        ShardBoosterTimer.activateCustom(90_061_500L);
        assertEquals("25:01:01", ShardBoosterTimer.getFormattedTime());
    }
}

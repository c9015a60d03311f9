package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Stand-in for the game and Fabric Loader: starts the client on a run directory (default run/),
 * starts the client entrypoints that fabric.mod.json names, joins a world, then for each line of
 * standard input delivers it as a game message, runs one client tick and prints the player's effects.
 */
public final class Launcher {

    public static void main(String[] args) throws Exception {
        class_310 client = new class_310(new File(args.length > 0 ? args[0] : "run"));
        loadClientMods();
        client.field_1724 = new class_746();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String text = line;
            ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(() -> text, false);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            for (class_1293 effect : client.field_1724.method_6026()) {
                System.out.println(effect.effect().id() + " " + effect.method_5584());
            }
        }
    }

    /**
     * Creates each client entrypoint named in fabric.mod.json and calls onInitializeClient().
     */
    public static void loadClientMods() throws Exception {
        ClassLoader loader = Launcher.class.getClassLoader();
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            // Each entry is read as a plain class name; Fabric Loader also accepts objects with an
            // adapter and value, which throw here.
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) loader.loadClass(entrypoint.getAsString())
                        .getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }
}

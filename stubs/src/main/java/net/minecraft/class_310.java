package net.minecraft;

import java.io.File;

/**
 * Stand-in for the game client: the one instance the host created, its run directory and the
 * player, null until a world is joined.
 */
public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public class_746 field_1724;

    public class_310(File runDirectory) {
        field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }
}

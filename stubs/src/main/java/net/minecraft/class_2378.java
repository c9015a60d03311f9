package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's registry: values with their holders, looked up by value.
 */
public class class_2378<T> {
    private final Map<T, class_6880<T>> holders = new HashMap<>();

    public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T value) {
        registry.holders.put(value, new class_6880<>(value, id));
        return value;
    }

    public class_6880<T> method_47983(T value) {
        return holders.get(value);
    }
}

/*
 * Adding an effect replaces any held one outright, unlike the game's merging.
 */
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's client player: only the status effects it carries, one per effect.
 */
public class class_746 {
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public void method_6092(class_1293 instance) {
        effects.put(instance.effect(), instance);
    }

    public void method_6016(class_6880<class_1291> effect) {
        effects.remove(effect);
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }
}

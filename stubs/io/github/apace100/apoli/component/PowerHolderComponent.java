package io.github.apace100.apoli.component;

import io.github.apace100.apoli.power.Power;
import io.github.apace100.apoli.power.PowerType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

/** Stand-in for Apoli's PowerHolderComponent: the powers that one living entity holds. */
public class PowerHolderComponent {
    public static final Key KEY = new Key();

    private final List<Power> powers = new ArrayList<>();

    public List<Power> getPowers() { return powers; }

    /** Sends a power's value to clients; the stand-in has none. */
    public static void syncPower(class_1309 entity, PowerType powerType) {}

    /** Stand-in for the component key: one component per entity. */
    public static final class Key {
        private final Map<class_1309, PowerHolderComponent> components = new WeakHashMap<>();

        public PowerHolderComponent get(class_1309 entity) { return components.computeIfAbsent(entity, e -> new PowerHolderComponent()); }
    }
}

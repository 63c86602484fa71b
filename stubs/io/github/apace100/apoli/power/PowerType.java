package io.github.apace100.apoli.power;

import net.minecraft.class_2960;

/** Stand-in for Apoli's PowerType: a power's id. */
public class PowerType {
    private final class_2960 identifier;

    public PowerType(class_2960 identifier) { this.identifier = identifier; }

    public class_2960 getIdentifier() { return identifier; }
}

package io.github.apace100.apoli.power;

/** Stand-in for Apoli's Power: a power of one type held by an entity, active unless a subclass says not. */
public class Power {
    private final PowerType type;

    public Power(PowerType type) { this.type = type; }

    public PowerType getType() { return type; }

    public boolean isActive() { return true; }
}

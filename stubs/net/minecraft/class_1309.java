/*
 * Holds an entity's place, look, health and effects in plain fields, and applies fewer rules than
 * Minecraft's LivingEntity, as noted below.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's LivingEntity, holding the Entity members that the mod uses too: a
 * player-sized body in a world, its look, health, attributes and status effects, and the tick
 * that runs them.
 */
public class class_1309 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random = new class_5819();
    private final class_5131 attributes = new class_5131();
    private final Map<class_1320, class_1324> attributeInstances = new HashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private double x, y, z;
    private float yaw, pitch, health = 20, movementSpeed = 0.1f;
    private class_243 velocity = new class_243(0, 0, 0);
    private class_1282 recentDamageSource;
    public int field_6008;

    public class_1309(class_1937 world) { this.world = world; }

    public class_1937 method_37908() { return world; }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public void method_36457(float pitch) { this.pitch = pitch; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public class_243 method_33571() { return new class_243(x, y + 1.62, z); }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public double method_5858(class_1309 other) { return method_19538().method_1025(other.method_19538()); }

    public boolean method_5805() { return health > 0; }

    public UUID method_5667() { return uuid; }

    public class_5819 method_6051() { return random; }

    public class_1324 method_5996(class_1320 attribute) { return attributeInstances.computeIfAbsent(attribute, class_1324::new); }

    public float method_6029() { return movementSpeed; }

    public void method_6125(float movementSpeed) { this.movementSpeed = movementSpeed; }

    public Collection<class_1293> method_6026() { return effects.values(); }

    public boolean method_6059(class_1291 type) { return effects.containsKey(type); }

    public class_1293 method_6112(class_1291 type) { return effects.get(type); }

    public boolean method_6092(class_1293 effect) {
        // A second effect of the same type replaces the first outright, with no hook run, where
        // Minecraft keeps the stronger or longer one.
        if (effects.put(effect.method_5579(), effect) == null) effect.method_5579().method_5555(this, attributes, effect.amplifier);
        return true;
    }

    public boolean method_6016(class_1291 type) {
        class_1293 removed = effects.remove(type);
        if (removed != null) type.method_5562(this, attributes, removed.amplifier);
        return removed != null;
    }

    /** Ignored while field_6008 is above 10; a hit that lands sets it to 20. */
    public boolean method_5643(class_1282 source, float amount) {
        // Minecraft still lets a larger hit through in this window, dealing only the difference;
        // here every such hit is refused.
        if (world.field_9236 || !method_5805() || field_6008 > 10) return false;
        health = Math.max(0, health - amount);
        recentDamageSource = source;
        field_6008 = 20;
        return true;
    }

    public float method_6032() { return health; }

    public class_1282 method_6081() { return recentDamageSource; }

    public class_8109 method_48923() { return new class_8109(); }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_6043() { velocity = new class_243(velocity.field_1352, 0.42, velocity.field_1350); }

    public void method_5773() {
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            class_1291 type = effect.method_5579();
            if (type.method_5552(effect.duration, effect.amplifier)) type.method_5572(this, effect.amplifier);
            if (--effect.duration <= 0) method_6016(type);
        }
        if (field_6008 > 0) field_6008--;
    }
}

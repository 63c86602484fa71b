/*
 * Starts the mod once per test class; StandInLoader's flag makes any later start a no-op. JUnit's
 * default per-method instances rebuild the fields below for each test.
 */
package com.taltetro;

import io.github.apace100.apoli.component.PowerHolderComponent;
import io.github.apace100.apoli.power.PowerType;
import io.github.apace100.apoli.power.VariableIntPower;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

import org.junit.jupiter.api.BeforeAll;

/** Starts the mod as the game does; each test gets a server world, a player and a target 3 blocks in front of it. */
abstract class ModTest {
    /**
     * Field initializers run before the constructor body, so the target joins world.entities ahead
     * of the player and is ticked first.
     */
    final class_3218 world = new class_3218();
    final class_1657 player = new class_1657(world);
    final class_1309 target = spawn(0, 3);

    @BeforeAll
    static void start() throws Exception { StandInLoader.start(); }

    ModTest() { world.method_8649(player); }

    class_1309 spawn(double x, double z) {
        class_1309 entity = new class_1309(world);
        entity.method_5814(x, 0, z);
        world.method_8649(entity);
        return entity;
    }

    /**
     * Appends to the holder's power list, so call order decides which pool SwordTest expects a hit
     * to burn.
     */
    static VariableIntPower power(class_1309 holder, String path, int value) {
        VariableIntPower power = new VariableIntPower(new PowerType(new class_2960("origins", path)), value);
        PowerHolderComponent.KEY.get(holder).getPowers().add(power);
        return power;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) for (class_1309 entity : world.entities) entity.method_5773();
    }

    static double speed(class_1309 entity) { return entity.method_5996(class_5134.field_23719).method_6194(); }

    static double knockback(class_1309 entity) { return entity.method_5996(class_5134.field_23718).method_6194(); }
}

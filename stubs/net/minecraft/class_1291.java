package net.minecraft;

/** Stand-in for Minecraft's StatusEffect: its category, and the four hooks, which do nothing here. */
public class class_1291 {
    private final class_4081 category;

    public class_1291(class_4081 category, int color) { this.category = category; }

    public class_4081 method_18792() { return category; }

    public boolean method_5552(int duration, int amplifier) { return false; }

    public void method_5572(class_1309 entity, int amplifier) {}

    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {}

    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {}
}

package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes: HAPPY_VILLAGER. */
public final class class_2398 {
    public static final class_2394 field_11211 = new class_2394() {};
}

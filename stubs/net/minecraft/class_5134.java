package net.minecraft;

/** Stand-in for Minecraft's EntityAttributes: MOVEMENT_SPEED (a player's 0.1) and KNOCKBACK_RESISTANCE. */
public final class class_5134 {
    public static final class_1320 field_23719 = new class_1320(0.1);
    public static final class_1320 field_23718 = new class_1320(0.0);
}

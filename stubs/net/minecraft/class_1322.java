package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's EntityAttributeModifier. */
public record class_1322(UUID id, String name, double amount, class_1323 operation) {
    /** Stand-in for EntityAttributeModifier.Operation: ADDITION and MULTIPLY_TOTAL. */
    public enum class_1323 { field_6328, field_6331 }
}

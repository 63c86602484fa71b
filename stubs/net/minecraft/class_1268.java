package net.minecraft;

/** Stand-in for Minecraft's Hand: the main hand. */
public enum class_1268 { field_5808 }

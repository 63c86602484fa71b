package net.minecraft;

/** Stand-in for Minecraft's EntityAttribute: an attribute and its default value. */
public record class_1320(double defaultValue) {}

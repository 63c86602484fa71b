package net.minecraft;

/** Stand-in for Minecraft's StatusEffectCategory: BENEFICIAL and HARMFUL. */
public enum class_4081 { field_18271, field_18272 }

package net.minecraft;

/** Stand-in for Minecraft's DamageSource: who dealt it. */
public record class_1282(class_1309 method_5529) {}

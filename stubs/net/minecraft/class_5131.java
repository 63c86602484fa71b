package net.minecraft;

/** Stand-in for Minecraft's AttributeContainer, handed to status effects; the entity keeps the instances. */
public class class_5131 {}

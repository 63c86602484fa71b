package net.minecraft;

/** Stand-in for Minecraft's StatusEffectInstance: an effect, its ticks left and amplifier. */
public class class_1293 {
    private final class_1291 type;
    int duration;
    final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() { return type; }

    public int method_5584() { return duration; }
}

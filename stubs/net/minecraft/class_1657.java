package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: what it holds in hand and its item cooldowns. */
public class class_1657 extends class_1309 {
    private final class_1796 cooldowns = new class_1796();
    private class_1799 stackInHand;

    public class_1657(class_1937 world) { super(world); }

    public class_1799 method_5998(class_1268 hand) { return stackInHand; }

    public void method_6122(class_1268 hand, class_1799 stack) { stackInHand = stack; }

    public class_1796 method_7357() { return cooldowns; }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
    }
}

package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Item: the members that the mod overrides, doing nothing by default. */
public class class_1792 {
    public class_1792(class_1793 settings) {}

    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43470(getClass().getSimpleName()); }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {}

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return true; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22431(user.method_5998(hand));
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        public class_1793 method_24359() { return this; }
    }
}

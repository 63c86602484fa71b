/*
 * Drives the mod end to end and prints each outcome. It lists the combat tab's items and tooltips,
 * hits the target with each sword, then uses each sword while printing the target's jumps, speed
 * and knockback resistance. All helpers share the static world, player, target and mana, so each
 * step starts from whatever the previous one left. Mana keeps falling across hits, and the second
 * Taltetro use comes during the first use's cooldown.
 */
import com.taltetro.TaltetroMod;

import io.github.apace100.apoli.component.PowerHolderComponent;
import io.github.apace100.apoli.power.PowerType;
import io.github.apace100.apoli.power.VariableIntPower;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Plays the game's part against the mod, on the stand-ins: starts it, makes a server world with a
 * player and a target with 10 mana in front of it, then hits, uses and jumps, printing each result.
 */
public class TaltetroExample {
    private static final class_3218 world = new class_3218();
    private static final class_1657 player = new class_1657(world);
    private static final class_1309 target = new class_1309(world);
    /**
     * The target's mana pool; main adds it to the target's powers, and SwordTest expects each hit
     * to burn from the first such pool.
     */
    private static final VariableIntPower mana = new VariableIntPower(new PowerType(new class_2960("origins", "mana")), 10);

    public static void main(String[] args) throws Exception {
        // Must come first: buildEntries returns only what registered listeners add, so before the
        // mod's entrypoint runs the combat tab would print empty.
        StandInLoader.start();
        world.method_8649(player);
        target.method_5814(0, 0, 3);
        world.method_8649(target);
        PowerHolderComponent.KEY.get(target).getPowers().add(mana);

        List<String> tab = new ArrayList<>();
        for (class_1792 item : ItemGroupEvents.buildEntries(class_7706.field_40202)) {
            String name = item.method_7864(new class_1799(item)).getString();
            tab.add(name);
            List<class_2561> tooltip = new ArrayList<>();
            item.method_7851(new class_1799(item), world, tooltip, null);
            System.out.println(name + ", " + tooltip.size() + " tooltip lines:");
            tooltip.forEach(line -> System.out.println("  " + line.getString()));
        }
        System.out.println("Combat tab gets: " + tab);

        // Going by SwordTest's figures, Diffusal Blade burns 2 mana and Taltetro 4, so mana reads
        // 10, then 8, then 4 across these two hits.
        hit(TaltetroMod.DIFFUSAL_BLADE);
        hit(TaltetroMod.TALTETRO);

        use(TaltetroMod.DIFFUSAL_BLADE);
        jump();
        // The condition is checked before every tick, so the counter names the tick just run; of
        // the slow's 100 ticks only 1 to 3 and every tenth are printed.
        for (int tick = 1; target.method_6059(TaltetroMod.DIFFUSAL_SLOW); tick++) {
            tick();
            if (tick <= 3 || tick % 10 == 0) System.out.printf("tick %d: target speed %.4f%n", tick, speed(target));
        }
        System.out.printf("Diffusal slow gone: speed %.4f, knockback resistance %.1f%n", speed(target), knockback(target));
        jump();

        use(TaltetroMod.TALTETRO);
        jump();
        tick();
        // EffectsTest expects one tick with the Taltetro buff on to add 3 particles to
        // world.particles.
        System.out.println("After one tick: " + world.particles.size() + " particles");
        // This second use falls inside the cooldown the first one started, so it is expected to
        // print passed and add no effects.
        use(TaltetroMod.TALTETRO);
        // The Taltetro effects last 100 ticks, so after 100 ticks both are gone and the attributes
        // are back at base.
        for (int tick = 0; tick < 100; tick++) tick();
        System.out.printf("Taltetro effects gone: player speed %.4f, target speed %.4f, knockback resistance %.1f%n",
                speed(player), speed(target), knockback(target));
        jump();
    }

    private static void hit(class_1792 sword) {
        player.method_6122(class_1268.field_5808, new class_1799(sword));
        target.method_5643(player.method_48923().method_48802(player), 5);
        sword.method_7873(player.method_5998(class_1268.field_5808), target, player);
        System.out.printf("Hit with %s for 5: mana %d, health %.1f%n", sword.method_7864(null).getString(), mana.getValue(), target.method_6032());
        // Ticks 1 and 2 are printed because SwordTest expects health to hold after the first tick
        // and drop by the bonus on the second.
        for (int tick = 1; tick <= 2; tick++) {
            tick();
            System.out.printf("  tick %d: mana %d, health %.1f%n", tick, mana.getValue(), target.method_6032());
        }
        for (int tick = 0; tick < 20; tick++) tick();
    }

    private static void use(class_1792 sword) {
        player.method_6122(class_1268.field_5808, new class_1799(sword));
        // Cleared so that the sounds printed below come from this use only.
        world.sounds.clear();
        // field_5811 is what SwordTest expects from a use during cooldown, so any other result
        // prints consumed.
        boolean passed = sword.method_7836(world, player, class_1268.field_5808).method_5467() == class_1269.field_5811;
        System.out.printf("Use %s: %s%n", sword.method_7864(null).getString(), passed ? "passed" : "consumed");
        System.out.println("  player: " + effects(player) + String.format(", speed %.4f, movement speed %.2f", speed(player), player.method_6029()));
        System.out.println("  target: " + effects(target) + String.format(", speed %.4f, knockback resistance %.1f", speed(target), knockback(target)));
        System.out.println("  sounds: " + world.sounds.stream().map(sound -> sound.method_14833().toString()).toList()
                + ", cooling down: " + player.method_7357().method_7904(sword));
    }

    private static void jump() {
        // Zeroing velocity first means a positive vertical component can only come from this jump.
        target.method_18799(new class_243(0, 0, 0));
        target.method_6043();
        System.out.println("Target jumps: " + (target.method_18798().field_1351 > 0 ? "allowed" : "cancelled"));
    }

    private static void tick() {
        for (class_1309 entity : world.entities) entity.method_5773();
    }

    private static List<String> effects(class_1309 entity) {
        return entity.method_6026().stream().map(e -> class_7923.field_41174.method_10221(e.method_5579()) + " " + e.method_5584() + " ticks").toList();
    }

    private static double speed(class_1309 entity) { return entity.method_5996(class_5134.field_23719).method_6194(); }

    private static double knockback(class_1309 entity) { return entity.method_5996(class_5134.field_23718).method_6194(); }
}

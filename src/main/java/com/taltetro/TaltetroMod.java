/*
 * Holds the mod's shared objects as static finals and registers them when Fabric calls
 * onInitialize: three class_1291 subclasses under field_41174, two class_3414 values under
 * field_41172 and two class_1792 subclasses under field_41178, all in the MOD_ID namespace. The
 * effect classes read DIFFUSAL_SOUND and TALTETRO_SOUND from these fields, so this class is the
 * shared state the whole package depends on. Each item is an anonymous subclass that overrides
 * method_7864 and method_7851 to return fixed display text and tooltip lines. The objects exist
 * from class load, but they are registered only once onInitialize has run.
 */
package com.taltetro;

import com.taltetro.effect.DiffusalSlowEffect;
import com.taltetro.effect.TaltetroBuffEffect;
import com.taltetro.effect.TaltetroDebuffEffect;
import com.taltetro.item.DiffusalBladeItem;
import com.taltetro.item.TaltetroItem;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class TaltetroMod implements ModInitializer {
    /**
     * MOD_ID is the namespace of every id built in this class, so changing it renames all seven
     * registry entries at once.
     */
    public static final String MOD_ID = "taltetro";

    /**
     * Each effect is created once, at class load. The same instance is registered in onInitialize
     * and referenced elsewhere. A second new DiffusalSlowEffect() would be a separate object that
     * was never registered.
     */
    public static final class_1291 DIFFUSAL_SLOW = new DiffusalSlowEffect();
    public static final class_1291 TALTETRO_DEBUFF = new TaltetroDebuffEffect();
    public static final class_1291 TALTETRO_BUFF = new TaltetroBuffEffect();

    /**
     * Each sound is built from the same id it is later registered under in onInitialize, so the
     * two strings must stay in step.
     */
    public static final class_3414 DIFFUSAL_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "diffusal"));
    public static final class_3414 TALTETRO_SOUND = class_3414.method_47908(new class_2960(MOD_ID, "taltetro"));

    /**
     * This item and TALTETRO pass the same constructor arguments except the second one, which is 0
     * here and 5 there.
     */
    public static final class_1792 DIFFUSAL_BLADE = new DiffusalBladeItem(class_1834.field_22033, 0, -2.4F, new FabricItemSettings()
            .method_24359()) {
        @Override public class_2561 method_7864(class_1799 stack) { return class_2561.method_43470("\u00a75Diffusal Blade"); }
        @Override
        public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
            tooltip.add(class_2561.method_43470("\u00a77\u0421\u0436\u0438\u0433\u0430\u0435\u0442 \u00a7b2 \u043c\u0430\u043d\u044b \u00a77\u0437\u0430 \u0443\u0434\u0430\u0440"));
            tooltip.add(class_2561.method_43470("\u00a77\u041d\u0430\u043d\u043e\u0441\u0438\u0442 \u00a77\u0434\u043e\u043f. \u0443\u0440\u043e\u043d\u0430 \u0437\u0430 \u043a\u0430\u0436\u0434\u0443\u044e \u0435\u0434\u0438\u043d\u0438\u0446\u0443 \u043c\u0430\u043d\u044b"));
            tooltip.add(class_2561.method_43470("\u00a77\u0410\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f: \u00a77\u0417\u0430\u043c\u0435\u0434\u043b\u044f\u0435\u0442 \u0446\u0435\u043b\u044c \u043d\u0430 90%"));
            tooltip.add(class_2561.method_43470("\u00a77\u041f\u0435\u0440\u0435\u0437\u0430\u0440\u044f\u0434\u043a\u0430: \u00a7e15 \u0441\u0435\u043a"));
        }
    };

    public static final class_1792 TALTETRO = new TaltetroItem(class_1834.field_22033, 5, -2.4F, new FabricItemSettings()
            .method_24359()) {
        @Override public class_2561 method_7864(class_1799 stack) { return class_2561.method_43470("\u00a7bTaltetro"); }
        @Override
        public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
            // This tooltip has six lines against four for DIFFUSAL_BLADE. The activation text is
            // split over three lines.
            tooltip.add(class_2561.method_43470("\u00a77\u0421\u0436\u0438\u0433\u0430\u0435\u0442 \u00a7b4 \u043c\u0430\u043d\u044b \u00a77\u0437\u0430 \u0443\u0434\u0430\u0440"));
            tooltip.add(class_2561.method_43470("\u00a77\u041d\u0430\u043d\u043e\u0441\u0438\u0442 \u00a77\u0434\u043e\u043f. \u0443\u0440\u043e\u043d\u0430 \u0437\u0430 \u043a\u0430\u0436\u0434\u0443\u044e \u0435\u0434\u0438\u043d\u0438\u0446\u0443 \u043c\u0430\u043d\u044b"));
            tooltip.add(class_2561.method_43470("\u00a77\u0410\u043a\u0442\u0438\u0432\u0430\u0446\u0438\u044f:"));
            tooltip.add(class_2561.method_43470("\u00a77\u0412\u0440\u0430\u0433: \u00a7d\u0421\u043d\u0438\u043c\u0430\u0435\u0442 \u0431\u0430\u0444\u0444\u044b \u00a77+ \u00a79\u0437\u0430\u043c\u0435\u0434\u043b\u0435\u043d\u0438\u0435 90%"));
            tooltip.add(class_2561.method_43470("\u00a77\u0421\u0435\u0431\u0435: \u00a7a\u0421\u043d\u0438\u043c\u0430\u0435\u0442 \u0434\u0435\u0431\u0430\u0444\u0444\u044b \u00a77+ \u00a7a+200% \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u0438"));
            tooltip.add(class_2561.method_43470("\u00a77\u041f\u0435\u0440\u0435\u0437\u0430\u0440\u044f\u0434\u043a\u0430: \u00a7e15 \u0441\u0435\u043a"));
        }
    };

    @Override
    public void onInitialize() {
        // Ids are per registry, so "taltetro" can name both a sound and an item without clashing.
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "diffusal_slow"), DIFFUSAL_SLOW);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "taltetro_debuff"), TALTETRO_DEBUFF);
        class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, "taltetro_buff"), TALTETRO_BUFF);

        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "diffusal"), DIFFUSAL_SOUND);
        class_2378.method_10230(class_7923.field_41172, new class_2960(MOD_ID, "taltetro"), TALTETRO_SOUND);

        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "diffusal_blade"), DIFFUSAL_BLADE);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "taltetro"), TALTETRO);

        // Adds both items, in this order, to the existing item group field_40202 through Fabric's
        // entry event instead of creating a new group. The listener has to be registered here,
        // during initialization.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(DIFFUSAL_BLADE);
            entries.method_45421(TALTETRO);
        });
    }
}

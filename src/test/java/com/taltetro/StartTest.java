/*
 * Checks what starting the mod leaves behind: each effect, sound and item is found in its registry
 * under the taltetro namespace as the same instance TaltetroMod holds. It also checks that both
 * swords fill the combat tab and that each sword has a fixed name and tooltip line count.
 */
package com.taltetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest extends ModTest {
    private static class_2960 id(String path) { return new class_2960("taltetro", path); }

    @Test
    void startRegistersEverythingAndFillsTheCombatTabEachTimeItIsBuilt() {
        assertSame(TaltetroMod.DIFFUSAL_SLOW, class_7923.field_41174.method_10223(id("diffusal_slow")));
        assertSame(TaltetroMod.TALTETRO_DEBUFF, class_7923.field_41174.method_10223(id("taltetro_debuff")));
        assertSame(TaltetroMod.TALTETRO_BUFF, class_7923.field_41174.method_10223(id("taltetro_buff")));
        assertSame(TaltetroMod.DIFFUSAL_SOUND, class_7923.field_41172.method_10223(id("diffusal")));
        assertSame(TaltetroMod.TALTETRO_SOUND, class_7923.field_41172.method_10223(id("taltetro")));
        assertSame(TaltetroMod.DIFFUSAL_BLADE, class_7923.field_41178.method_10223(id("diffusal_blade")));
        assertSame(TaltetroMod.TALTETRO, class_7923.field_41178.method_10223(id("taltetro")));
        List<class_1792> combat = List.of(TaltetroMod.DIFFUSAL_BLADE, TaltetroMod.TALTETRO);
        // buildEntries makes a fresh Entries on each call, so an equal second list shows the
        // listener adds both swords again, in this order, on every build.
        assertEquals(combat, ItemGroupEvents.buildEntries(class_7706.field_40202));
        assertEquals(combat, ItemGroupEvents.buildEntries(class_7706.field_40202));
    }

    @Test
    void eachSwordShowsItsNameAndTooltip() {
        // Each name carries a leading formatting code, and getString keeps it.
        assertEquals("\u00a75Diffusal Blade", TaltetroMod.DIFFUSAL_BLADE.method_7864(new class_1799(TaltetroMod.DIFFUSAL_BLADE)).getString());
        assertEquals("\u00a7bTaltetro", TaltetroMod.TALTETRO.method_7864(new class_1799(TaltetroMod.TALTETRO)).getString());
        assertEquals(4, tooltip(TaltetroMod.DIFFUSAL_BLADE).size());
        assertEquals(6, tooltip(TaltetroMod.TALTETRO).size());
    }

    private List<class_2561> tooltip(class_1792 item) {
        List<class_2561> lines = new ArrayList<>();
        // The last argument is passed as null; the counts above hold for that case.
        item.method_7851(new class_1799(item), world, lines, null);
        return lines;
    }
}

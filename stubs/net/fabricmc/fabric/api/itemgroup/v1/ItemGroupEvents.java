package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

/**
 * Stand-in for Fabric API's ItemGroupEvents: one event per creative tab, whose listeners add their
 * items each time the game builds that tab (buildEntries, the game's part).
 */
public final class ItemGroupEvents {
    private static final Map<class_2960, Event> EVENTS = new HashMap<>();

    public static Event modifyEntriesEvent(class_2960 key) { return EVENTS.computeIfAbsent(key, k -> new Event()); }

    public static List<class_1792> buildEntries(class_2960 key) {
        Entries entries = new Entries();
        for (ModifyEntries listener : modifyEntriesEvent(key).listeners) listener.modifyEntries(entries);
        return entries.items;
    }

    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    public static final class Event {
        private final List<ModifyEntries> listeners = new ArrayList<>();

        public void register(ModifyEntries listener) { listeners.add(listener); }
    }

    /** Stand-in for the tab's entries (ItemGroup.Entries). */
    public static final class Entries {
        private final List<class_1792> items = new ArrayList<>();

        public void method_45421(class_1792 item) { items.add(item); }
    }
}

/*
 * Keeps its corners in private arrays, where Minecraft's Box exposes minX through maxZ as public
 * fields, so each test here loops over the three axes.
 */
package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's Box: an axis-aligned box, with real overlap and segment tests. */
public class class_238 {
    private final double[] min, max;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        min = new double[] {minX, minY, minZ};
        max = new double[] {maxX, maxY, maxZ};
    }

    public class_238 method_18804(class_243 v) {
        double[] d = {v.field_1352, v.field_1351, v.field_1350};
        return new class_238(min[0] + Math.min(d[0], 0), min[1] + Math.min(d[1], 0), min[2] + Math.min(d[2], 0),
                max[0] + Math.max(d[0], 0), max[1] + Math.max(d[1], 0), max[2] + Math.max(d[2], 0));
    }

    public class_238 method_1014(double value) {
        return new class_238(min[0] - value, min[1] - value, min[2] - value, max[0] + value, max[1] + value, max[2] + value);
    }

    public boolean method_994(class_238 other) {
        for (int i = 0; i < 3; i++) if (min[i] >= other.max[i] || max[i] <= other.min[i]) return false;
        return true;
    }

    /** Where the segment from..to enters this box, or empty when it misses it. */
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - start[0], to.field_1351 - start[1], to.field_1350 - start[2]};
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0) {
                if (start[i] < min[i] || start[i] > max[i]) return Optional.empty();
                continue;
            }
            double t1 = (min[i] - start[i]) / delta[i], t2 = (max[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter > exit || enter < 0 || enter > 1) return Optional.empty();
        return Optional.of(new class_243(start[0] + delta[0] * enter, start[1] + delta[1] * enter, start[2] + delta[2] * enter));
    }
}

// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Which criteria of one advancement a player has; done when all of them are granted. */
public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> granted = new HashSet<>();

    public AdvancementProgress(List<String> criteria) {
        this.criteria = criteria;
    }

    public boolean isDone() {
        return !criteria.isEmpty() && granted.containsAll(criteria);
    }

    /** False when the criterion is unknown or was already granted. */
    public boolean grantProgress(String criterion) {
        return criteria.contains(criterion) && granted.add(criterion);
    }
}

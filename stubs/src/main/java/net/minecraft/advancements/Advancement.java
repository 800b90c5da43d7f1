// Stand-in for Minecraft 1.20.1 (see README.md): an advancement and the names of its criteria.
package net.minecraft.advancements;

import java.util.Set;

public class Advancement {
    private final Set<String> criteria;

    public Advancement(Set<String> criteria) {
        this.criteria = criteria;
    }

    public Set<String> getCriteria() {
        return criteria;
    }
}

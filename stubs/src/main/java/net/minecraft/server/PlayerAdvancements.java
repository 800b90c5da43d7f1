// Stand-in for Minecraft 1.20.1 (see README.md): the criteria a player was awarded.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;

public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> awarded = new HashMap<>();

    /** award: true when the criterion is the advancement's and was not yet awarded */
    public boolean m_135988_(Advancement advancement, String criterion) {
        return advancement.getCriteria().contains(criterion)
                && awarded.computeIfAbsent(advancement, key -> new HashSet<>()).add(criterion);
    }

    /** Done once every criterion is awarded. */
    public boolean isDone(Advancement advancement) {
        return awarded.getOrDefault(advancement, Set.of()).containsAll(advancement.getCriteria());
    }
}

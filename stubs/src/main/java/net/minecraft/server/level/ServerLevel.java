// Stand-in for Minecraft 1.20.1 (see README.md): the server's world: its saved data, and the items
// dropped on the ground.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    /** The item stacks lying on the ground. */
    public final List<ItemStack> drops = new ArrayList<>();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(Path dataFolder) {
        super(false);
        dataStorage = new DimensionDataStorage(dataFolder);
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}

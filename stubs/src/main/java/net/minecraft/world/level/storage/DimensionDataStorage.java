// Stand-in for Minecraft 1.20.1 (see README.md): the saved data of a world, one file a name in
// the world's data folder.
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path dataFolder;

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    /** computeIfAbsent: the data read from its file by load, or made by create when none was saved */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = dataFolder.resolve(key + ".dat");
            return Files.exists(file) ? load.apply(NbtIo.read(file)) : create.get();
        });
    }

    /** Writes every dirty data through its own save method. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                NbtIo.write(data.m_7176_(new CompoundTag()), dataFolder.resolve(name + ".dat"));
                data.setDirty(false);
            }
        });
    }
}

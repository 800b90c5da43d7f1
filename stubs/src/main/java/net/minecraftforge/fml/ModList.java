// Stand-in for Forge 47 (see README.md): the mods found, from the [[mods]] tables (modId, version)
// of each META-INF/mods.toml on the class path.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
    private static ModList instance;
    private final List<IModInfo> mods = new ArrayList<>();

    private record ModInfo(String getModId, String getVersion) implements IModInfo {
    }

    private ModList() {
        try {
            for (URL file : Collections.list(ModList.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                try (InputStream in = file.openStream()) {
                    for (String table : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\[\\[")) {
                        if (table.startsWith("mods]]")) {
                            // Values are kept as written, so a version of "${file.jarVersion}"
                            // stays as is where Forge puts the jar's version; an absent key gives
                            // null.
                            mods.add(new ModInfo(value(table, "modId"), value(table, "version")));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String value(String table, String key) {
        Matcher matcher = Pattern.compile(key + "\\s*=\\s*\"([^\"]*)\"").matcher(table);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static ModList get() {
        if (instance == null) {
            instance = new ModList();
        }
        return instance;
    }

    public List<IModInfo> getMods() {
        return mods;
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        // A new container is made on each call.
        return mods.stream().filter(mod -> mod.getModId().equals(modId)).findFirst().map(ModContainer::new);
    }
}

// Stand-in for Minecraft 1.20.1 (see README.md): reads the JSON data and assets that the game's
// resource manager would find, here from the class path.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class GsonHelper {
    private GsonHelper() {}

    /** The JSON object at this class path location, or null when there is no such file. */
    public static JsonObject readResource(String path) {
        try (InputStream in = GsonHelper.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

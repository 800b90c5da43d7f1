// Stand-in for Minecraft 1.20.1 (see README.md): the en_us translations of every mod found, from
// assets/<modid>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;

public final class Language {
    private static Map<String, String> translations;

    private Language() {}

    /** The translation with its arguments filled in, or the key itself when it has none. */
    public static String translate(String key, Object[] args) {
        if (translations == null) {
            translations = new HashMap<>();
            for (IModInfo mod : ModList.get().getMods()) {
                JsonObject lang = GsonHelper.readResource("assets/" + mod.getModId() + "/lang/en_us.json");
                if (lang != null) {
                    lang.entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        }
        String pattern = translations.get(key);
        return pattern == null ? key : String.format(pattern,
                Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString() : arg).toArray());
    }
}

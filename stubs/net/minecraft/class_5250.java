// Minecraft stand-in: MutableText, a string with its formatting; translations come from each mod's en_us.json.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.Loader;

public class class_5250 implements class_2561 {
    static final Map<String, String> LANG = new HashMap<>();
    public final String text;
    public final List<class_124> formatting = new ArrayList<>();

    static {
        for (com.google.gson.JsonObject mod : Loader.mods()) {
            InputStream in = class_5250.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (in != null) {
                LANG.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        }
    }

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Appends to a list, where Minecraft merges formatting into the text's style.
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        formatting.addAll(List.of(formattings));
        return this;
    }

    /**
     * Gives only the text, unlike Minecraft, whose toString prints the content and style.
     */
    @Override
    public String toString() {
        return text;
    }
}

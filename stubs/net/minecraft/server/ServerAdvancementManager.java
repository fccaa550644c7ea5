// Plain stand-in for the host (Minecraft / Fabric / GeckoLib / DataFixerUpper), not the real library.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.resources.Identifier;

/**
 * Reads an advancement from data/&lt;namespace&gt;/advancement/&lt;path&gt;.json on the classpath, the
 * file the game loads: its criteria names and its display's hidden and show_toast flags.
 */
public class ServerAdvancementManager {
    private final Map<Identifier, Optional<AdvancementHolder>> loaded = new HashMap<>();

    public AdvancementHolder get(Identifier id) {
        // Loads an id from the classpath on first request and caches a miss as empty, unlike
        // Minecraft, which parses every advancement from data packs on reload; only criteria names
        // and display flags are read.
        return loaded.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null);
    }

    private static Optional<AdvancementHolder> load(Identifier id) {
        String path = "data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json";
        try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<String> criteria = new ArrayList<>();
            if (json.get("criteria") instanceof JsonObject map) criteria.addAll(map.keySet());
            Optional<DisplayInfo> display = Optional.empty();
            if (json.get("display") instanceof JsonObject shown) {
                display = Optional.of(new DisplayInfo(!shown.has("show_toast") || shown.get("show_toast").getAsBoolean(),
                        shown.has("hidden") && shown.get("hidden").getAsBoolean()));
            }
            return Optional.of(new AdvancementHolder(id, new Advancement(display, criteria)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

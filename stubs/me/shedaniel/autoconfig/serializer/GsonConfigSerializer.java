// Stand-in for Cloth Config's Gson serializer: reads config/NAME.json, first writing the defaults there
// where it is missing.
package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;

import me.shedaniel.autoconfig.annotation.Config;

public record GsonConfigSerializer<T>(Config definition, Class<T> type) {
    public T deserialize() {
        Path file = Path.of("config", definition.name() + ".json");
        Gson gson = new Gson();
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, gson.toJson(gson.fromJson("{}", type)));
            }
            return gson.fromJson(Files.readString(file), type);
        } catch (IOException e) {
            // Read failures surface as UncheckedIOException here, not as Cloth Config's checked
            // SerializationException.
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for Cloth Config's AutoConfig: loads each registered config through its serializer.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

public class AutoConfig {
    private static final Map<Class<?>, Object> configs = new HashMap<>();

    public interface ConfigHolder<T> {
        T getConfig();
    }

    public static <T extends ConfigData> void register(Class<T> type, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializer) {
        configs.put(type, serializer.apply(type.getAnnotation(Config.class), type).deserialize());
    }

    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> type) {
        // An unregistered type gives null from getConfig here, whereas Cloth Config's
        // getConfigHolder throws.
        return () -> type.cast(configs.get(type));
    }
}

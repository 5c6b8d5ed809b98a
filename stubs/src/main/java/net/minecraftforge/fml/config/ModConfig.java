package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import net.minecraftforge.common.ForgeConfigSpec;

// Forge stand-in, with its config tracker.
public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public static final List<ModConfig> CONFIGS = new ArrayList<>();

    public static void loadConfigs(Type type, Path folder) throws IOException {
        Files.createDirectories(folder);
        for (var config : CONFIGS) {
            if (config.type == type) {
                config.spec.load(folder.resolve(config.modId + "-" + type.name().toLowerCase() + ".toml"));
            }
        }
    }

    /**
     * Forge also has COMMON and CLIENT types.
     */
    public enum Type {
        SERVER
    }
}

package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.*;

// Forge stand-in.
public class ForgeConfigSpec {
    final List<IntValue> values = new ArrayList<>();
    private Config config;

    // As Forge does: a missing or out-of-range value gets its default.
    public void load(Path file) {
        var fileConfig = FileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        fileConfig.load();
        for (var value : values) {
            if (!(fileConfig.get(value.path) instanceof Integer i && i >= value.min && i <= value.max)) {
                fileConfig.set(value.path, value.defaultValue);
            }
        }
        fileConfig.save();
        config = fileConfig;
    }

    public static class Builder extends ForgeConfigSpec {
        private String section = "";

        /**
         * Unlike Forge, where pushes nest, a push here replaces the section and pop returns to the
         * top, so only one level exists.
         */
        public void push(String name) { section = name + "."; }
        public void pop() { section = ""; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            var value = new IntValue(this, section + name, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return this; }
    }

    public record IntValue(ForgeConfigSpec spec, String path, int defaultValue, int min, int max) {
        public Integer get() { return spec.config.getInt(path); }
    }
}

// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> defaults;
    private final Map<String, Object> values;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(InputStream defaults, File file) {
        this.defaults = new Yaml().load(defaults);
        try {
            values = file.isFile() ? new Yaml().load(Files.readString(file.toPath())) : Map.of();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public Object get(String path) {
        // Looks up top-level keys only, where Bukkit would split a dotted path into nested
        // sections.
        return values.getOrDefault(path, defaults.get(path));
    }

    public void save(File file) {
        Map<String, Object> all = new LinkedHashMap<>(options.copyDefaults ? defaults : Map.of());
        all.putAll(values);
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.createDirectories(file.toPath().getParent());
            Files.writeString(file.toPath(), new Yaml(style).dump(all));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

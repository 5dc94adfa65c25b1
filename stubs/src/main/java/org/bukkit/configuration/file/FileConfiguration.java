// Stand-in for Bukkit's FileConfiguration: a YAML file read by dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object root;

    public FileConfiguration(File file) {
        try (Reader reader = new FileReader(file)) {
            root = new Yaml().load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }

    public List<String> getStringList(String path) {
        return (get(path) instanceof List<?> list ? list : List.of()).stream().map(String::valueOf).collect(Collectors.toList());
    }

    public List<Integer> getIntegerList(String path) {
        // Keeps only whole-number text, so 1.5 is dropped, where Bukkit's getIntegerList takes any
        // number's int value.
        return getStringList(path).stream().filter(s -> s.matches("-?\\d+")).map(Integer::valueOf).collect(Collectors.toList());
    }
}

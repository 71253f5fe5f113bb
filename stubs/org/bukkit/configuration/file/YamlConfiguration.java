// Stand-in for Bukkit's YamlConfiguration (stubs/, not in the plug-in jar): loads and saves through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/** A missing or unreadable file gives an empty configuration, as on a server. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			return new YamlConfiguration(new LinkedHashMap<String, Object>());
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		return new YamlConfiguration(stringKeys(new Yaml().load(reader)));
	}

	/** YAML reads a key like 1 as a number; sections take every key as a string. */
	private static Map<String, Object> stringKeys(Object loaded) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (loaded instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
				Object value = entry.getValue();
				map.put(String.valueOf(entry.getKey()), value instanceof Map ? stringKeys(value) : value);
			}
		}
		return map;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}
	}
}

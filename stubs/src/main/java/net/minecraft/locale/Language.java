// Stand-in for Minecraft's Language: the en_us keys of every lang file on the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
	private static final Language INSTANCE = new Language();
	private final Map<String, String> strings = new HashMap<>();

	public static Language getInstance() { return INSTANCE; }

	public String getOrDefault(String key) { return strings.getOrDefault(key, key); }

	@SuppressWarnings("unchecked")
	public void load(URL json) {
		try (InputStreamReader in = new InputStreamReader(json.openStream(), StandardCharsets.UTF_8)) {
			strings.putAll(new Gson().fromJson(in, Map.class));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

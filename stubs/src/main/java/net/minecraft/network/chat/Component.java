// Stand-in for Minecraft's Component: literal text, or a key looked up in the loaded language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
	String getString();

	static Component literal(String text) { return () -> text; }

	static Component translatable(String key) { return () -> Language.getInstance().getOrDefault(key); }
}

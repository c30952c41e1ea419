// Stand-in for Minecraft.
package net.minecraft.network.chat;

public interface Component {
	String getString();
	static Component literal(String text) { return () -> text; }
	/**
	 * Joins key and arguments; Minecraft resolves the translation.
	 */
	static Component translatable(String key, Object... args) {
		StringBuilder s = new StringBuilder(key);
		for (Object a : args) s.append(' ').append(a instanceof Component c ? c.getString() : a);
		return literal(s.toString());
	}
}

// Stands in for the maker's application framework: texts that have no translation.
package org.corebounce.caf;

public class I18Ncaf {
	/** Marks a key that the bundle lacks, so an untranslated text shows as such. */
	public static String flagText(String key) {
		return "!" + key + "!";
	}

	/** The default value of a text: its key as words, e.g. RECOMMENDED_FOR_NOTEBOOK is "Recommended for notebook". */
	public static String value(Enum<?> text) {
		String words = text.name().replace('_', ' ').toLowerCase();
		return Character.toUpperCase(words.charAt(0)) + words.substring(1);
	}

	/** The framework's own translation of a text; it ships none, so the text stays. */
	public static String t(String text) {
		return text;
	}
}

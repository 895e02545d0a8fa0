// Stands in for the maker's utilities: text helpers.
package org.corebounce.util;

import java.util.Arrays;

import org.eclipse.core.runtime.IPath;

public class TextUtilities {
	/** name, or name followed by the first number from 2 on that makes it differ from every taken one. */
	public static String makeUniqueByNumber(String name, String[] taken, boolean ignoreCase) {
		String unique = name;
		for (int n = 2; isTaken(unique, taken, ignoreCase); n++)
			unique = name + " " + n;
		return unique;
	}

	private static boolean isTaken(String name, String[] taken, boolean ignoreCase) {
		return Arrays.stream(taken).anyMatch(t -> ignoreCase ? t.equalsIgnoreCase(name) : t.equals(name));
	}

	public static String ensureExtension(String name, String extension) {
		return name.toLowerCase().endsWith(extension.toLowerCase()) ? name : name + extension;
	}

	public static String toString(IPath path) {
		return path.toString();
	}
}

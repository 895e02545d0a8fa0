// Stands in for the maker's file-system utilities: whether a name can name a file.
package com.esri.zrh.util.filesystem;

import java.nio.file.InvalidPathException;

public class Paths {
	/** False for an empty name, a separator, a character a file name can't hold, or a path the file system can't form. */
	public static boolean isValidPath(String base, String name, String fileName) {
		if (name == null || name.isEmpty() || name.matches(".*[/\\\\:*?\"<>|\\x00-\\x1f].*"))
			return false;
		try {
			java.nio.file.Paths.get(base, name, fileName);
			return true;
		} catch (InvalidPathException e) {
			return false;
		}
	}
}

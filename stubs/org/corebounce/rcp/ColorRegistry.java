// Stands in for the maker's RCP toolkit: cached colours and the host's theme (setting ce.theme).
package org.corebounce.rcp;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;

public class ColorRegistry {
	private static final Map<Integer, Color> COLORS = new HashMap<>();

	public static Color getSWTColor(int r, int g, int b) {
		return COLORS.computeIfAbsent((r << 16) | (g << 8) | b, rgb -> new Color(r, g, b));
	}

	public static String getThemeId() {
		return System.getProperty("ce.theme", "light");
	}
}

// Stands in for the maker's UI toolkit: fonts and system colours.
package org.corebounce.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

public class SWTUtilities {
	public static final Color WHITE = Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
	public static final Color NORMAL_SHADOW = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);

	public static Font deriveFont(Font font, int height) {
		FontData data = font.getFontData()[0];
		data.setHeight(height);
		return new Font(font.getDevice(), data);
	}
}

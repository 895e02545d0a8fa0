// Stands in for the maker's SWT browser library: a browser and its widget.
package com.esri.swtchr;

import org.eclipse.swt.browser.Browser;

public interface IBrowser {
	Browser getWidget();
}

// Stands in for the maker's UI toolkit: a wrapped widget.
package org.corebounce.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Widget;

public class Managed {
	private final Widget widget;

	public Managed(Widget widget) {
		this.widget = widget;
	}

	public Widget get() {
		return widget;
	}

	public void addSelectionListener(SelectionListener listener) {
		widget.addListener(SWT.Selection, e -> listener.widgetSelected(new SelectionEvent(e)));
	}
}

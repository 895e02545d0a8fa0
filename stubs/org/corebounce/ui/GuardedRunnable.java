// Stands in for the maker's UI toolkit: a task that runs only while its widgets live.
package org.corebounce.ui;

import org.eclipse.swt.widgets.Widget;

public abstract class GuardedRunnable implements Runnable {
	private final Widget[] widgets;

	public GuardedRunnable(Widget[] widgets) {
		this.widgets = widgets;
	}

	public abstract void runGuarded();

	@Override
	public void run() {
		for (Widget widget : widgets)
			if (widget.isDisposed())
				return;
		runGuarded();
	}
}

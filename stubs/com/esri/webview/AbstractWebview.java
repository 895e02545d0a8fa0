// Stands in for the maker's web-view library: a view that shows a web client module.
package com.esri.webview;

import org.eclipse.ui.part.ViewPart;

public abstract class AbstractWebview extends ViewPart {
	protected AbstractWebClientModule module;

	@Override
	public void setFocus() {
		module.getBrowser().getWidget().setFocus();
	}
}

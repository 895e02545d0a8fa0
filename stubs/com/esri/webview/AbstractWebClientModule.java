// Stands in for the maker's web-view library: a browser showing a page of the plug-in, joined to it by RPC.
package com.esri.webview;

import com.esri.swtchr.IBrowser;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractWebClientModule {
	private Browser browser;
	private RpcConnection rpcConnection;

	protected abstract String getStartPage();

	protected abstract void registerInterface(RpcConnection rpcConnection);

	public void createControl(Composite parent) {
		browser = new Browser(parent, SWT.NONE);
		// Tab and Shift-Tab reach the key listeners, which move along the page's links, instead of leaving the browser
		browser.addTraverseListener(e -> e.doit = e.detail != SWT.TRAVERSE_TAB_NEXT && e.detail != SWT.TRAVERSE_TAB_PREVIOUS);
		rpcConnection = new RpcConnection(browser);
		registerInterface(rpcConnection);
		browser.setUrl(getClass().getResource("/" + getStartPage()).toString());
	}

	public RpcConnection getRpcConnection() {
		return rpcConnection;
	}

	public IBrowser getBrowser() {
		return () -> browser;
	}
}

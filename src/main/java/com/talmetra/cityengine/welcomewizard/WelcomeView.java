/*
 * Shows the welcome web page in a workbench part; the dispatcher stays reachable through the
 * listeners that setBrowser adds to the widget.
 */
package com.talmetra.cityengine.welcomewizard;

import com.esri.webview.AbstractWebview;

import org.eclipse.swt.widgets.Composite;

public class WelcomeView extends AbstractWebview
{

	@Override
	public void createPartControl(Composite parent)
	{
		module = new WelcomeWebModule();
		module.createControl(parent);
		
		EventDispatcher dispatcher = new EventDispatcher();
		dispatcher.setRPCConnection(module.getRpcConnection());
		dispatcher.setBrowser(module.getBrowser());
		
	}
}

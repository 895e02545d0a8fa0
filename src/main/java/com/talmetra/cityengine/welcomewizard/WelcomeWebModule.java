/*
 * Loads welcome.html and exposes a new WelcomeService to the page's script under the
 * IWelcomeService interface.
 */
package com.talmetra.cityengine.welcomewizard;

import com.esri.webview.AbstractWebClientModule;
import com.esri.webview.RpcConnection;

public class WelcomeWebModule extends AbstractWebClientModule
{
	protected String getStartPage()
	{
		return "welcome.html";
	}
	
	protected void registerInterface(RpcConnection rpcConnection)
	{
    	rpcConnection.setInterface(IWelcomeService.class, new WelcomeService());
	}
}

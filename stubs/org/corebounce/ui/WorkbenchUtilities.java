// Stands in for the maker's UI toolkit: the host's services, commands and browser.
package org.corebounce.ui;

import com.talmetra.cityengine.CityEngineHost;

import java.net.URL;
import java.util.Map;

public class WorkbenchUtilities {
	public static Object getService(Object context, Class<?> type) {
		return CityEngineHost.getService(type);
	}

	public static void executeCommand(String id, Map<String, String> parameters, Object trigger) {
		CityEngineHost.executeCommand(id, parameters);
	}

	public static void openBrowser(URL url) {
		openBrowser(url.toString());
	}

	public static void openBrowser(String url) {
		System.out.println("Open browser: " + url);
	}
}

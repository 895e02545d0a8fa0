// Stands in for CityEngine: the url.* entries it knows, here from system properties such as -Durl.tour=...
package com.talmetra.cityengine;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UpdateCheck {
	public static Map<String, URL> getURLs() {
		Map<String, URL> urls = new HashMap<>();
		for (String key : System.getProperties().stringPropertyNames())
			if (key.startsWith("url."))
				try {
					urls.put(key, new URL(System.getProperty(key)));
				} catch (MalformedURLException e) {
					System.err.println("Not a URL: " + key);
				}
		return urls;
	}
}

// Stands in for the maker's web-view library: the texts of a page.
package com.esri.webview;

import java.util.Map;

public interface ITranslationProvider {
	Map<String, String> getTranslations();
}

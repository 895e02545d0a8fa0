// Stands in for the maker's web-view library: every entry of the owner's OSGI-INF/l10n/I18N bundle.
package com.esri.webview;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class TranslationProvider implements ITranslationProvider {
	private final Object owner;

	public TranslationProvider(Object owner) {
		this.owner = owner;
	}

	@Override
	public Map<String, String> getTranslations() {
		ResourceBundle bundle = ResourceBundle.getBundle("OSGI-INF.l10n.I18N", Locale.getDefault(), owner.getClass().getClassLoader());
		Map<String, String> translations = new HashMap<>();
		for (String key : bundle.keySet())
			translations.put(key, bundle.getString(key));
		return translations;
	}
}

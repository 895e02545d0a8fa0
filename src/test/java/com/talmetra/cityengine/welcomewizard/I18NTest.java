/*
 * Checks that I18N constants take their text from the I18N bundle, fill placeholders with the
 * arguments given to value, and show a key the bundle lacks as that key between exclamation marks.
 */
package com.talmetra.cityengine.welcomewizard;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class I18NTest {
	@Test
	public void textsComeFromTheBundleFilledAndAMissingKeyIsFlagged() throws Exception {
		assertEquals("Scene name is not valid", I18N.SCENE_NAME_IS_NOT_VALID.value());
		assertEquals("Welcome to CityEngine 2026.1", I18N.WELCOME_TO_APP_NAME_AND_VERSION.value("CityEngine", "2026.1"));

		// I18N loaded again, over a bundle that lacks TERRAIN
		Path bundleRoot = Files.createTempDirectory("l10n");
		Path bundle = Files.createDirectories(bundleRoot.resolve("OSGI-INF/l10n")).resolve("I18N.properties");
		Files.writeString(bundle, "ERROR=Error\n");
		URL classes = I18N.class.getProtectionDomain().getCodeSource().getLocation();
		// The temporary root comes first, so its one-entry I18N.properties is found before any
		// bundle among the classes; with a null parent the loader defines a separate I18N class
		// that reads that bundle.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { bundleRoot.toUri().toURL(), classes }, null)) {
			Class<?> i18n = loader.loadClass(I18N.class.getName());
			Method value = i18n.getMethod("value");
			// Reflection is needed because the freshly loaded I18N is a different class from the
			// one this test was compiled against.
			assertEquals("Error", value.invoke(i18n.getField("ERROR").get(null)));
			assertEquals("!TERRAIN!", value.invoke(i18n.getField("TERRAIN").get(null)));
		}
	}
}

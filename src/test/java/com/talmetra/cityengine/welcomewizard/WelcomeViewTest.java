/*
 * Opens the full host window to check the welcome view's browser page, and checks the product code
 * that WelcomeService reports for the product prefix. Page content is read by evaluating
 * JavaScript through waitFor, which keeps the SWT event loop running until a condition holds or 20
 * seconds pass.
 */
package com.talmetra.cityengine.welcomewizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talmetra.cityengine.CityEngineHost;

import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WelcomeViewTest {
	@Rule
	public TemporaryFolder workspace = new TemporaryFolder();

	@Test
	public void welcomePageShowsTitleAndRecentScenesAndTabMovesTheFocus() throws Exception {
		System.setProperty("ce.workspace", workspace.getRoot().getPath());
		workspace.newFolder("Town", "scenes");
		workspace.newFile("Town/scenes/Harbour.cej");
		Shell shell = CityEngineHost.open();
		EPartService parts = (EPartService) CityEngineHost.getService(EPartService.class);
		// The view's part composite holds the browser as its first child.
		Browser browser = (Browser) ((Composite) parts.findPart("com.talmetra.cityengine.welcomewizard.welcomeView").getWidget()).getChildren()[0];
		// Waiting for the five links makes sure the page script has filled the page before its
		// title and rows are read.
		waitFor(browser, "document.querySelectorAll('a').length == 5");
		assertEquals("Welcome to CityEngine 2026.1", browser.evaluate("return document.getElementById('title').textContent"));
		assertEquals("Harbour.cej Town", browser.evaluate("var c = document.getElementById('recent').rows[0].cells; return c[0].textContent + ' ' + c[1].textContent"));

		// Focus entering the browser moves to the first link; the Tab key, kept inside the browser
		// by its traverse listener, arrives as KeyDown and moves on to the next link.
		browser.notifyListeners(SWT.FocusIn, new Event());
		waitFor(browser, "document.activeElement.textContent == 'Start with a blank scene'");
		Event tab = new Event();
		tab.keyCode = SWT.TAB;
		browser.notifyListeners(SWT.KeyDown, tab);
		waitFor(browser, "document.activeElement.textContent == 'Build a city from map data'");
		shell.dispose();
	}

	@Test
	public void productIsGeoSceneOnlyForTheGeoscenePrefix() throws Exception {
		CityEngineHost.install();
		// Product properties come from ce.NAME system properties, so without ce.productPrefix the
		// code is ce; Geoscene gives gs.
		assertEquals("ce", new WelcomeService().getConfig().get("product"));
		System.setProperty("ce.productPrefix", "Geoscene");
		try {
			assertEquals("gs", new WelcomeService().getConfig().get("product"));
		} finally {
			System.clearProperty("ce.productPrefix");
		}
	}

	private static void waitFor(Browser browser, String condition) {
		// A 20-second deadline; between polls readAndDispatch and sleep let the browser load and
		// run its script, and the assert fails with the condition as its message once time is up.
		long end = System.currentTimeMillis() + 20000;
		while (!Boolean.TRUE.equals(browser.evaluate("return " + condition))) {
			assertTrue(condition, System.currentTimeMillis() < end);
			if (!browser.getDisplay().readAndDispatch())
				browser.getDisplay().sleep();
		}
	}
}

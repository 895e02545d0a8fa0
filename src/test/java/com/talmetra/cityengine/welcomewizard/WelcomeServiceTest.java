/*
 * Exercises WelcomeService against CityEngineHost over a temporary workspace. It checks the
 * recent-scene list the service builds from the host's editor history and reopening a scene by its
 * id. It also checks the commands and browser openings that its links cause, which are read back
 * from what the host and service print to System.out.
 */
package com.talmetra.cityengine.welcomewizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;
import com.talmetra.cityengine.CityEngineHost;
import com.talmetra.cityengine.welcomewizard.IWelcomeService.RecentSceneEntry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WelcomeServiceTest {
	/**
	 * The command id that building a city from map data must run once a project exists.
	 */
	private static final String MAP_TEXTURE = "com.esri.agol.mapimport.getMapTextureCommand";
	@Rule
	public TemporaryFolder workspace = new TemporaryFolder();
	private final WelcomeService service = new WelcomeService();

	@Before
	public void installHost() throws Exception {
		System.setProperty("ce.workspace", workspace.getRoot().getPath());
		CityEngineHost.install();
	}

	@Test
	public void recentScenesAreTheTenNewestAndReopenOnClick() throws Exception {
		File scenes = workspace.newFolder("Town", "scenes");
		// Eleven scenes with modified times of 1000000 ms for s0 up to 11000000 ms for s10, so s10
		// is newest and s0, the oldest, is dropped from a list of ten.
		for (int i = 0; i < 11; i++) {
			File scene = new File(scenes, "s" + i + ".cej");
			scene.createNewFile();
			scene.setLastModified(1000000L * (i + 1));
		}
		List<RecentSceneEntry> recent = service.getRecentScenes();
		assertEquals(10, recent.size());
		assertEquals("s10.cej", recent.get(0).fileName);
		assertEquals("Town", recent.get(0).projectName);
		assertEquals("s1.cej", recent.get(9).fileName);
		// The id is the position in the list: s1 is the tenth entry, so its id is 9.
		assertEquals(9, recent.get(9).id);

		CEModel current = CEModelProvider.getDefault().getCurrentModel();
		// Id 10 is past the ten entries, so clicking it must leave the current scene unchanged.
		service.recentSceneClicked(10);
		assertSame(current, CEModelProvider.getDefault().getCurrentModel());
		service.recentSceneClicked(9);
		assertEquals(new File(scenes, "s1.cej"), CEModelProvider.getDefault().getCurrentModel().sceneFile);
		// Reopening s1 sets its modified time to now, so it moves to the head of the list.
		assertEquals("s1.cej", service.getRecentScenes().get(0).fileName);
	}

	@Test
	public void linksRunTheirCommands() throws Exception {
		assertTrue(printed("url.help").contains("com.talmetra.cityengine.actions.openURL {com.talmetra.cityengine.actions.urlKey=url.help}"));
		// An unknown link runs no command and prints nothing at all.
		assertEquals("", printed("NO_SUCH_LINK"));
		// the host makes a new scene only in a project
		assertFalse(printed("BUILD_A_CITY_FROM_MAP_DATA").contains(MAP_TEXTURE));
		workspace.newFolder("Town");
		assertTrue(printed("BUILD_A_CITY_FROM_MAP_DATA").contains(MAP_TEXTURE));
	}

	@Test
	public void tourOpensUrlTourWhenTheHostKnowsItElseThePdf() throws Exception {
		// UpdateCheck reads url.* system properties; clearing it in finally keeps later tests from
		// seeing the tour URL.
		System.setProperty("url.tour", "https://example.org/tour");
		try {
			assertTrue(printed("OPEN_GET_STARTED_LINK").contains("Open browser: https://example.org/tour"));
		} finally {
			System.clearProperty("url.tour");
		}
		// Without url.tour, the tour falls back to the PDF in the CityEngine_Tour project, so no
		// browser is opened.
		workspace.newFolder("CityEngine_Tour", "scenes", "doc");
		workspace.newFile("CityEngine_Tour/scenes/doc/CityEngine_Tour_en.pdf");
		assertFalse(printed("OPEN_GET_STARTED_LINK").contains("Open browser"));
	}

	/**
	 * Swaps System.out for a buffer while the link runs and restores it in finally, even if
	 * linkClicked throws; autoflush makes every println reach the buffer.
	 */
	private String printed(String link) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			service.linkClicked(link);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
}

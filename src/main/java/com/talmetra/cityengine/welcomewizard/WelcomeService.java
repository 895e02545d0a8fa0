/*
 * Backend for the welcome and getting-started pages. It answers config and recent-scene queries
 * and turns link clicks into new-scene wizards, workbench commands, URL opens or the tour
 * document. getRecentScenes stores the history items it returns, so that a later
 * recentSceneClicked can map an entry id, which is the item's list index, back to its item. A
 * click that comes before any listing finds an empty list and does nothing. Translations are
 * delegated to a TranslationProvider built on this instance.
 */
package com.talmetra.cityengine.welcomewizard;

import com.esri.tutorials.CETourProject;
import com.esri.webview.ITranslationProvider;
import com.esri.webview.TranslationProvider;
import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;
import com.talmetra.cityengine.UpdateCheck;
import com.talmetra.cityengine.version.Version;

import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.corebounce.editors.IEditorHistoryItem;
import org.corebounce.editors.IEditorHistoryService;
import org.corebounce.io.WorkspaceResources;
import org.corebounce.rcp.ColorRegistry;
import org.corebounce.ui.WorkbenchUtilities;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IFileEditorInput;

public class WelcomeService implements IWelcomeService
{
	private final static int MAX_RECENT_SCENES = 10;
	private final static String URL_PREFIX = "url.";

	private final static String START_WITH_BLANK_SCENE = "START_WITH_BLANK_SCENE";
	private final static String BUILD_A_CITY_FROM_MAP_DATA = "BUILD_A_CITY_FROM_MAP_DATA";
	private final static String GENERATE_AN_IMAGINARY_CITY = "GENERATE_AN_IMAGINARY_CITY";
	private final static String DOWNLOAD_TUTORIALS_AND_EXAMPLES = "DOWNLOAD_TUTORIALS_AND_EXAMPLES";
	private final static String OPEN_GET_STARTED_LINK = "OPEN_GET_STARTED_LINK";

	private final static String NEW_SCENE_WIZARD_ID = "com.talmetra.ceui.wizards.newCEProjectWizard";
	private final static String GET_MAP_TEXTURE_COMMAND_ID = "com.esri.agol.mapimport.getMapTextureCommand";
	private final static String CITY_WIZARD_ID = "com.talmetra.cityengine.welcomewizard.sceneWizard";
	private final static String DOWNLOAD_TUTORIALS_ID = "com.talmetra.cityengine.actions.download";
	private final static String DEFAULT_TUTO_LANGUAGE = "en";
	
	/**
	 * Short date and time in the default locale, used for each entry's lastOpen text.
	 */
	private final static DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	private final ITranslationProvider translationProvider = new TranslationProvider(this);

	/**
	 * Snapshot from the most recent getRecentScenes call; the ids it handed out index into this
	 * list.
	 */
	private List<IEditorHistoryItem> recentScenes = new ArrayList<IEditorHistoryItem>();

	@Override
	public Map<String, String> getTranslations()
	{
		return translationProvider.getTranslations();
	}

	@Override
	public Map<String, String> getConfig()
	{
		Map<String, String> config = new HashMap<>();
		config.put("lang", Locale.getDefault().getLanguage());
		config.put("appName", "CityEngine");
		config.put("product", isGeoScene() ? "gs" : "ce");
		config.put("version", Version.VERSION.toString());
		config.put("theme", ColorRegistry.getThemeId());
		return config;
	}

	@Override
	public List<RecentSceneEntry> getRecentScenes()
	{
		final IEditorHistoryService editorHistoryService = (IEditorHistoryService) WorkbenchUtilities.getService(null, IEditorHistoryService.class);
		// Keeps only the first ten history items, so a history of 15 yields ids 0 to 9.
		recentScenes = editorHistoryService.getHistory().stream().limit(MAX_RECENT_SCENES).collect(Collectors.toList());
		int counter = 0;
		List<RecentSceneEntry> result = new ArrayList<>(recentScenes.size());

		for (IEditorHistoryItem item : recentScenes)
		{
			RecentSceneEntry entry = new RecentSceneEntry();
			entry.id = counter++;
			entry.fileName = item.getInput().getName();

			// Requires each history input to be an IFileEditorInput; any other input type makes
			// this cast throw.
			IFileEditorInput input = (IFileEditorInput)item.getInput();
			IFile iFile = input.getFile();
			entry.projectName = iFile.getProject().getName();

			entry.lastOpen = dateFormat.format(new Date(item.getLastOpenTime()));
			result.add(entry);
		}
		return result;
	}

	@Override
	public void recentSceneClicked(final int id)
	{
		// An id that no longer fits the current snapshot, for example one left over from a longer
		// listing, is ignored.
		if (recentScenes.size() > id)
		{
			recentScenes.get(id).openEditor();
		}
	}

	@Override
	public void linkClicked(final String name)
	{
		// The fixed action names map to wizards or commands; any other name goes to openUrl, which
		// acts only on names that start with "url.".
		switch(name)
		{
			case START_WITH_BLANK_SCENE: runNewWizard(NEW_SCENE_WIZARD_ID); break;
			case BUILD_A_CITY_FROM_MAP_DATA: openGetMapData(); break;
			case GENERATE_AN_IMAGINARY_CITY: runNewWizard(CITY_WIZARD_ID); break;
			case DOWNLOAD_TUTORIALS_AND_EXAMPLES: executeCommand(DOWNLOAD_TUTORIALS_ID, Collections.emptyMap()); break;
			case OPEN_GET_STARTED_LINK: openCityEngineTour(); break;
			default: openUrl(name);
		}
	}

	private void openUrl(String name)
	{
		// The whole name, prefix included, is passed as the URL key parameter of the open-URL
		// command; names without the prefix do nothing.
		if (name.startsWith(URL_PREFIX))
		{
			Map<String, String> params = new HashMap<>();
			params.put("com.talmetra.cityengine.actions.urlKey", name);
			executeCommand("com.talmetra.cityengine.actions.openURL", params);
		}
	}

	private void openGetMapData()
	{
		// The current model is read before and after the new-scene wizard, and the map-texture
		// command runs only when the model afterwards is non-null and a different object.
		CEModel preModel = CEModelProvider.getDefault().getCurrentModel();

		runNewWizard(NEW_SCENE_WIZARD_ID);

		CEModel postModel = CEModelProvider.getDefault().getCurrentModel();
		if (postModel != null && postModel != preModel)
		{
			executeCommand(GET_MAP_TEXTURE_COMMAND_ID, Collections.emptyMap());
		}
	}

	private void runNewWizard(String wizardId)
	{
		Map<String, String> params = new HashMap<>();
		params.put("newWizardId", wizardId);
		executeCommand("org.eclipse.ui.newWizard", params);
	}

	private void executeCommand(String id, Map<String, String> parameters)
	{
		WorkbenchUtilities.executeCommand(id, parameters, null);
	}

	/**
	 * Open "Getting Started with CityEngine" documentation.
	 * Tries to use online resources, but falls back to the embedded PDF if necessary.
	 */
	private void openCityEngineTour()
	{
		final URL url = UpdateCheck.getURLs().get("url.tour");
		if (url != null)
		{
			WorkbenchUtilities.openBrowser(url);
		}
		else
		{
			final String project = CETourProject.getProjectName();
			// GeoScene builds always use "zh", other locales starting with "zh" use "zh-cn", and
			// the rest use the plain language code; a zh_TW locale thus looks for
			// CityEngine_Tour_zh-cn.pdf.
			String lang = Locale.getDefault().getLanguage();
			if (isGeoScene())
				lang = "zh";
			else if (lang.startsWith("zh"))
				lang = "zh-cn";

			IFile cetFile = WorkspaceResources.toIFile(project + "/scenes/doc/CityEngine_Tour_" + lang + ".pdf", false);
			if (cetFile == null || !cetFile.exists())
			{
				// When the localized PDF is missing, the English one is tried; if that has no
				// location either, nothing opens.
				cetFile = WorkspaceResources.toIFile(project + "/scenes/doc/CityEngine_Tour_" + DEFAULT_TUTO_LANGUAGE + ".pdf", false);
			}
			if (cetFile != null && cetFile.getLocation() != null)
			{
				Program.launch(cetFile.getLocation().toString());
			}
		}
	}
	
	private static boolean isGeoScene()
	{
		// Compares the product's productPrefix property case-insensitively; the same check sets
		// the "product" config value to gs or ce.
		return "Geoscene".equalsIgnoreCase(Platform.getProduct().getProperty("productPrefix"));
	}
	
	@Override
	public void forceSWTFocus(final Object param)
	{
		final String partId;
		// A param whose string form is "getstarted.html" selects the getting-started part; any
		// other value selects the welcome view.
		if("getstarted.html".equals(param.toString()))
		{
			partId = "com.talmetra.cityengine.welcomewizard.view.getStarted";
		}
		else
		{
			partId = "com.talmetra.cityengine.welcomewizard.welcomeView";
		}

		EPartService partService = (EPartService) WorkbenchUtilities.getService(null, EPartService.class);
		MPart part = partService.findPart(partId);
		// Focus is forced only when the part exists and its widget is an SWT Composite.
		if (part != null && part.getWidget() instanceof Composite)
			((Composite) part.getWidget()).forceFocus();
	}
}

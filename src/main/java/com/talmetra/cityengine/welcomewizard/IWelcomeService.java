/*
 * Methods reachable from the web pages over RPC; a recent scene's id is its position in the last
 * listing and is passed back to recentSceneClicked.
 */
package com.talmetra.cityengine.welcomewizard;

import com.esri.webview.ITranslationProvider;

import java.util.List;
import java.util.Map;

public interface IWelcomeService extends ITranslationProvider, IEventDispatcherService
{
	Map<String, String> getConfig();

	List<RecentSceneEntry> getRecentScenes();

	void recentSceneClicked(int id);

	void linkClicked(String name);

	class RecentSceneEntry
	{
		public int id;
		public String fileName;
		public String projectName;
		public String lastOpen;
	}
}

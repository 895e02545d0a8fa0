// Stands in for the maker's tutorials library: the tour project of the workspace.
package com.esri.tutorials;

public class CETourProject {
	public static String getProjectName() {
		return "CityEngine_Tour";
	}
}

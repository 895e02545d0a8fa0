// Stands in for CityEngine: the current scene.
package com.talmetra.cemodel;

public class CEModelProvider {
	private static final CEModelProvider DEFAULT = new CEModelProvider();
	private CEModel currentModel;

	public static CEModelProvider getDefault() {
		return DEFAULT;
	}

	public CEModel getCurrentModel() {
		return currentModel;
	}

	public void setCurrentModel(CEModel model) {
		currentModel = model;
		System.out.println("Current scene: " + model.sceneFile);
	}
}

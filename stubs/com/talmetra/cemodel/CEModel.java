// Stands in for CityEngine: a scene.
package com.talmetra.cemodel;

import java.io.File;

public class CEModel {
	public final File sceneFile;

	public CEModel(File sceneFile) {
		this.sceneFile = sceneFile;
	}
}

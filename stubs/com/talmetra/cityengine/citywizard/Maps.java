// Stands in for CityEngine: the terrain maps of its city wizard.
package com.talmetra.cityengine.citywizard;

import org.corebounce.adapters.AdaptableHelper;
import org.corebounce.caf.AdaptableField;

public class Maps {
	@AdaptableField(name = "Heightmap", prefix = "10")
	String heightmap;
	@AdaptableField(name = "Obstacle Map", prefix = "11")
	String obstacleMap;
	@AdaptableField(name = "Textured", prefix = "12")
	boolean textured = true;

	/** The host sets up its map layers here; the stand-in has none to set up. */
	public void configure(AdaptableHelper helper, String group, boolean initFromTemplates) {
	}

	/** Points the map fields at the host's template maps. */
	public void copyTempaltesToTempAndInitFields(AdaptableHelper helper, String group) {
		heightmap = "maps/heightmap.png";
		obstacleMap = "maps/obstacle.png";
	}

	@Override
	public String toString() {
		return "heightmap=" + heightmap + ", obstacle map=" + obstacleMap + ", textured=" + textured;
	}
}

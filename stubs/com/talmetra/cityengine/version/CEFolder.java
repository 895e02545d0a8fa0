// Stands in for CityEngine: the folders of a CityEngine project.
package com.talmetra.cityengine.version;

public enum CEFolder {
	SCENES;

	@Override
	public String toString() {
		return name().toLowerCase();
	}
}

// Stands in for CityEngine: its version.
package com.talmetra.cityengine.version;

public class Version {
	public static final String VERSION = "2026.1";
}

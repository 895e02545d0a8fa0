// Stands in for the maker's RCP toolkit: plug-in ids.
package org.corebounce.rcp;

public class IDUtilities {
	/** The plug-in id: the package of the plug-in's class. */
	public static String id(Class<?> cls) {
		return cls.getPackageName();
	}
}

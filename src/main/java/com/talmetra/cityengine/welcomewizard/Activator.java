package com.talmetra.cityengine.welcomewizard;

import org.corebounce.rcp.IDUtilities;
import org.corebounce.rcp.Log;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in activator; the most recently constructed instance becomes the shared one.
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String ID = IDUtilities.id(Activator.class);

	// The shared instance
	private static Activator plugin;

	public Log log;
	
	/**
	 * The constructor
	 */
	public Activator() {
		log = Log.get(this);
		setPlugin(this);
	}

	private static void setPlugin(Activator activator) {
		plugin = activator;
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		// A call before the framework constructs the plug-in prints a notice and creates an
		// instance here, so callers never get null.
		if (plugin == null) {
			System.err.println(Activator.class.getName() + ".getDefault called before plugin initialization."); //$NON-NLS-1$
			setPlugin(new Activator());
		}
		return plugin;
	}
	
}

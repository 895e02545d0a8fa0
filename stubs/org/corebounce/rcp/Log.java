// Stands in for the maker's RCP toolkit: a plug-in's log over java.util.logging.
package org.corebounce.rcp;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
	private final Logger logger;

	private Log(Object owner) {
		logger = Logger.getLogger(owner.getClass().getName());
	}

	public static Log get(Object owner) {
		return new Log(owner);
	}

	public void warning(Throwable t) {
		logger.log(Level.WARNING, t.getMessage(), t);
	}
}

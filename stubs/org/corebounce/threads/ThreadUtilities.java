// Stands in for the maker's thread toolkit: one shared pool of daemon threads.
package org.corebounce.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtilities {
	private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "default-executor");
		t.setDaemon(true);
		return t;
	});

	public static ExecutorService getDefaultExecutorService() {
		return POOL;
	}
}

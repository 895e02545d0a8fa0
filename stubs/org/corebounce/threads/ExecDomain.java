// Stands in for the maker's thread toolkit: the SWT display thread as a place to run tasks.
package org.corebounce.threads;

import org.eclipse.swt.widgets.Display;

public enum ExecDomain {
	SWT;

	public void schedule(Runnable task, Exec exec) {
		if (exec == Exec.SYNC)
			Display.getDefault().syncExec(task);
		else
			Display.getDefault().asyncExec(task);
	}
}

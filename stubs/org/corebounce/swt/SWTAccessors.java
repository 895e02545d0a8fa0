// Stands in for the maker's SWT toolkit: widget kinds.
package org.corebounce.swt;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;

public class SWTAccessors {
	public static boolean isCombo(Control control) {
		return control instanceof Combo || control instanceof CCombo;
	}
}

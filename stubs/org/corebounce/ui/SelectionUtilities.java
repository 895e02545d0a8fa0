// Stands in for the maker's UI toolkit: selection helpers.
package org.corebounce.ui;

import org.eclipse.jface.viewers.IStructuredSelection;

public class SelectionUtilities {
	/** The selection's first element when it is of type, else null; the selection may be null. */
	public static <T> T firstElement(IStructuredSelection selection, Class<T> type) {
		Object first = selection == null ? null : selection.getFirstElement();
		return type.isInstance(first) ? type.cast(first) : null;
	}
}

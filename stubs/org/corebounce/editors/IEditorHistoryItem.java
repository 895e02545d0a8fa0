// Stands in for the maker's editor toolkit: one editor opened lately.
package org.corebounce.editors;

import org.eclipse.ui.IEditorInput;

public interface IEditorHistoryItem {
	IEditorInput getInput();

	long getLastOpenTime();

	void openEditor();
}

// Stands in for the maker's editor toolkit: the editors opened lately.
package org.corebounce.editors;

import java.util.List;

public interface IEditorHistoryService {
	/** Newest first. */
	List<IEditorHistoryItem> getHistory();
}

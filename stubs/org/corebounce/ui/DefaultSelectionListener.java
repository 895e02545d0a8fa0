// Stands in for the maker's UI toolkit: a selection listener that ignores what it does not override.
package org.corebounce.ui;

import org.eclipse.swt.events.SelectionAdapter;

public class DefaultSelectionListener extends SelectionAdapter {
}

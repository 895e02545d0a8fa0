// Stands in for the maker's application framework: an adapter of a text value.
package org.corebounce.adapters;

import org.corebounce.caf.AbstractAdapter;

public abstract class StringAdapter extends AbstractAdapter<String> {
}

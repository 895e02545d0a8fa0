// Stands in for the maker's application framework: a field whose adapter can be replaced.
package org.corebounce.caf;

import java.lang.reflect.Field;

public class MutableFieldInfo extends FieldInfo {
	public MutableFieldInfo(AdaptableField annotation, Field field, Object owner, String group) {
		super(annotation, field, owner, group);
	}

	public void setAdapter(AbstractAdapter<?> adapter) {
		this.adapter = adapter;
	}
}

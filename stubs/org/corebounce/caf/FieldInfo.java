// Stands in for the maker's application framework: one @AdaptableField of an object, its adapter and input.
package org.corebounce.caf;

import java.lang.reflect.Field;

public class FieldInfo {
	public final String name;
	public final String prefix;
	public final String group;
	public final Class<?> type;
	protected AbstractAdapter<?> adapter;
	/** Set by the input's factory: writes the input to the model, shows the model in the input. */
	public Runnable commit = () -> {}, update = () -> {};

	public FieldInfo(AdaptableField annotation, Field field, Object owner, String group) {
		name = annotation.name();
		prefix = annotation.prefix();
		this.group = group;
		type = field.getType();
		field.setAccessible(true);
		adapter = new AbstractAdapter<Object>() {
			@Override
			protected Object getFromModel() {
				try {
					return field.get(owner);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}

			@Override
			protected void setModelTo(Object modelValue) {
				try {
					field.set(owner, modelValue);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}

	@SuppressWarnings("unchecked")
	public AbstractAdapter<Object> getAdapter() {
		return (AbstractAdapter<Object>) adapter;
	}
}

// Stands in for the maker's application framework: reads and writes one value of a model.
package org.corebounce.caf;

public abstract class AbstractAdapter<T> {
	protected abstract T getFromModel();

	protected abstract void setModelTo(T modelValue);

	public T get() {
		return getFromModel();
	}

	public void set(T modelValue) {
		setModelTo(modelValue);
	}
}

// Stands in for the maker's application framework: an object whose fields get inputs.
package org.corebounce.caf;

public interface IAdaptableObject {
	FieldInfo[] getFieldInfos();
}

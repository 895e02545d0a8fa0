// Stands in for the maker's application framework: the @AdaptableField fields of an object, ordered by prefix.
package org.corebounce.adapters;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.corebounce.caf.AbstractAdapter;
import org.corebounce.caf.AdaptableField;
import org.corebounce.caf.FieldInfo;
import org.corebounce.caf.MutableFieldInfo;

public class AdaptableHelper {
	private final List<FieldInfo> infos = new ArrayList<>();
	private String label;

	public AdaptableHelper(Object owner) {
		label = owner.getClass().getSimpleName();
		add(owner, owner, null);
	}

	/** Adds the fields of another object, shown under group. */
	public void add(Object other, Object owner, String group) {
		for (Class<?> cls = other.getClass(); cls != null; cls = cls.getSuperclass())
			for (Field field : cls.getDeclaredFields()) {
				AdaptableField annotation = field.getAnnotation(AdaptableField.class);
				if (annotation != null)
					infos.add(new MutableFieldInfo(annotation, field, other, group));
			}
		infos.sort(Comparator.comparing(info -> info.prefix));
	}

	public FieldInfo getFieldInfo(String name) {
		return infos.stream().filter(info -> info.name.equals(name)).findFirst().orElse(null);
	}

	public FieldInfo[] getFieldInfos() {
		return infos.toArray(new FieldInfo[0]);
	}

	public void updateAll() {
		infos.forEach(info -> info.update.run());
	}

	public String getLabel() {
		return label;
	}

	public AbstractAdapter<String> getLabelAdapter() {
		return new StringAdapter() {
			@Override
			protected String getFromModel() {
				return label;
			}

			@Override
			protected void setModelTo(String modelValue) {
				label = modelValue;
			}
		};
	}
}

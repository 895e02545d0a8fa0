// Stands in for the maker's application framework: a label and an input for each field of an object.
package org.corebounce.adapters;

import org.corebounce.caf.AbstractAdapter;
import org.corebounce.caf.FieldInfo;
import org.corebounce.caf.IAdaptableObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ObjectAdapterFactory {
	/** Text for a String, Combo for an enum, check box for a boolean; edits reach the model as they are made. */
	public static void createInputFields(Composite parent, IAdaptableObject obj) {
		String group = null;
		for (FieldInfo info : obj.getFieldInfos()) {
			if (info.group != null && !info.group.equals(group)) {
				group = info.group;
				Label heading = new Label(parent, SWT.NONE);
				heading.setText(group);
				heading.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			}
			new Label(parent, SWT.NONE).setText(info.name + ":");
			AbstractAdapter<Object> adapter = info.getAdapter();
			Control input;
			if (info.type == boolean.class) {
				Button check = new Button(parent, SWT.CHECK);
				info.update = () -> check.setSelection((Boolean) adapter.get());
				info.commit = () -> adapter.set(check.getSelection());
				input = check;
			} else if (info.type.isEnum()) {
				Combo combo = new Combo(parent, SWT.READ_ONLY);
				Object[] values = info.type.getEnumConstants();
				for (Object value : values)
					combo.add(localized(value));
				info.update = () -> combo.select(((Enum<?>) adapter.get()).ordinal());
				info.commit = () -> adapter.set(values[combo.getSelectionIndex()]);
				input = combo;
			} else {
				Text text = new Text(parent, SWT.BORDER);
				info.update = () -> text.setText(String.valueOf(adapter.get()));
				info.commit = () -> adapter.set(text.getText());
				input = text;
			}
			info.update.run();
			input.addListener(input instanceof Text ? SWT.Modify : SWT.Selection, e -> info.commit.run());
			input.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		}
	}

	private static String localized(Object value) {
		try {
			return (String) value.getClass().getMethod("toLocalizedString").invoke(value);
		} catch (ReflectiveOperationException e) {
			return value.toString();
		}
	}
}

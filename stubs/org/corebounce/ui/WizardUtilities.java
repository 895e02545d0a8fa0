// Stands in for the maker's UI toolkit: wizard helpers.
package org.corebounce.ui;

import org.corebounce.caf.FieldInfo;
import org.corebounce.caf.IAdaptableObject;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;

public class WizardUtilities {
	/** Writes every input of the wizard's pages back through its adapter. */
	public static void commitFields(IWizard wizard) {
		for (IWizardPage page : wizard.getPages())
			if (page instanceof IAdaptableObject)
				for (FieldInfo info : ((IAdaptableObject) page).getFieldInfos())
					info.commit.run();
	}

	/** Spans the 3 columns of a page. */
	public static GridData rowLayoutData() {
		return new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
	}
}

// Stands in for CityEngine: the rule templates of its wizards.
package com.talmetra.cityengine.citywizard;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ChooseRulesWizardPage {
	private static final String[] TEMPLATES = { "Modern Buildings", "International City", "Low-Poly Blocks" };

	/** A radio button per rule template, the first selected; setter gets the selected one. */
	public static void createRuleButtons(Composite parent, List<WizardRuleFile> rules, IRuleFileSetter setter) {
		for (String name : TEMPLATES) {
			WizardRuleFile rule = new WizardRuleFile(name, "rules/" + name.replaceAll("\\W+", "_") + ".cga");
			rules.add(rule);
			Button radio = new Button(parent, SWT.RADIO);
			radio.setText(name);
			radio.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			radio.addListener(SWT.Selection, e -> {
				if (radio.getSelection())
					setter.setRuleFile(rule);
			});
			if (rules.size() == 1) {
				radio.setSelection(true);
				setter.setRuleFile(rule);
			}
		}
	}
}

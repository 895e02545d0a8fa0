// Stands in for CityEngine: a rule template of its wizards.
package com.talmetra.cityengine.citywizard;

public class WizardRuleFile {
	public final String name;
	public final String path;

	public WizardRuleFile(String name, String path) {
		this.name = name;
		this.path = path;
	}

	@Override
	public String toString() {
		return path;
	}
}

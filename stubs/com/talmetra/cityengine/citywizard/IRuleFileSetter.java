// Stands in for CityEngine: who takes the rule template chosen in its wizards.
package com.talmetra.cityengine.citywizard;

public interface IRuleFileSetter {
	void setRuleFile(WizardRuleFile rule);
}

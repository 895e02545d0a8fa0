/*
 * Wizard page for choosing the rule file that styles the generated city. createContent shows the
 * intro text, rebuilds the rule buttons through ChooseRulesWizardPage into the rules list, creates
 * the adapter input fields and adds a closing welcome text. The chosen rule comes in through the
 * IRuleFileSetter callback setRuleFile and is read back with getRuleFile.
 */
package com.talmetra.cityengine.welcomewizard.page;

import com.talmetra.cityengine.citywizard.ChooseRulesWizardPage;
import com.talmetra.cityengine.citywizard.IRuleFileSetter;
import com.talmetra.cityengine.citywizard.WizardRuleFile;
import com.talmetra.cityengine.welcomewizard.I18N;

import java.util.ArrayList;
import java.util.List;

import org.corebounce.adapters.ObjectAdapterFactory;
import org.eclipse.swt.widgets.Composite;

public class Rules extends AbstractGeneration implements
															IRuleFileSetter
{
	public static String NAME = I18N.RULES.value();
	public static String SHORT_NAME = I18N.RULES.value();

	private List<WizardRuleFile> rules = new ArrayList<WizardRuleFile>();
	/**
	 * Null until setRuleFile is called.
	 */
	private WizardRuleFile ruleFile;

	public Rules() {
		super(NAME, I18N.SELECT_THE_BUILDING_AND_STREET_STYLE_OF_YOUR_CITY.value());
	}

	@Override
	public void createContent(Composite parent) {
		addText(
				I18N.FORM_P_THE_FULL_POWER_OF_PROCEDURAL_MODELING_IS_UNLEASHED_WITH_CGA_RULES_RULES_GENERATE_B_MODELS_B_FROM_SHAPES_THESE_CAN_BE_MANIPULATED_INTERACTIVELY_IN_THE_B_INSPECTOR_B_THE_FOLLOWING_TEMPLATES_WILL_CREATE_LOW_POLY_MODELS_FOR_MORE_SOPHISTICATED_RULES_PLEASE_DOWNLOAD_OUR_EXAMPLES_AND_TUTORIAL_PROJECTS_P_FORM
						.value(),
				2);
		// Cleared first, so a repeated build starts from an empty list instead of adding to the
		// old entries.
		rules.clear();
		ChooseRulesWizardPage.createRuleButtons(parent, rules, this);

		ObjectAdapterFactory.createInputFields(parent, this);
		addText(I18N.FORM_P_WELCOME_TO_THE_WORLD_OF_PROCEDURAL_MODELING_P_FORM.value(), 2);
	}

	@Override
	public void setRuleFile(WizardRuleFile rule) {
		this.ruleFile = rule;
	}

	public WizardRuleFile getRuleFile() {
		return ruleFile;
	}

	@Override
	public String getShortTitle() {
		return SHORT_NAME;
	}

}

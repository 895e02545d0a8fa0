/*
 * A wizard page that offers street-growing presets as radio buttons, plus a city size, and turns
 * the chosen preset into algorithm commands. createContent builds the controls. Under a
 * SceneWizard it first adds input fields for this object and then puts the radios inside a titled
 * group. The first preset starts selected, and each radio's listener overwrites creationPreset, so
 * getCommands uses the last one clicked. getCommands depends on createContent having run, because
 * creationPreset has no initial value.
 */
package com.talmetra.cityengine.welcomewizard.page;

import com.talmetra.cestreet.wizards.StreetCreationPreset;
import com.talmetra.ceui.commands.CEAlgoCommand;
import com.talmetra.cityengine.welcomewizard.I18N;
import com.talmetra.cityengine.welcomewizard.SceneWizard;

import java.util.Collection;
import java.util.LinkedList;

import org.corebounce.adapters.ObjectAdapterFactory;
import org.corebounce.caf.AdaptableField;
import org.corebounce.caf.I18Ncaf;
import org.corebounce.ui.DefaultSelectionListener;
import org.corebounce.ui.Managed;
import org.corebounce.ui.WizardUtilities;
import org.corebounce.util.Version;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class StreetCreation extends AbstractGeneration {

	public static String NAME = I18N.STREET_GRAPH.value();
	public static String SHORT_NAME = I18N.STREET_GRAPH.value();

	protected static final String F_SIZE = "City Size";

	public enum CitySize {

		Small(1000, I18N.RECOMMENDED_FOR_NOTEBOOK),
		Medium(2000, I18N.RECOMMENDED_FOR_DESKTOP),
		Huge(10000, I18N.RECOMMENDED_FOR_HIGHEND_WORKSTATION);

		/**
		 * On 32-bit runtimes, sizes above this cap are reduced: Huge's 10000 streets becomes 4000,
		 * and both descriptions are replaced by the limitation notice.
		 */
		private static final int SIZE_LIMIT_32_BIT = 4000;

		private int numberOfStreets;
		private String desc;
		private String ldesc;

		private CitySize(int numberOfStreets, I18N text) {
			if (Version.getWordSize() == 32 && numberOfStreets > SIZE_LIMIT_32_BIT) {
				this.numberOfStreets = SIZE_LIMIT_32_BIT;
				desc = I18N.LIMITED_TO_MEDIUM_DUE_TO_32_BIT_VERSION.value();
				ldesc = desc;
			} else {
				this.numberOfStreets = numberOfStreets;
				desc = I18Ncaf.value(text);
				ldesc = text.value();
			}
		}

		public int getNumberOfStreets() {
			return numberOfStreets;
		}

		/**
		 * Uses desc, which comes from I18Ncaf, while toLocalizedString also translates the
		 * constant name and uses ldesc.
		 */
		public String toString() {
			return name() + " (" + desc + ")";
		}
		
		public String toLocalizedString() 
		{
			return I18Ncaf.t(name()) + " (" + ldesc + ")";
		}
	}

	StreetCreationPreset creationPreset;
	/**
	 * The prefix and name mark this field for the input fields built by
	 * ObjectAdapterFactory.createInputFields in createContent.
	 */
	@AdaptableField(prefix="01", name = F_SIZE)
	CitySize citySize = CitySize.Small;

	public StreetCreation() {
		super(NAME, I18N.GROW_A_STREET_GRAPH_FOR_YOUR_CITY.value());
	}

	public void createContent(Composite parent) {

		addText(I18N.FORM_P_AppName_APP_NAME_INCLUDES_POWERFUL_TOOLS_FOR_EDITING_STREET_NETWORKS_AND_AUTOMATIC_STREET_GROWING_BELOW_IS_A_SELECTION_OF_GROW_TEMPLATES_THAT_YOU_CAN_DIRECTLY_APPLY_AND_WHICH_WILL_CREATE_A_B_GRAPH_LAYER_B_ALTERNATIVELY_A_GRAPH_LAYER_CAN_BE_IMPORTED_FROM_REAL_WORLD_SOURCES_SUCH_AS_OPENSTREETMAP_P_FORM.value("CityEngine"), 2);

		if (getWizard() instanceof SceneWizard) {
			ObjectAdapterFactory.createInputFields(parent, this);

			// Reassigning parent makes every radio below land in the group rather than directly on
			// the caller's composite.
			parent = new Group(parent, SWT.NONE);
			((Group) parent).setText(I18N.CITY_LAYOUT.value());
			parent.setLayoutData(WizardUtilities.rowLayoutData());
			parent.setLayout(new GridLayout(3, false));
		}

		boolean set = false;
		int counter = 0;

		for (final StreetCreationPreset preset : StreetCreationPreset.PRESETS) {
			Managed radio = new Managed(new Button(parent, SWT.RADIO));
			((Button) radio.get()).setLayoutData(new GridData(SWT.FILL, SWT.DEFAULT, true, false, counter % 2 == 0 ? 2 : 1, 1));

			((Button) radio.get()).setText(preset.getLabel());
			((Button) radio.get()).setBackground(parent.getBackground());
			((Button) radio.get()).setImage(preset.getIcon());

			radio.addSelectionListener(new DefaultSelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					creationPreset = preset;
				}
			});

			// Only the first preset is preselected, which keeps creationPreset non-null even if
			// the user never clicks.
			if (set == false) {
				((Button) radio.get()).setSelection(true);
				creationPreset = preset;
				set = true;
			}
			++counter;
		}
	}

	public Collection<CEAlgoCommand<?,?>> getCommands(int numberOfStreets)
	{
		LinkedList<CEAlgoCommand<?,?>> newCommands = new LinkedList<CEAlgoCommand<?,?>>();
		// The preset appends its own commands to the fresh list, using the given street count.
		creationPreset.addCommands(newCommands, numberOfStreets);			
		return newCommands;
	}

	public String getShortTitle() {
		return SHORT_NAME;
	}

	/**
	 * This count already includes the 32-bit cap applied in the CitySize constructor.
	 */
	public int getNumberOfStreets() {
		return citySize.getNumberOfStreets();
	}
}

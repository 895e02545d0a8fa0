// Stands in for CityEngine: its street layout presets.
package com.talmetra.cestreet.wizards;

import com.talmetra.ceui.commands.CEAlgoCommand;

import java.util.Collection;

import org.eclipse.swt.graphics.Image;

public class StreetCreationPreset {
	public static final StreetCreationPreset[] PRESETS = { new StreetCreationPreset("Organic"), new StreetCreationPreset("Raster"), new StreetCreationPreset("Radial") };

	private final String label;

	private StreetCreationPreset(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/** The stand-in has no preset icons. */
	public Image getIcon() {
		return null;
	}

	public void addCommands(Collection<CEAlgoCommand<?, ?>> commands, int streets) {
		commands.add(new CEAlgoCommand<>("Grow " + streets + " streets, " + label + " pattern"));
	}
}

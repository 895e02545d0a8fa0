// Stands in for CityEngine: a command of its street and shape algorithms.
package com.talmetra.ceui.commands;

public class CEAlgoCommand<I, O> {
	private final String description;

	public CEAlgoCommand(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return description;
	}
}

/*
 * Wizard page base that records in wasVisible whether the page has ever been shown; once
 * setVisible(true) sets it, it never resets.
 */
package com.talmetra.cityengine.welcomewizard.page;

public abstract class AbstractGeneration extends AbstractPage 
{
	protected boolean wasVisible;

	public AbstractGeneration(String pageName, String description) {
		super(pageName, description);
	}

	@Override
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		wasVisible |= visible;
	}
}

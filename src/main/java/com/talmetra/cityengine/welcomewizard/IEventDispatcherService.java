/*
 * RPC entry exposed through IWelcomeService that asks for native SWT focus.
 */
package com.talmetra.cityengine.welcomewizard;

public interface IEventDispatcherService
{
	void forceSWTFocus(Object obj);
}

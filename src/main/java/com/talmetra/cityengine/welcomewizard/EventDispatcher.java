/*
 * Forwards keyboard and focus events from the browser widget to the page's script over an RPC
 * connection, so that Tab, Shift+Tab, Enter and focus changes reach the web content. setBrowser
 * registers this object as a listener, and setRPCConnection supplies the channel; until a
 * connection is set, every event is dropped.
 */
package com.talmetra.cityengine.welcomewizard;

import com.esri.swtchr.IBrowser;
import com.esri.webview.RpcConnection;

import java.io.IOException;

import org.corebounce.threads.ThreadUtilities;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

/**
 * Receive key- and focus-events and forward the relevant ones to the browser client.
 */
public class EventDispatcher implements FocusListener, KeyListener
{
	private RpcConnection rpcConnection;

	public void keyPressed(KeyEvent e)
	{
		if (e.keyCode == SWT.TAB)
		{
			// Shift held gives -1 to move focus backward; otherwise 1 moves it forward.
			final int direction = ((e.stateMask & SWT.SHIFT) == 0) ? 1 : -1;
			rpcExecuteInBrowser("eventdispatcher.traverse", direction);
		}
		else if (e.keyCode == SWT.CR)
			rpcExecuteInBrowser("eventdispatcher.onEnter");
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public void focusGained(FocusEvent e)
	{
		rpcExecuteInBrowser("eventdispatcher.initFocus");
	}

	public void focusLost(FocusEvent e)
	{
		rpcExecuteInBrowser("eventdispatcher.deleteFocus");
	}

	public void setBrowser(IBrowser browser)
	{
		browser.getWidget().addFocusListener(this);
		browser.getWidget().addKeyListener(this);
	}

	/**
	 * Hands the call to the shared executor so the SWT listener returns without waiting for the
	 * RPC; an IOException is only logged as a warning.
	 */
	private void rpcExecuteInBrowser(final String method, final Object... args)
	{
		if (rpcConnection != null)
		{
			ThreadUtilities.getDefaultExecutorService().execute(() ->
			{
				try
				{
					rpcConnection.callNoResult(method, args);
				}
				catch (IOException ex)
				{
					Activator.getDefault().log.warning(ex);
				}
			});
		}
	}

	public void setRPCConnection(RpcConnection rpcConnection)
	{
		this.rpcConnection = rpcConnection;
	}
}

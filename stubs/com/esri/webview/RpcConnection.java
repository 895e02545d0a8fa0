// Stands in for the maker's web-view library: calls between the page's script and Java, in JSON.
package com.esri.webview;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;

public class RpcConnection {
	private static final Gson GSON = new Gson();
	private final Browser browser;

	public RpcConnection(Browser browser) {
		this.browser = browser;
	}

	/**
	 * Lets the page call every method of type as rpcCall(name, argumentsAsJson), which answers the result as JSON.
	 * A method without result runs after the call returns, so that it may open a dialog.
	 */
	public <T> void setInterface(Class<T> type, T impl) {
		new BrowserFunction(browser, "rpcCall") {
			@Override
			public Object function(Object[] arguments) {
				Method method = Arrays.stream(type.getMethods()).filter(m -> m.getName().equals(arguments[0])).findFirst().get();
				JsonArray json = GSON.fromJson((String) arguments[1], JsonArray.class);
				Object[] args = new Object[method.getParameterCount()];
				for (int i = 0; i < args.length; i++)
					args[i] = GSON.fromJson(json.get(i), method.getGenericParameterTypes()[i]);
				if (method.getReturnType() == void.class) {
					browser.getDisplay().asyncExec(() -> invoke(method, impl, args));
					return null;
				}
				return GSON.toJson(invoke(method, impl, args));
			}
		};
	}

	private static Object invoke(Method method, Object impl, Object[] args) {
		try {
			return method.invoke(impl, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs method(args) in the page; IOException when the page is gone. */
	public void callNoResult(String method, Object... args) throws IOException {
		String call = method + "(" + Arrays.stream(args).map(GSON::toJson).collect(Collectors.joining(",")) + ")";
		if (browser.isDisposed())
			throw new IOException("The page is gone: " + call);
		browser.getDisplay().syncExec(() -> {
			if (!browser.isDisposed())
				browser.execute(call);
		});
	}
}

// Stands in for the maker's utilities: facts of the running JVM.
package org.corebounce.util;

public class Version {
	/** 32 or 64: the word size of this JVM. */
	public static int getWordSize() {
		return "32".equals(System.getProperty("sun.arch.data.model")) ? 32 : 64;
	}
}

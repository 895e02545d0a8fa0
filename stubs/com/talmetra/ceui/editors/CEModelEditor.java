// Stands in for CityEngine: its scene editor; the stand-in host opens none.
package com.talmetra.ceui.editors;

public class CEModelEditor {
	public static CEModelEditor getCurrentCEEditor() {
		return null;
	}
}

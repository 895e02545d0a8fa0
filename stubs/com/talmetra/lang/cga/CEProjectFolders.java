// Stands in for CityEngine: the folders of the project of a scene editor.
package com.talmetra.lang.cga;

import com.talmetra.ceui.editors.CEModelEditor;
import com.talmetra.cityengine.version.CEFolder;

import org.eclipse.core.resources.IContainer;

public class CEProjectFolders {
	/** The folder of the editor's project; the stand-in host opens no editor, so there is none. */
	public static IContainer getContainer(CEFolder folder, CEModelEditor editor, boolean create) {
		return null;
	}
}

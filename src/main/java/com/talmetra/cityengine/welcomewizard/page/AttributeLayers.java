/*
 * Wizard page for the terrain step that collects a scene name and the map layer settings held in a
 * Maps object. createContent creates the Maps object once and registers it with the helper under
 * the Terrain field. It then adds the explanatory text, binds the Scene Name field to sceneName
 * through a string adapter and creates the input fields. init chooses the target folder, and
 * isPageComplete holds the wizard back until the scene name passes validate. The wizard reads the
 * results through getSceneContainer, getMaps and getSceneName.
 */
package com.talmetra.cityengine.welcomewizard.page;

import com.esri.zrh.util.filesystem.Paths;
import com.talmetra.ceui.editors.CEModelEditor;
import com.talmetra.cityengine.citywizard.Maps;
import com.talmetra.cityengine.version.CEFolder;
import com.talmetra.cityengine.welcomewizard.I18N;
import com.talmetra.lang.cga.CEProjectFolders;

import org.corebounce.adapters.ObjectAdapterFactory;
import org.corebounce.adapters.StringAdapter;
import org.corebounce.caf.AdaptableField;
import org.corebounce.caf.MutableFieldInfo;
import org.corebounce.io.WorkspaceResources;
import org.corebounce.ui.SelectionUtilities;
import org.corebounce.util.TextUtilities;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

public class AttributeLayers extends AbstractGeneration
{
	/**
	 * NAME and SHORT_NAME both resolve to the same localized text.
	 */
	public static String NAME = I18N.TERRAIN.value();
	public static String SHORT_NAME = I18N.TERRAIN.value();
	public static String DEFAULT_SCENE_NAME = I18N.MY_CITY.value();

	protected static final String F_SCENE = "Scene Name";
	protected static final String F_TERRAIN = "Terrain";

	/**
	 * Exposed as the Scene Name field; addSceneNameAdapter attaches its adapter.
	 */
	@AdaptableField(name = F_SCENE, prefix = "00")
	String sceneName = DEFAULT_SCENE_NAME;

	/**
	 * Full workspace path of the folder for the scene, set by init; null when no folder was found.
	 */
	String container;
	private Maps maps;

	private boolean initFromTemplates;

	public AttributeLayers(boolean initMapsFromTemplates) {
		super(NAME, I18N.SETUP_THE_TERRAIN_OF_YOUR_CITY.value());
		this.initFromTemplates = initMapsFromTemplates;
	}

	@Override
	public void createContent(Composite parent) {
		// Guarded so that building the content again reuses the existing Maps and its fields.
		if (maps == null) {
			maps = new Maps();
			// Maps is registered with the helper under F_TERRAIN first, then configured and
			// initialised through the same helper and field name.
			helper.add(maps, this, F_TERRAIN);
			maps.configure(helper, F_TERRAIN, initFromTemplates);
			maps.copyTempaltesToTempAndInitFields(helper, F_TERRAIN);
		}

		addText(
				I18N.FORM_P_THE_GLOBAL_APPEARANCE_OF_YOUR_CITY_CAN_BE_EASILY_CONTROLLED_BY_MAPS_WHICH_ARE_CALLED_B_MAP_LAYERS_B_IN_AppName_APP_NAME_THIS_STEP_CREATES_MAP_LAYERS_BASED_ON_THE_SELECTED_IMAGES_BELOW_P_P_THE_HEIGHTMAP_IS_A_GRAYSCALE_IMAGE_ENCODING_THE_ELEVATION_OF_THE_TERRAIN_WHICH_OPTIONALLY_CAN_BE_BE_TEXTURED_OBSTACLE_MAPS_ARE_USED_TO_LIMIT_STREET_GENERATION_STREETS_WILL_AVOID_DARK_AREAS_P_P_P_FORM
						.value("CityEngine"), 2);
		// The adapter is attached before createInputFields builds the inputs.
		addSceneNameAdapter();

		ObjectAdapterFactory.createInputFields(parent, this);
	}

	private void addSceneNameAdapter() {
		// The cast relies on getFieldInfo returning a MutableFieldInfo for this field.
		MutableFieldInfo info = (MutableFieldInfo) getFieldInfo(F_SCENE);
		info.setAdapter(new StringAdapter() {
			@Override
			protected String getFromModel() {
				return sceneName;
			}

			@Override
			protected void setModelTo(String modelValue) {
				sceneName = modelValue;
				// Each edit makes the wizard recompute its buttons, so Next and Finish follow the
				// validity of the new name.
				getContainer().updateButtons();
			}
		});
	}

	/**
	 * Starts from the scenes folder of the current editor's project. A non-null selection then
	 * overrides it with its first container or, if it has none, the parent of its first resource.
	 */
	public void init(IStructuredSelection selection) {
		IContainer rc = CEProjectFolders.getContainer(CEFolder.SCENES, CEModelEditor.getCurrentCEEditor(), true);

		// Any non-null selection replaces the default, even one with no container; rc is then null
		// and the resource fallback below applies.
		if (selection != null) {
			rc = SelectionUtilities.firstElement(selection, IContainer.class);
		}

		if (rc == null) {
			IResource resource = SelectionUtilities.firstElement(selection, IResource.class);
			if (resource != null)
				rc = resource.getParent();
		}

		container = rc == null ? null : TextUtilities.toString(rc.getFullPath());
	}

	@Override
	public boolean isPageComplete() {
		if (!super.isPageComplete())
			return false;

		if (!validate())
			return false;

		return true;
	}

	/**
	 * Checks that the scene name, and the file name made by adding .cej, form a valid path under
	 * the workspace root, then sets or clears the page error message. Example: MyCity is checked
	 * together with MyCity.cej.
	 */
	public boolean validate() {
		String basePathName = WorkspaceResources.getWorkspaceRoot().getLocation().toString();

		if (!Paths.isValidPath(basePathName, sceneName, sceneName + ".cej")) {
			setErrorMessage(I18N.SCENE_NAME_IS_NOT_VALID.value());
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	public String getSceneContainer() {
		return container;
	}

	public Maps getMaps() {
		return maps;
	}

	public String getSceneName() {
		return sceneName;
	}

	@Override
	public String getShortTitle() {
		return SHORT_NAME;
	}
}

/*
 * A three-page wizard (attribute layers, streets, rules) that creates a new scene project from the
 * collected settings. Finish stays disabled while the attribute page fails validation.
 * performFinish commits the field values, picks a project name not yet used in the workspace, and
 * runs CreateScene in the wizard container with a progress monitor. init passes the workbench
 * selection to the attribute page before it is shown.
 */
package com.talmetra.cityengine.welcomewizard;

import com.talmetra.cityengine.citywizard.CreateScene;
import com.talmetra.cityengine.version.CEFolder;
import com.talmetra.cityengine.welcomewizard.page.AttributeLayers;
import com.talmetra.cityengine.welcomewizard.page.Rules;
import com.talmetra.cityengine.welcomewizard.page.StreetCreation;

import java.lang.reflect.InvocationTargetException;

import org.corebounce.io.WorkspaceResources;
import org.corebounce.ui.WizardUtilities;
import org.corebounce.util.TextUtilities;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class SceneWizard extends Wizard implements INewWizard
{
	private AttributeLayers attrPage;
	private StreetCreation streetPage;
	private Rules rulesPage;
	
	public SceneWizard()
	{
		addPage(attrPage = new AttributeLayers(false));
		addPage(streetPage = new StreetCreation());
		addPage(rulesPage = new Rules());
		
		setNeedsProgressMonitor(true);
	}

	@Override
	public boolean canFinish()
	{
		for (IWizardPage page : getPages())
		{
			// Only AttributeLayers pages are validated here; the other pages fall back to the base
			// rule that every page must report itself complete.
			if (page instanceof AttributeLayers && !((AttributeLayers) page).validate())
			{
				return false;
			}
		}
		return super.canFinish();
	}

	@Override
	public boolean performFinish()
	{
		WizardUtilities.commitFields(this);

		// The entered scene name is checked against every existing workspace project name, so the
		// new project does not collide with one.
		final String uniqueSceneName = TextUtilities.makeUniqueByNumber(attrPage.getSceneName(), toStrings(WorkspaceResources.getWorkspaceRoot().getProjects()), true);

		final CreateScene create = new CreateScene(
			getShell(),
			WorkspaceResources.getWorkspaceRoot().getLocation(),
			uniqueSceneName,
			attrPage.getSceneContainer() == null ? ('/' + uniqueSceneName + '/' + CEFolder.SCENES.toString()) : attrPage.getSceneContainer(),
			TextUtilities.ensureExtension(attrPage.getSceneName(), ".cej"),
			attrPage.getMaps(),
			streetPage.getCommands(streetPage.getNumberOfStreets()),
			rulesPage.getRuleFile()
		);
		try
		{
			// Runs forked and not cancelable; the runnable's exceptions arrive wrapped in
			// InvocationTargetException, whose cause message is shown, and returning false keeps
			// the wizard open.
			getContainer().run(true, false, create);
		}
		catch (InterruptedException e)
		{
			return false;
		}
		catch (InvocationTargetException e)
		{
			final Throwable t = e.getTargetException();
			MessageDialog.openError(getShell(), I18N.ERROR.value(), t.getMessage());
			return false;
		}
		return true;
	}

	static String[] toStrings(IProject[] iprojects)
	{
		String[] projects = new String[iprojects.length];
		for (int i = 0; i < iprojects.length; i++)
			projects[i] = iprojects[i].getName();
		return projects;
	}
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		attrPage.init(selection);
	}
}

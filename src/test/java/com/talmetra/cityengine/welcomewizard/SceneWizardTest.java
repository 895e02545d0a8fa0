/*
 * Drives the scene wizard inside CityEngineHost's wizard dialog, with the workspace pointed at a
 * temporary folder. Each test opens a non-blocking dialog in openWizard and closes it in
 * closeWizard, so the page controls exist while the test sets fields and calls performFinish or
 * canFinish itself. The tests cover what finishing writes, how the scene name gates finishing, and
 * how a failed creation is reported.
 */
package com.talmetra.cityengine.welcomewizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talmetra.cityengine.CityEngineHost;
import com.talmetra.cityengine.welcomewizard.page.AbstractPage;
import com.talmetra.cityengine.welcomewizard.page.StreetCreation.CitySize;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SceneWizardTest {
	@Rule
	public TemporaryFolder workspace = new TemporaryFolder();
	private SceneWizard wizard;
	private WizardDialog dialog;

	@Before
	public void openWizard() throws Exception {
		// Set before the host and wizard are made, so the scenes written by finishing land in the
		// temporary folder that the assertions read.
		System.setProperty("ce.workspace", workspace.getRoot().getPath());
		CityEngineHost.install();
		// Creates the SWT display on this thread before any shell or widget is made.
		Display.getDefault();
		wizard = new SceneWizard();
		wizard.init(null, StructuredSelection.EMPTY);
		dialog = new CityEngineHost.HostWizardDialog(null, wizard);
		// Without this, open would run the event loop until the dialog closed and the test would
		// never go on.
		dialog.setBlockOnOpen(false);
		dialog.open();
	}

	@After
	public void closeWizard() {
		dialog.close();
	}

	@Test
	public void finishCreatesTheSceneUnderAUniqueProject() throws Exception {
		AbstractPage streets = (AbstractPage) wizard.getPages()[1];
		// The size is set through the field's adapter, as the page's own control would; the scene
		// file read below shows Huge as 10000 streets.
		streets.getFieldInfo("City Size").getAdapter().set(CitySize.Huge);
		streets.updateAll();
		assertTrue(wizard.performFinish());
		// The second finish must not overwrite the first scene; it lands in a new project, My City
		// 2.
		assertTrue(wizard.performFinish());

		List<String> scene = Files.readAllLines(workspace.getRoot().toPath().resolve("My City/scenes/My City.cej"));
		assertEquals(List.of("streets: Grow 10000 streets, Organic pattern", "rules: rules/Modern_Buildings.cga"), scene.subList(1, 3));
		assertTrue(new File(workspace.getRoot(), "My City 2/scenes/My City.cej").exists());
	}

	@Test
	public void onlyAValidSceneNameLetsTheWizardFinish() {
		AbstractPage terrain = (AbstractPage) wizard.getPages()[0];
		// The scene name is taken to be the first Text among the page control's direct children.
		Text name = (Text) firstText((Composite) terrain.getControl());
		for (String invalid : new String[] { "", "a/b", "a:b" }) {
			name.setText(invalid);
			assertFalse(invalid, wizard.canFinish());
			assertEquals("Scene name is not valid", terrain.getErrorMessage());
		}
		name.setText("My Town");
		assertTrue(wizard.canFinish());
		assertNull(terrain.getErrorMessage());
	}

	@Test
	public void aFailureShowsTheErrorAndKeepsTheWizard() throws Exception {
		// A plain file named My City sits where the project folder would go, so creating the
		// scenes folder fails and the wizard's finish reports an error.
		workspace.newFile("My City");
		Display display = Display.getCurrent();
		// The error dialog is modal and would block performFinish, so this timer checks every 100
		// ms for a shell titled Error and closes it, rescheduling itself until one appears.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell shell : display.getShells())
					if (shell.getText().equals("Error")) {
						shell.close();
						return;
					}
				display.timerExec(100, this);
			}
		});
		assertFalse(wizard.performFinish());
	}

	/**
	 * Searches only direct children, not nested composites; returns null when there is no Text.
	 */
	private static Control firstText(Composite parent) {
		for (Control child : parent.getChildren())
			if (child instanceof Text)
				return child;
		return null;
	}
}

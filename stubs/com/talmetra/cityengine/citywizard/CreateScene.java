// Stands in for CityEngine: creates a scene file that records what the city wizard chose, and makes it the current scene.
package com.talmetra.cityengine.citywizard;

import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;
import com.talmetra.ceui.commands.CEAlgoCommand;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

public class CreateScene implements IRunnableWithProgress {
	private final File sceneFile;
	private final List<String> lines = new ArrayList<>();

	public CreateScene(Shell shell, IPath workspaceLocation, String sceneName, String container, String sceneFileName, Maps maps,
			Collection<CEAlgoCommand<?, ?>> commands, WizardRuleFile ruleFile) {
		sceneFile = new File(workspaceLocation.toFile(), container + "/" + sceneFileName);
		lines.add("maps: " + maps);
		for (CEAlgoCommand<?, ?> command : commands)
			lines.add("streets: " + command);
		lines.add("rules: " + ruleFile);
	}

	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException {
		monitor.beginTask(sceneFile.getName(), IProgressMonitor.UNKNOWN);
		try {
			Files.createDirectories(sceneFile.getParentFile().toPath());
			Files.write(sceneFile.toPath(), lines);
		} catch (IOException e) {
			throw new InvocationTargetException(new IOException("Cannot create the scene " + sceneFile + ": " + e.getMessage(), e));
		}
		CEModelProvider.getDefault().setCurrentModel(new CEModel(sceneFile));
		monitor.done();
	}
}

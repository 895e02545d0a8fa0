// Stands in for the maker's resource toolkit: the workspace, a folder (setting ce.workspace), as Eclipse resource handles.
package org.corebounce.io;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;

public class WorkspaceResources {
	private static File getWorkspaceFolder() {
		return new File(System.getProperty("ce.workspace", "workspace")).getAbsoluteFile();
	}

	public static IWorkspaceRoot getWorkspaceRoot() {
		getWorkspaceFolder().mkdirs();
		return resource(IWorkspaceRoot.class, getWorkspaceFolder());
	}

	/** The file at a workspace path; null where it does not exist, unless create. */
	public static IFile toIFile(String workspacePath, boolean create) {
		File file = new File(getWorkspaceFolder(), workspacePath);
		return create || file.exists() ? resource(IFile.class, file) : null;
	}

	/** A handle of type over a file or folder of the workspace, answering the members that the plug-in calls. */
	private static <T extends IResource> T resource(Class<T> type, File file) {
		File root = getWorkspaceFolder();
		String path = root.toPath().relativize(file.toPath()).toString();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName": return file.getName();
			case "exists": return file.exists();
			case "getLocation": return IPath.fromOSString(file.getPath());
			case "getFullPath": return IPath.fromOSString("/" + path);
			case "getParent": return resource(IContainer.class, file.getParentFile());
			case "getProject": return resource(IProject.class, new File(root, path.split("[/\\\\]")[0]));
			case "getProjects": return Arrays.stream(root.listFiles(File::isDirectory)).map(f -> resource(IProject.class, f)).toArray(IProject[]::new);
			// Two handles for one file are never equal here, unlike Eclipse resources, which
			// compare equal by type and full path.
			case "equals": return proxy == args[0];
			case "hashCode": return file.hashCode();
			case "toString": return path;
			default: throw new UnsupportedOperationException(method.getName());
			}
		}));
	}
}

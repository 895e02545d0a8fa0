// Stands in for the maker's SWT toolkit: a plug-in's images from the class path, cached.
package org.corebounce.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class ImageRegistry {
	private static final Map<String, ImageDescriptor> DESCRIPTORS = new HashMap<>();
	private static final Map<String, Image> IMAGES = new HashMap<>();

	public static ImageDescriptor getPluginImageDescriptor(String pluginId, String path) {
		return DESCRIPTORS.computeIfAbsent(path, p -> ImageDescriptor.createFromURL(ImageRegistry.class.getResource(p)));
	}

	public static Image getPluginImage(String pluginId, String path) {
		return IMAGES.computeIfAbsent(path, p -> getPluginImageDescriptor(pluginId, p).createImage());
	}
}

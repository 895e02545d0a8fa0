// Stands in for CityEngine, the host program: its product, window, part service, editor history, commands and wizard dialog.
package com.talmetra.cityengine;

import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;
import com.talmetra.cityengine.welcomewizard.Activator;
import com.talmetra.cityengine.welcomewizard.page.AbstractPage;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.corebounce.editors.IEditorHistoryItem;
import org.corebounce.editors.IEditorHistoryService;
import org.corebounce.io.WorkspaceResources;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.part.ViewPart;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CityEngineHost {
	private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
	private static final Map<String, Composite> PARTS = new HashMap<>();

	public static void main(String[] args) throws Exception {
		Shell shell = open();
		while (!shell.isDisposed())
			if (!shell.getDisplay().readAndDispatch())
				shell.getDisplay().sleep();
	}

	/** Installs the product, the plug-in and the services, and opens the window with a tab per view of plugin.xml. */
	public static Shell open() throws Exception {
		install();
		Shell shell = new Shell();
		shell.setText("CityEngine " + com.talmetra.cityengine.version.Version.VERSION);
		shell.setLayout(new FillLayout());
		CTabFolder tabs = new CTabFolder(shell, SWT.BORDER);
		for (Element view : elements("view")) {
			Composite part = new Composite(tabs, SWT.NONE);
			part.setLayout(new FillLayout());
			ViewPart viewPart = (ViewPart) create(view);
			viewPart.createPartControl(part);
			CTabItem item = new CTabItem(tabs, SWT.NONE);
			item.setText(view.getAttribute("name"));
			item.setControl(part);
			item.setData(viewPart);
			PARTS.put(view.getAttribute("id"), part);
		}
		tabs.addListener(SWT.Selection, e -> ((ViewPart) tabs.getSelection().getData()).setFocus());
		tabs.setSelection(0);
		shell.setSize(1000, 700);
		shell.open();
		((ViewPart) tabs.getItem(0).getData()).setFocus();
		return shell;
	}

	/** The product (its properties are the settings ce.NAME), the plug-in's Activator and the services. */
	public static void install() throws Exception {
		Field product = InternalPlatform.class.getDeclaredField("product");
		product.setAccessible(true);
		// This product answers only getProperty and throws UnsupportedOperationException for every
		// other method, unlike an Eclipse IProduct, which also answers getName, getId and the
		// rest.
		product.set(InternalPlatform.getDefault(), proxy(IProduct.class, Map.of("getProperty", a -> System.getProperty("ce." + a[0]))));
		new Activator();
		// The part service answers only findPart, and the parts it returns answer only getWidget;
		// any other member throws, unlike the Eclipse EPartService and MPart.
		SERVICES.put(EPartService.class, proxy(EPartService.class, Map.of("findPart", a -> PARTS.containsKey(a[0])
				? proxy(MPart.class, Map.of("getWidget", b -> PARTS.get(a[0]))) : null)));
		SERVICES.put(IEditorHistoryService.class, (IEditorHistoryService) CityEngineHost::history);
	}

	public static Object getService(Class<?> type) {
		return SERVICES.get(type);
	}

	/** Opens a new wizard of plugin.xml; any other new wizard is CityEngine's own, which makes a new current scene in the first project. */
	public static void executeCommand(String id, Map<String, String> parameters) {
		System.out.println("Command " + id + " " + parameters);
		if (!"org.eclipse.ui.newWizard".equals(id))
			return;
		for (Element wizard : elements("wizard"))
			if (wizard.getAttribute("id").equals(parameters.get("newWizardId"))) {
				INewWizard newWizard = (INewWizard) create(wizard);
				newWizard.init(null, StructuredSelection.EMPTY);
				new HostWizardDialog(Display.getDefault().getActiveShell(), newWizard).open();
				return;
			}
		IProject[] projects = WorkspaceResources.getWorkspaceRoot().getProjects();
		if (projects.length == 0)
			System.out.println("No project to hold a new scene");
		else
			CEModelProvider.getDefault().setCurrentModel(new CEModel(new File(projects[0].getLocation().toFile(), "scenes/untitled.cej")));
	}

	/** The workspace's scene files, newest first; opening one makes it the current scene. */
	private static List<IEditorHistoryItem> history() {
		Path root = WorkspaceResources.getWorkspaceRoot().getLocation().toPath();
		try (Stream<Path> files = Files.walk(root, 3)) {
			return files.filter(p -> p.toString().endsWith(".cej")).map(Path::toFile)
					.sorted(Comparator.comparingLong(File::lastModified).reversed()).map(scene -> new IEditorHistoryItem() {
						@Override
						public IEditorInput getInput() {
							return proxy(IFileEditorInput.class, Map.of("getName", a -> scene.getName(),
									"getFile", a -> WorkspaceResources.toIFile(root.relativize(scene.toPath()).toString(), false)));
						}

						@Override
						public long getLastOpenTime() {
							return scene.lastModified();
						}

						@Override
						public void openEditor() {
							scene.setLastModified(System.currentTimeMillis());
							CEModelProvider.getDefault().setCurrentModel(new CEModel(scene));
						}
					}).collect(Collectors.toList());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<Element> elements(String tag) {
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(CityEngineHost.class.getResourceAsStream("/plugin.xml")).getElementsByTagName(tag);
			List<Element> elements = new ArrayList<>();
			for (int i = 0; i < nodes.getLength(); i++)
				elements.add((Element) nodes.item(i));
			return elements;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Object create(Element element) {
		try {
			return Class.forName(element.getAttribute("class")).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An object of type answering only the named members. */
	private static <T> T proxy(Class<T> type, Map<String, Function<Object[], Object>> members) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (!members.containsKey(method.getName()))
				throw new UnsupportedOperationException(method.getName());
			return members.get(method.getName()).apply(args);
		}));
	}

	/** The host's wizard dialog: the steps of the current page beside it, and the page's Next and Finish. */
	public static class HostWizardDialog extends WizardDialog {
		private Composite row;

		public HostWizardDialog(Shell parent, IWizard wizard) {
			super(parent, wizard);
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			row = new Composite(parent, SWT.NONE);
			row.setLayout(new GridLayout(2, false));
			row.setLayoutData(new GridData(GridData.FILL_BOTH));
			super.createDialogArea(row);
			return row;
		}

		@Override
		protected void update() {
			super.update();
			if (getCurrentPage() instanceof AbstractPage page) {
				if (row.getChildren().length > 1)
					row.getChildren()[0].dispose();
				page.createSteps(row, getWizard());
				row.getChildren()[1].moveAbove(null);
				row.layout(true, true);
				getButton(IDialogConstants.NEXT_ID).setText(page.getNextLabel());
				getButton(IDialogConstants.FINISH_ID).setText(page.getFinishLabel());
			}
		}

		@Override
		protected void nextPressed() {
			if (!(getCurrentPage() instanceof AbstractPage page && page.performNextAction()))
				super.nextPressed();
		}
	}
}

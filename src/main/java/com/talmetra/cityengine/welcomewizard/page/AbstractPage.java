/*
 * Base class for the welcome wizard pages. createControl builds a three-column container with a
 * separator line along its bottom, then passes it to the subclass's createContent, which fills it
 * through addText and addImage. Those helpers append widgets to the current Form in the form field
 * and use the running col counter to alternate grabbing and alignment, so a call with newForm
 * false adds to the form from an earlier call. The form toolkit and both derived fonts are static
 * and created lazily, so every page shares them. createSteps draws a side list of all wizard pages
 * with the current one highlighted, and field access is delegated to an AdaptableHelper.
 */
package com.talmetra.cityengine.welcomewizard.page;

import com.talmetra.cityengine.welcomewizard.Activator;

import org.corebounce.adapters.AdaptableHelper;
import org.corebounce.caf.AbstractAdapter;
import org.corebounce.caf.FieldInfo;
import org.corebounce.caf.IAdaptableObject;
import org.corebounce.rcp.ColorRegistry;
import org.corebounce.swt.ImageRegistry;
import org.corebounce.swt.SWTAccessors;
import org.corebounce.threads.Exec;
import org.corebounce.threads.ExecDomain;
import org.corebounce.ui.GuardedRunnable;
import org.corebounce.ui.SWTUtilities;
import org.corebounce.ui.WorkbenchUtilities;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public abstract class AbstractPage extends WizardPage implements 
															IAdaptableObject
{
	/**
	 * Width hint in pixels for the layout data returned by fillBoth and fillHorizontal.
	 */
	public static final int CONTENT_WIDTH = 600;

	private Composite container;

	/**
	 * Created lazily by addText and shared by all pages; addImage uses it without creating it.
	 */
	private static FormToolkit toolkit;

	private static Font font;

	private static Font labelFont;

	/**
	 * Shared hyperlink listener that opens the link's href in a browser; links with no href do
	 * nothing.
	 */
	private static final HyperlinkAdapter BROWSER = new HyperlinkAdapter() {
		public void linkActivated(HyperlinkEvent e) {
			if (e.getHref() != null)
				WorkbenchUtilities.openBrowser(e.getHref().toString());
		}
	};

	protected AdaptableHelper helper = new AdaptableHelper(this);

	/**
	 * Set by touch() and read only by getPageState.
	 */
	private boolean touched;

	/**
	 * Form that addText and addImage add to; it is replaced whenever either is called with newForm
	 * true.
	 */
	protected Form form;
	/**
	 * Running count of table columns used by addText and addImage, never reset; its parity decides
	 * whether the next widget grabs width. Example: after one colSpan 1 call col is 1, so the next
	 * widget does not grab.
	 */
	int col;

	public void touch() {
		touched = true;
	}

	public String getLabel() {
		return helper.getLabel();
	}

	public AbstractAdapter<String> getLabelAdapter() {
		return helper.getLabelAdapter();
	}

	public void updateAll() {
		helper.updateAll();
	}

	public boolean performNextAction() {
		return false;
	}

	public String getNextLabel() {
		return IDialogConstants.NEXT_LABEL;
	}

	public String getFinishLabel() {
		return IDialogConstants.FINISH_LABEL;
	}

	/**
	 * The page name is also used as the title, and the banner image is found from the simple class
	 * name.
	 */
	public AbstractPage(String pageName, String description) {
		super(pageName);
		setTitle(pageName);
		setDescription(description);
		setImageDescriptor(ImageRegistry.getPluginImageDescriptor(Activator.ID, getImagePath()));
	}

	/**
	 * Builds the banner path from the lower-cased simple class name, e.g. AttributeLayers gives
	 * /icons/attributelayers128x64.png.
	 */
	private String getImagePath() {
		String clazz = getClass().getName();
		// For a class with no package lastIndexOf returns -1, so the whole name is kept.
		clazz = clazz.substring(clazz.lastIndexOf('.') + 1, clazz.length()).toLowerCase();
		return "/icons/" + clazz + "128x64.png";
	}

	/**
	 * Final, so every page gets the same container, background and separator before createContent
	 * runs; setControl registers the container only after it has been filled.
	 */
	public final void createControl(Composite component) {
		container = new Composite(component, SWT.NONE);

		// Three columns; fillBoth and fillHorizontal read this count back so their data spans the
		// full width.
		container.setLayout(new GridLayout(3, false));
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		container.setBackground(component.getBackground());

		// Paints a two-tone line along the container's bottom edge.
		container.addPaintListener(new HLine());

		createContent(container);

		setControl(container);
	}

	/**
	 * Moves focus to the first child, in creation order, that is not a Form, Label, Button or
	 * combo; if no child qualifies, focus is left where it is.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		for (Control control : container.getChildren()) {
			if (control instanceof Form || control instanceof Label || control instanceof Button || SWTAccessors.isCombo(control))
				continue;
			// Runs later on the SWT domain instead of during the visibility change itself.
			setFocusDeferred(control);
			break;
		}
	}

	private static void setFocusDeferred(final Control c) {
		ExecDomain.SWT.schedule(new GuardedRunnable(new Widget[] { c }) {
			@Override
			public void runGuarded() {
				c.setFocus();
			}
		}, Exec.ASYNC);
	}

	public abstract void createContent(Composite component);

	/**
	 * Shorthand that always starts a new form.
	 */
	protected FormText addText(String text, int colSpan) {
		return addText(text, true, colSpan);
	}

	/**
	 * Adds a FormText to the current form and advances col by colSpan; with newForm false it is
	 * added to the form from a previous call.
	 */
	protected FormText addText(String text, boolean newForm, int colSpan) {
		if (toolkit == null) {
			FormToolkit tk = new FormToolkit(container.getDisplay());
			tk.setBorderStyle(SWT.NULL);
			toolkit = tk;
		}

		if (newForm) {
			form = toolkit.createForm(container);
			form.getBody().setBackground(container.getBackground());
		}

		// The layout is set again on every call, even when an existing form is reused, and always
		// has two table columns.
		TableWrapLayout tableWrapLayout = new TableWrapLayout();
		tableWrapLayout.numColumns = 2;
		form.getBody().setLayout(tableWrapLayout);
		form.setLayoutData(fillHorizontal());

		FormText content = toolkit.createFormText(form.getBody(), true);
		content.setWhitespaceNormalized(true);
		content.setParagraphsSeparated(true);

		// Derived once from the first page's font, then shared by every later page.
		if (font == null) {
			font = SWTUtilities.deriveFont(getFont(), 10);
		}
		content.setFont(font);
		// Text starting with <form> is parsed as FormText markup; other text is shown as plain
		// text, and URLs are not turned into links.
		content.setText(text, text.startsWith("<form>"), false);
		content.setBackground(container.getBackground());
		TableWrapData td = new TableWrapData(TableWrapData.FILL);
		td.colspan = colSpan;
		// Grabs extra width only at an even column, which with spans of 1 is the first cell of
		// each two-column row.
		td.grabHorizontal = col % 2 == 0;
		content.setLayoutData(td);
		content.addHyperlinkListener(BROWSER);
		col += colSpan;
		return content;
	}

	/**
	 * A span of 2 becomes a centered Label placed directly in the container, outside any form, so
	 * newForm is ignored and col stays unchanged. Other spans go to the hyperlink variant with no
	 * href.
	 */
	protected void addImage(String icon, boolean newForm, int colSpan) {
		if (colSpan == 2) {
			Label l = new Label(container, SWT.CENTER);
			l.setImage(ImageRegistry.getPluginImage(Activator.ID, "/icons/" + icon + ".png"));
			l.setLayoutData(fillHorizontal());
			l.setBackground(container.getBackground());
		} else {
			addImage(icon, null, newForm, colSpan);
		}
	}

	/**
	 * Adds the image as an ImageHyperlink in the current form; it opens a link only when href is
	 * non-null.
	 */
	protected void addImage(String icon, String href, boolean newForm, int colSpan) {
		if (newForm) {
			form = toolkit.createForm(container);
		}

		ImageHyperlink hyperlink = toolkit.createImageHyperlink(form.getBody(), SWT.NONE);
		if (href != null) {
			hyperlink.setHref(href);
			hyperlink.addHyperlinkListener(BROWSER);
		}
		hyperlink.setImage(ImageRegistry.getPluginImage(Activator.ID, "/icons/" + icon + ".png"));

		TableWrapData td = new TableWrapData(TableWrapData.FILL);
		td.colspan = colSpan;
		td.grabHorizontal = col % 2 == 0;
		// At an even column the image is centered and grabs width; at an odd column it is placed
		// on the left.
		td.align = col % 2 == 0 ? SWT.CENTER : SWT.LEFT;
		hyperlink.setLayoutData(td);
		col += colSpan;
	}

	/**
	 * Builds the side list of steps, one label per wizard page, on a composite whose right and
	 * bottom edges are painted by VLine.
	 */
	public void createSteps(Composite parent, IWizard wizard) {
		Composite steps = new Composite(parent, SWT.NONE);
		steps.setLayout(getLayout());
		steps.setBackground(parent.getBackground());
		steps.addPaintListener(new VLine());
		for (IWizardPage page : wizard.getPages()) {
			// Pages that are not AbstractPage fall back to their regular title.
			createPageLabel(steps, page instanceof AbstractPage ? ((AbstractPage) page).getShortTitle() : page.getTitle(), page);
		}
		steps.layout();
		steps.setLayoutData(new GridData(GridData.FILL_VERTICAL));
	}

	public String getShortTitle() {
		return getTitle();
	}

	private static GridLayout getLayout() {
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 0;
		layout.marginRight = 2;
		layout.marginLeft = 0;
		layout.marginTop = 0;
		layout.marginBottom = 0;

		layout.verticalSpacing = 0;
		return layout;
	}

	private void createPageLabel(Composite parent, String name, IWizardPage page) {
		// Generation pages get four leading spaces and all other pages get three.
		createPageLabel(parent, name, page, !(page instanceof AbstractGeneration));
	}

	private void createPageLabel(Composite parent, String name, IWizardPage page, boolean indent) {
		// A 3-pixel strip with the same background comes before each label and spaces the entries.
		Composite space = new Composite(parent, SWT.NONE);
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		layoutData.heightHint = 3;
		space.setLayoutData(layoutData);
		space.setBackground(getBackground(page));
		final Label stepLabel = new Label(parent, getStyle(page));
		stepLabel.setText((indent ? "   " : "    ") + name + "   ");
		stepLabel.setBackground(getBackground(page));

		// Derived from the first label's font and kept for all later labels on every page.
		if (labelFont == null)
			labelFont = SWTUtilities.deriveFont(stepLabel.getFont(), 11);

		stepLabel.setFont(labelFont);
		Point minSize = stepLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		// Four pixels taller than the label's natural height.
		labelData.heightHint = minSize.y + 4;
		stepLabel.setLayoutData(labelData);
		if (page != null) {
			stepLabel.setToolTipText(page.getDescription());
		}
	}

	private Color getBackground(IWizardPage page) {
		// The page that builds the list gets the fixed highlight colour; every other page is
		// white.
		return page == this ? ColorRegistry.getSWTColor(255, 218, 148) : SWTUtilities.WHITE;
	}

	private static int getStyle(IWizardPage page) {
		return SWT.LEFT | SWT.CENTER;
	}

	/**
	 * Spans all container columns, fills both directions and asks for CONTENT_WIDTH; the cast
	 * relies on the GridLayout set in createControl.
	 */
	protected GridData fillBoth() {
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, ((GridLayout) container.getLayout()).numColumns, 1);
		data.widthHint = CONTENT_WIDTH;
		return data;
	}

	/**
	 * Like fillBoth, but it only fills and grabs horizontally.
	 */
	protected GridData fillHorizontal() {
		GridData data = new GridData(SWT.FILL, SWT.DEFAULT, true, false, ((GridLayout) container.getLayout()).numColumns, 1);
		data.widthHint = CONTENT_WIDTH;
		return data;
	}

	public FieldInfo getFieldInfo(String name) {
		return helper.getFieldInfo(name);
	}

	public FieldInfo[] getFieldInfos() {
		return helper.getFieldInfos();
	}

	/**
	 * getPageState here returns only NEW or TOUCHED.
	 */
	enum PageState { NEW, TOUCHED, OK, FAIL }

	public PageState getPageState() {
		return touched ? PageState.TOUCHED : PageState.NEW;
	}

	/**
	 * Draws a white line with a shadow line next to it along the right edge and along the bottom
	 * of the step list.
	 */
	static class VLine implements PaintListener {
		public void paintControl(PaintEvent event) {
			Composite c = (Composite) event.widget;
			Control[] children = c.getChildren();
			children[0].getBounds().add(children[children.length - 1].getBounds());
			Rectangle r = c.getBounds();

			Color foreground = event.gc.getForeground();
			// Width drops by one before each colour, so the shadow line on the right sits one
			// pixel left of the white one.
			r.width--;
			event.gc.setForeground(SWTUtilities.WHITE);
			event.gc.drawLine(r.width, 0, r.width, r.height);
			event.gc.drawLine(0, r.height - 2, r.width, r.height - 2);
			r.width--;
			event.gc.setForeground(SWTUtilities.NORMAL_SHADOW);
			event.gc.drawLine(r.width, 0, r.width, r.height);
			event.gc.drawLine(0, r.height - 1, r.width, r.height - 1);
			// Restores the caller's foreground colour.
			event.gc.setForeground(foreground);
		}

	}

	/**
	 * Draws the same two-tone edge as VLine, but only along the bottom: white two rows up and
	 * shadow on the last row.
	 */
	static class HLine implements PaintListener {
		public void paintControl(PaintEvent event) {
			Composite c = (Composite) event.widget;
			Rectangle r = c.getBounds();

			Color foreground = event.gc.getForeground();
			r.width--;
			event.gc.setForeground(SWTUtilities.WHITE);
			event.gc.drawLine(0, r.height - 2, r.width, r.height - 2);
			r.width--;
			event.gc.setForeground(SWTUtilities.NORMAL_SHADOW);
			event.gc.drawLine(0, r.height - 1, r.width, r.height - 1);
			event.gc.setForeground(foreground);
		}

	}

}

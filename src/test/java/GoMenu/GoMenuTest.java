/*
 * Tests the GoMenu_2 component through HostExample. Each test gets a fresh host and component, and
 * most tests drop the component so its wizard opens. The test then clicks and types on the
 * wizard's widgets on the Swing event thread. Afterwards it checks the component's fields, its
 * asset ids, the inspected properties and the HTML that host.publish() returns. The host's site
 * tree, fully expanded, shows rows 0 Home, 1 About, 2 Products, 3 Widgets, 4 Gadgets and 5
 * Contact, which is why the tests select rows by number.
 */
package GoMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netobjects.nfc.api.HostExample;

import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives the component as the host example does: install, drop (the wizard opens), then the
 * user's steps in the wizard on the event thread.
 */
public class GoMenuTest {

	/**
	 * Resource bundle texts, so chooser items are picked by their displayed wording rather than by
	 * a hard-coded string.
	 */
	static ResourceBundle text = ResourceBundle.getBundle("GoMenu");

	HostExample host;
	/**
	 * The instance the host created; tests read its fields directly after the wizard closes.
	 */
	GoMenu_2 menu;
	/**
	 * Runs the opening call, so the test thread stays free to wait for the wizard and to drive it;
	 * it is joined once the dialog has been disposed.
	 */
	Thread dropping;

	/**
	 * Runs before every test, so the site, the asset ids (which start at 1) and the component
	 * start afresh each time.
	 */
	@Before
	public void install() throws Exception {
		host = new HostExample();
		host.install("GoMenu.GoMenu_2");
		// The cast holds because install was given GoMenu_2's class name and created it by
		// reflection.
		menu = (GoMenu_2) host.app;
	}

	// Drops the component on a thread of its own, runs the user's steps once the wizard shows and
	// waits for the drop to end.
	void drop(final Steps steps) throws Exception {
		show(host::drop, steps);
	}

	/**
	 * Shared by drop and by the cancel test, which opens the dialog through showDialog instead of
	 * a drop.
	 */
	void show(Runnable opening, final Steps steps) throws Exception {
		dropping = new Thread(opening);
		dropping.start();
		// Polls every 20 ms, at most 500 times (about 10 s), until the wizard and its dialog exist
		// and are showing; if that never happens the loop just ends.
		for (int i = 0; i < 500 && (menu.wizard == null || menu.wizard.jDialog == null || !menu.wizard.jDialog.isShowing()); i++)
			Thread.sleep(20);
		// Read once, so the steps and the dispose below act on the dialog that was found showing.
		final GoMenuWizard wizard = menu.wizard;
		try {
			// invokeAndWait blocks until the steps finish on the event thread; a failed assertion
			// inside them comes back wrapped in an InvocationTargetException and fails the test.
			SwingUtilities.invokeAndWait(() -> steps.run(wizard));
		} finally {
			// In finally, so the dialog is closed even when a step fails and the opening call can
			// return; the join gives up after 10 s rather than hang the run.
			wizard.jDialog.dispose();
			dropping.join(10000);
		}
	}

	interface Steps {
		void run(GoMenuWizard wizard);
	}

	@Test
	public void dropAddsInternalAndSmartLinks() throws Exception {
		// Collects the action command of every event the wizard fires.
		final Vector heard = new Vector();
		drop(wizard -> {
			wizard.addActionListener(e -> heard.addElement(e.getActionCommand()));
			// Row 2 is Products; the second Add, after switching to Smart Link, adds the first
			// smart link row, which the expected HTML shows as Home.
			wizard.sbTree.getTree().setSelectionRow(2);
			wizard.gAddButton.doClick();
			wizard.gLinkChooser.setSelectedItem(text.getString("Smart_Link"));
			wizard.gSmartLinks.setSelectedRow(0);
			wizard.gAddButton.doClick();
			wizard.gOKButton.doClick();
		});
		// OK fires exactly one event, ApproveSelection.
		assertEquals("[ApproveSelection]", heard.toString());
		assertTrue(host.publish().contains("<option value=\"Products.html\">Products</option><option value=\"Home.html\">Home</option></select>"));
	}

	// Types an address and a name on the External Link view, presses Enter and adds the row.
	static void addExternal(GoMenuWizard wizard, String format, String address, String name) {
		wizard.gLinkChooser.setSelectedItem(text.getString("External_Link"));
		wizard.gExternalLinkProtocolChooser.setSelectedItem(format);
		wizard.gExternalLinkURLField.setText(address);
		wizard.gExternalLinkAssetField.setText(name);
		wizard.gExternalLinkURLField.postActionEvent();
		wizard.gAddButton.doClick();
	}

	/**
	 * A file link keeps the full typed path both as the option's value and as its text.
	 */
	@Test
	public void fileLinkReachesPublishedMenu() throws Exception {
		drop(wizard -> {
			wizard.gLinkChooser.setSelectedItem(text.getString("File_Link"));
			wizard.gFileLinkPath.setText("/site/files/prices.pdf");
			wizard.gFileLinkPath.postActionEvent();
			wizard.gAddButton.doClick();
			wizard.gOKButton.doClick();
		});
		assertTrue(host.publish().contains("<option value=\"/site/files/prices.pdf\">/site/files/prices.pdf</option>"));
	}

	/**
	 * The middle link uses the no-format choice with a bare address; the expected HTML keeps its
	 * name W with an empty value, and A and B keep their order and addresses around it.
	 */
	@Test
	public void externalLinkThatUrlRefusesKeepsOtherLinks() throws Exception {
		drop(wizard -> {
			addExternal(wizard, "http://", "a.example/", "A");
			addExternal(wizard, text.getString("URL_format_none"), "www.example.com", "W");
			addExternal(wizard, "http://", "b.example/", "B");
			wizard.gOKButton.doClick();
		});
		assertTrue(host.publish().contains("<option value=\"http://a.example/\">A</option><option value=\"\">W</option><option value=\"http://b.example/\">B</option>"));
	}

	@Test
	public void externalLinkRowFillsTheFieldsAgain() throws Exception {
		drop(wizard -> {
			wizard.gLinkChooser.setSelectedItem(text.getString("External_Link"));
			wizard.gExternalLinkAssetField.postActionEvent();
			assertEquals(0, wizard.gExternalLinks.getRowCount());
			wizard.gExternalLinkProtocolChooser.setSelectedItem("ftp://");
			wizard.gExternalLinkURLField.setText("files.example/");
			wizard.gExternalLinkAssetField.postActionEvent();
			// Blanks the fields so the asserts below show they were refilled from the row;
			// clearing the selection first makes selecting row 0 a new selection.
			wizard.gExternalLinkURLField.setText("");
			wizard.gExternalLinkProtocolChooser.setSelectedItem("http://");
			wizard.gExternalLinks.clearSelection();
			wizard.gExternalLinks.setSelectedRow(0);
			assertEquals("ftp://", wizard.gExternalLinkProtocolChooser.getSelectedItem());
			assertEquals("files.example/", wizard.gExternalLinkURLField.getText());
			assertEquals("files.example/", wizard.gExternalLinkAssetField.getText());
			wizard.gAddButton.doClick();
			wizard.gOKButton.doClick();
		});
		assertTrue(host.publish().contains("<option value=\"ftp://files.example/\">files.example/</option></select>"));
	}

	/**
	 * Rows 1, 2 and 5 add About, Products and Contact. Row 0 down gives Products, About, Contact,
	 * and row 2 up gives Products, Contact, About. Up on the first row and down on the last change
	 * nothing. Deleting row 0 leaves Contact, About with row 0 still selected. Renaming it gives
	 * the expected Contact.html with the text Reach us.
	 */
	@Test
	public void moveDeleteAndEditKeepEachLinkWithItsName() throws Exception {
		drop(wizard -> {
			for (int row : new int[] { 1, 2, 5 }) {
				wizard.sbTree.getTree().setSelectionRow(row);
				wizard.gAddButton.doClick();
			}
			wizard.gSelectedLinks.setSelectedRow(0);
			wizard.gMoveDownButton.doClick();
			wizard.gSelectedLinks.setSelectedRow(2);
			wizard.gMoveUpButton.doClick();
			wizard.gSelectedLinks.setSelectedRow(0);
			wizard.gMoveUpButton.doClick();
			wizard.gSelectedLinks.setSelectedRow(2);
			wizard.gMoveDownButton.doClick();
			wizard.gSelectedLinks.setSelectedRow(0);
			wizard.gDeleteButton.doClick();
			assertEquals(0, wizard.gSelectedLinks.getSelectedRow());
			wizard.gSelectedLinks.setValueAt("Reach us", 0, 1);
			wizard.gOKButton.doClick();
		});
		assertTrue(host.publish().contains("<option value=\"Contact.html\">Reach us</option><option value=\"About.html\">About</option></select>"));
	}

	/**
	 * Three drops on the same component. The forms button with a text gives format 0, and the
	 * custom image path gives format 1 with menuIconFile an asset located at that path. The
	 * no-button choice gives format 2.
	 */
	@Test
	public void buttonFormatTabSetsWhatTheComponentKeeps() throws Exception {
		drop(wizard -> {
			wizard.customButton.doClick();
			wizard.formsButton.doClick();
			wizard.formsField.setText("Jump");
			wizard.gOKButton.doClick();
		});
		assertEquals(0, menu.componentAppearance);
		assertEquals("Jump", menu.menuButtonText);
		drop(wizard -> {
			wizard.customButton.doClick();
			wizard.customField.setText("/art/jump.gif");
			wizard.gOKButton.doClick();
		});
		assertEquals(1, menu.componentAppearance);
		assertEquals("/art/jump.gif", host.assets.GetAssetRelativeLocation(menu.menuIconFile, 1, 1));
		drop(wizard -> {
			wizard.noButton.doClick();
			wizard.gOKButton.doClick();
		});
		assertEquals(2, menu.componentAppearance);
	}

	/**
	 * Cancel and closing the window both leave no links and no button text; calling showDialog
	 * directly returns CANCEL_OPTION, kept in an array because the lambda cannot assign a local.
	 */
	@Test
	public void cancelOrClosingKeepsNoLinks() throws Exception {
		final Vector heard = new Vector();
		drop(wizard -> {
			wizard.addActionListener(e -> heard.addElement(e.getActionCommand()));
			wizard.sbTree.getTree().setSelectionRow(1);
			wizard.gAddButton.doClick();
			wizard.gCancelButton.doClick();
		});
		assertEquals("[CancelSelection]", heard.toString());
		assertEquals(0, menu.numLinks);
		assertEquals(0, menu.linkURLs.size());
		drop(wizard -> {
			wizard.sbTree.getTree().setSelectionRow(1);
			wizard.gAddButton.doClick();
			wizard.jDialog.dispatchEvent(new WindowEvent(wizard.jDialog, WindowEvent.WINDOW_CLOSING));
		});
		assertEquals(0, menu.numLinks);
		assertEquals("", menu.menuButtonText);
		final int shown[] = { 0 };
		show(() -> shown[0] = menu.wizard.showDialog(null), wizard -> wizard.gCancelButton.doClick());
		assertEquals(GoMenuWizard.CANCEL_OPTION, shown[0]);
	}

	/**
	 * The listed properties depend on the format: 0 adds Button Text, 1 adds Button Image (0 when
	 * none is set), 2 adds neither; each item adds a URL and a Text.
	 */
	@Test
	public void inspectorListsThePropertiesOfEachFormat() {
		host.set("Number of Items", "1");
		assertEquals("[Button Format = 0, Button Text = , Number of Items = 1, URL for Item 1 = , Text for Item 1 = ]", host.properties().toString());
		host.set("Button Format", "1");
		assertEquals("[Button Format = 1, Button Image = 0, Number of Items = 1, URL for Item 1 = , Text for Item 1 = ]", host.properties().toString());
		host.set("Button Format", "2");
		assertEquals("[Button Format = 2, Number of Items = 1, URL for Item 1 = , Text for Item 1 = ]", host.properties().toString());
	}

	/**
	 * Number of Items is held between 0 and 50, so 60 reads back as 50 and -3 as 0. An item whose
	 * text is empty takes the asset's file name, while item 2 keeps the text set before its URL.
	 */
	@Test
	public void propertiesSetItemsWithinTheLimit() {
		host.set("Number of Items", "60");
		assertEquals("50", menu.PropertyListener("Number of Items", null, 1, 0, null));
		host.set("Number of Items", "-3");
		assertEquals("0", menu.PropertyListener("Number of Items", null, 1, 0, null));
		host.set("Number of Items", "2");
		host.set("URL for Item 1", "");
		host.set("URL for Item 1", Integer.toString(host.assets.AddAsset("/files/prices.pdf", "File", "")));
		host.set("Text for Item 2", "Two");
		host.set("URL for Item 2", Integer.toString(host.assets.AddAsset("/files/two.pdf", "File", "")));
		assertEquals("prices.pdf", menu.PropertyListener("Text for Item 1", null, 1, 0, null));
		assertEquals("Two", menu.PropertyListener("Text for Item 2", null, 1, 0, null));
		// The URL reads back as the asset id in text form.
		assertEquals("2", menu.PropertyListener("URL for Item 2", null, 1, 0, null));
	}

	/**
	 * Format 0 puts a Go button after the select, 1 an image input from the component's folder,
	 * and 2 no button but an onchange on the select.
	 */
	@Test
	public void publishesEachFormat() throws Exception {
		drop(wizard -> wizard.gOKButton.doClick());
		assertTrue(host.publish().contains("</select><input type=\"BUTTON\" value=\"Go\" onclick="));
		host.set("Button Format", "1");
		String html = host.publish();
		assertTrue(html.contains("Link()\" language=\"JavaScript\"><select name=\"GoMenu\">"));
		assertTrue(html.contains("<input type=\"IMAGE\" src=\"" + menu.codebase + "goIcon.gif\""));
		host.set("Button Format", "2");
		assertTrue(host.publish().contains("<select name=\"GoMenu\" onchange=\""));
	}

	@Test
	public void deletingReleasesTheLinkAssets() throws Exception {
		drop(wizard -> {
			wizard.sbTree.getTree().setSelectionRow(1);
			wizard.gAddButton.doClick();
			addExternal(wizard, "http://", "a.example/", "A");
			wizard.gOKButton.doClick();
		});
		// linkURLs holds asset ids as strings, in the order the links were added.
		int about = Integer.parseInt((String) menu.linkURLs.elementAt(0)), external = Integer.parseInt((String) menu.linkURLs.elementAt(1));
		assertEquals("A", host.assets.GetAssetName(external));
		// host.delete calls onFinalize; afterwards each of the three ids gives "", which the asset
		// manager returns for a removed id.
		host.delete();
		assertEquals("", host.assets.GetAssetName(about));
		assertEquals("", host.assets.GetAssetName(external));
		assertEquals("", host.assets.GetAssetName(menu.menuIconFile));
	}
}

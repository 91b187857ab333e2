package GoMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netobjects.nfc.api.HostExample;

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

	static ResourceBundle text = ResourceBundle.getBundle("GoMenu");

	HostExample host;
	GoMenu_2 menu;
	Thread dropping;

	@Before
	public void install() throws Exception {
		host = new HostExample();
		host.install("GoMenu.GoMenu_2");
		menu = (GoMenu_2) host.app;
	}

	// Drops the component on a thread of its own, runs the user's steps once the wizard shows and
	// waits for the drop to end.
	GoMenuWizard drop(final Steps steps) throws Exception {
		dropping = new Thread(host::drop);
		dropping.start();
		for (int i = 0; i < 500 && (menu.wizard == null || menu.wizard.jDialog == null || !menu.wizard.jDialog.isShowing()); i++)
			Thread.sleep(20);
		final GoMenuWizard wizard = menu.wizard;
		SwingUtilities.invokeAndWait(() -> steps.run(wizard));
		dropping.join(10000);
		return wizard;
	}

	interface Steps {
		void run(GoMenuWizard wizard);
	}

	@Test
	public void dropAddsInternalAndSmartLinks() throws Exception {
		final Vector heard = new Vector();
		drop(wizard -> {
			wizard.addActionListener(e -> heard.addElement(e.getActionCommand()));
			wizard.sbTree.getTree().setSelectionRow(2);
			wizard.gAddButton.doClick();
			wizard.gLinkChooser.setSelectedItem(text.getString("Smart_Link"));
			wizard.gSmartLinks.setSelectedRow(0);
			wizard.gAddButton.doClick();
			wizard.gOKButton.doClick();
		});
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
}

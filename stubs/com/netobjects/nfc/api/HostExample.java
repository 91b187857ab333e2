// Host example: plays the host program's part for one component, and is the program's start.
// It builds a small site, loads and installs the component, drops it on a page (its wizard opens),
// applies each Property=value argument as the inspector would, prints the inspected properties
// and the published HTML, then deletes the component from the page.
package com.netobjects.nfc.api;

import java.io.File;
import java.util.Vector;

public class HostExample implements IDInspector {

	public DAssetManager assets = new DAssetManager();
	public ComponentApp app;
	DLayout layout = new DLayout();

	// Home, with About, Products (with Widgets and Gadgets) and Contact below it; the component
	// is dropped on Products.
	public HostExample() {
		DNode home = new DNode("Home", null);
		new DNode("About", home);
		DNode products = new DNode("Products", home);
		new DNode("Widgets", products);
		new DNode("Gadgets", products);
		new DNode("Contact", home);
		DNode.dropPage = products;
		NImageDialog.assets = assets;
	}

	public void install(String className) throws Exception {
		Class component = Class.forName(className);
		DDrawPicture.codeBase = new File(component.getResource(component.getSimpleName() + ".class").toURI()).getParent() + "/";
		app = (ComponentApp) component.getDeclaredConstructor().newInstance();
		app.onInstall(assets, DDrawPicture.codeBase);
	}

	public void drop() {
		app.onDrop(layout, new DRect(10, 10, 20, 20), 1);
	}

	public void set(String property, String value) {
		app.PropertyListener(property, value, 0, 0, this);
	}

	// Each property that onInspect lists, as "name = value".
	public Vector properties() {
		CStringArray property = new CStringArray(), type = new CStringArray();
		app.onInspect(property, type);
		Vector values = new Vector();
		for (int i = 0; i < property.strings.size(); i++) {
			String name = (String) property.strings.elementAt(i);
			values.addElement(name + " = " + app.PropertyListener(name, null, 1, 0, null));
		}
		return values;
	}

	// The inspector shows every property again, reading each value from the component.
	public void OnPropertyChanged(int property) {
		properties();
	}

	public String publish() {
		app.onPublish(assets, 1);
		return layout.object.htmlBefore + "\n" + layout.object.htmlAfter;
	}

	public void delete() {
		app.onFinalize();
	}

	public static void main(String args[]) throws Exception {
		HostExample host = new HostExample();
		host.install("GoMenu.GoMenu_2");
		host.drop();
		for (int i = 0; i < args.length; i++) {
			int split = args[i].indexOf('=');
			host.set(args[i].substring(0, split), args[i].substring(split + 1));
		}
		Vector properties = host.properties();
		for (int i = 0; i < properties.size(); i++)
			System.out.println(properties.elementAt(i));
		System.out.println(host.publish());
		host.delete();
	}
}

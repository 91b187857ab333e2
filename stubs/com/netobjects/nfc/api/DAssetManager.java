// Stand-in for the host program's API: the site's asset store. Ids start at 1; an unknown or
// removed id gives "" and is otherwise ignored.
package com.netobjects.nfc.api;

import java.io.File;
import java.net.URL;
import java.util.Vector;

public class DAssetManager {

	Vector names = new Vector();
	Vector locations = new Vector();

	public int AddAsset(DNode node) {
		return add(node.getNodeName(), node.getNodeName() + ".html");
	}

	public int AddAsset(String path, String type, String x) {
		return add(new File(path).getName(), path);
	}

	public int createExternalLinkAsset(URL url, String name) {
		return add(name, url.toString());
	}

	int add(String name, String location) {
		names.addElement(name);
		locations.addElement(location);
		return names.size();
	}

	public String GetAssetName(int id) {
		return get(names, id);
	}

	public String GetAssetRelativeLocation(int id, int level, int x) {
		return get(locations, id);
	}

	public void RemoveAsset(int id) {
		if (!get(names, id).equals("")) {
			names.setElementAt("", id - 1);
			locations.setElementAt("", id - 1);
		}
	}

	String get(Vector v, int id) {
		return id > 0 && id <= v.size() ? (String) v.elementAt(id - 1) : "";
	}
}

// Stand-in for the host program's API: a page of the site. new DNode() stands for the page that
// the component is being dropped on, which the host sets.
package com.netobjects.nfc.api;

import java.util.Vector;

public class DNode {

	static DNode dropPage;

	DNode page;
	String name;
	DNode parent;
	Vector children = new Vector();

	public DNode() {
		page = dropPage;
	}

	DNode(String name, DNode parent) {
		page = this;
		this.name = name;
		this.parent = parent;
		if (parent != null)
			parent.children.addElement(this);
	}

	public DNode getHomeNode() {
		DNode home = page;
		while (home.parent != null)
			home = home.parent;
		return home;
	}

	public DNode getParentNode() {
		return page.parent;
	}

	public DNode getNextSiblingNode() {
		return sibling(1);
	}

	public DNode getPreviousSiblingNode() {
		return sibling(-1);
	}

	DNode sibling(int step) {
		if (page.parent == null)
			return null;
		Vector pages = page.parent.children;
		int i = pages.indexOf(page) + step;
		return i >= 0 && i < pages.size() ? (DNode) pages.elementAt(i) : null;
	}

	public DNode getFirstChildNode() {
		return page.children.isEmpty() ? null : (DNode) page.children.firstElement();
	}

	public String getNodeName() {
		return page.name;
	}

	public void release() {
	}

	// The site tree shows each page by its name.
	public String toString() {
		return page.name;
	}
}

// Stand-in for the host program's API: a list of strings.
package com.netobjects.nfc.api;

import java.util.Vector;

public class CStringArray {

	Vector strings = new Vector();

	public void Set(String s) {
		strings.addElement(s);
	}
}

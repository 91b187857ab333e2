// Stand-in for the host program's API: the host's modal dialog.
package com.netobjects.nfc.api;

import java.awt.Frame;

import javax.swing.JDialog;

public class NFXJDialog extends JDialog {

	public NFXJDialog(Frame parent, String title) {
		super(parent, title, true);
	}
}

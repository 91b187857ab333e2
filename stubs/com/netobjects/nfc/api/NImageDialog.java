// Stand-in for the host program's API: the host's image picker. show() lets the user pick an image
// file, registers it with the host's asset manager and returns its id, or 0 when cancelled.
package com.netobjects.nfc.api;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class NImageDialog {

	static DAssetManager assets;

	public int show() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Images", "gif", "jpg", "jpeg", "png"));
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return 0;
		return assets.AddAsset(chooser.getSelectedFile().getPath(), "Image", "");
	}
}

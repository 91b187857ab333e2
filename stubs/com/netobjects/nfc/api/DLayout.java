// Stand-in for the host program's API: the page layout that a dropped component is added to.
package com.netobjects.nfc.api;

public class DLayout {

	DDrawPicture object;

	public void AddObject(DDrawPicture object) {
		this.object = object;
	}
}

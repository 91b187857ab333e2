// Stand-in for the host program's API: the picture object placed on the page. It keeps what it is
// given; the host sets the component's folder that getCodeBase() returns.
package com.netobjects.nfc.api;

public class DDrawPicture {

	static String codeBase;

	String imageFile;
	boolean usePictureText;
	String pictureText;
	DRect position;
	int stretch;
	String htmlBefore = "";
	String htmlAfter = "";

	public String getCodeBase() {
		return codeBase;
	}

	public void setImageFile(String file) {
		imageFile = file;
	}

	public void setUsePictureText(boolean use) {
		usePictureText = use;
	}

	public void setPictureText(String text) {
		pictureText = text;
	}

	public void SetPositionRect(int left, int top, int right, int bottom) {
		position = new DRect(left, top, right, bottom);
	}

	public void setStretch(int how) {
		stretch = how;
	}

	public void setHTMLBefore(String html) {
		htmlBefore = html;
	}

	public void setHTMLAfter(String html) {
		htmlAfter = html;
	}
}

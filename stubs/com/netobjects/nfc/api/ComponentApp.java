// Stand-in for the host program's API: the base class through which the host calls a component.
package com.netobjects.nfc.api;

public class ComponentApp {

	public String onInstall(DAssetManager m, String p) {
		return "";
	}

	public void onDrop(DLayout theLayout, DRect theRect, int theState) {
	}

	public void onInspect(CStringArray property, CStringArray type) {
	}

	public String PropertyListener(String property, String value, int what, int mode, IDInspector spectator) {
		return "";
	}

	public void onPublish(DAssetManager man, int level) {
	}

	public void onCopy() {
	}

	public void onUnInstall(DAssetManager man) {
	}

	protected void onImport() {
	}

	protected void onFinalize() {
	}
}

// Stand-in for the host program's API: the properties inspector, told when a property changes.
package com.netobjects.nfc.api;

public interface IDInspector {

	void OnPropertyChanged(int property);
}

// Stand-in for the host program's API: reports a component's errors on stderr.
package com.netobjects.nfx.util;

import java.awt.Component;

public class ComponentExceptionHandler {

	public ComponentExceptionHandler(Component owner) {
	}

	public void handleException(Throwable e) {
		System.err.println("Component error: " + e);
	}
}

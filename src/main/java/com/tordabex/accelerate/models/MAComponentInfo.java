package com.tordabex.accelerate.models;

import java.io.Serializable;

/**
 * One component of an app that starts it on its own (a receiver of the boot broadcast).
 * AutorunAppTable stores these serialized, back to back, in the componentinfos column.
 */
public class MAComponentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Class name of the component inside its package. */
	public String className;

	/** Whether the component is left enabled, so it still starts the app. */
	public boolean enabled = true;

	public MAComponentInfo(String className, boolean enabled) {
		this.className = className;
		this.enabled = enabled;
	}
}

/*
 * Start-up step that creates an app bar entry engine, calls its onUpdated and reports success
 * unless that throws.
 */
package com.tencent.assistant.module.init;

import com.tencent.assistant.appbar.AppBarEntryEngine;

public class AppBarInitTask extends AbstractInitTask {
	@Override
	public boolean doInit() {
		AppBarEntryEngine engine = new AppBarEntryEngine();
		engine.onUpdated();
		return true;
	}
}

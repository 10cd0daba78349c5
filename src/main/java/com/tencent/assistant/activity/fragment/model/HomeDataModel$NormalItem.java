package com.tencent.assistant.activity.fragment.model;

import com.tencent.assistant.model.SimpleAppModel;

/**
 * Wraps a single app model for one home list entry.
 */
public class HomeDataModel$NormalItem {
	public SimpleAppModel app;
}

package com.tencent.assistant.activity.fragment.model;

import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.List;

public class HomeDataModel$InstalledNecessaryItem {
	public List apps = null;

	public HomeDataModel$InstalledNecessaryItem() {
		this.apps = new ArrayList(12);
	}

	public void addApp(SimpleAppModel app) {
		// Keeps at most 12 apps, and later adds are dropped without notice.
		if (this.apps.size() < 12)
			this.apps.add(app);
	}
}

package com.tencent.assistant.activity.fragment.model;

import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.jce.Union;

import java.util.ArrayList;
import java.util.List;

public class HomeDataModel$SubjectItem {
	public Union union;
	public List apps = null;

	public HomeDataModel$SubjectItem() {
		this.apps = new ArrayList(6);
	}

	public void addApp(SimpleAppModel app) {
		// Keeps at most 6 apps, so any app past the sixth is ignored.
		if (this.apps.size() < 6)
			this.apps.add(app);
	}
}

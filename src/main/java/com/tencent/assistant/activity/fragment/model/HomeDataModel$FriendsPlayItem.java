package com.tencent.assistant.activity.fragment.model;

import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.List;

public class HomeDataModel$FriendsPlayItem {
	public List apps = null;

	/**
	 * The list is created here and addApp does not cap it, unlike the subject and necessary items.
	 */
	public HomeDataModel$FriendsPlayItem() {
		this.apps = new ArrayList();
	}

	public void addApp(SimpleAppModel app) {
		this.apps.add(app);
	}
}

package com.tencent.assistant.activity.fragment.model;

import com.qq.AppService.AstApp;

import java.util.ArrayList;
import java.util.Random;

public class HomeDataModel$ChickenItem {
	public ArrayList texts = null;

	/**
	 * Fills texts from the resource string array only when texts is null or empty, then picks one
	 * entry at random.
	 */
	public String getRandomText() {
		if ((this.texts == null) || (this.texts.size() <= 0)) {
			this.texts = new ArrayList();
			String[] entries = AstApp.getInstanceBlocking().getResources().getStringArray(2131165190);
			if (entries != null) {
				for (int i = 0;; i++) {
					if (i >= entries.length) {
						break;
					}
					this.texts.add(entries[i]);
				}
			}
		}
		int i = this.texts.size();
		// Needs at least one entry, because Random.nextInt throws when the bound is zero.
		int j = new Random().nextInt(i);
		return (String) this.texts.get(j);
	}
}

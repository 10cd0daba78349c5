/*
 * Expandable home list that installs a HomeListGroupClickListener when built; its only constructor
 * is the two-argument one used when inflating from layout XML.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.assistant.component.txscrollview.TXExpandableListView;

import unnamed.HomeListGroupClickListener;

public class HomeListView extends TXExpandableListView {

	public HomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupListeners();
		
	}

	private void setupListeners() {
		this.setOnGroupClickListener(new HomeListGroupClickListener(this));
	}

}

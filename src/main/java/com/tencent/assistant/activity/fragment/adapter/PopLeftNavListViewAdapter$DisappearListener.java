package com.tencent.assistant.activity.fragment.adapter;

import android.view.View;

/**
 * bindPopItemView passes each row's PopLefItemLayout in as this listener.
 */
public interface PopLeftNavListViewAdapter$DisappearListener {
	public void onClickDisappear(View v, int position);
}

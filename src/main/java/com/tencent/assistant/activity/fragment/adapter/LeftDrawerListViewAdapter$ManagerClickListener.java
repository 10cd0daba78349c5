package com.tencent.assistant.activity.fragment.adapter;

/**
 * Callback keyed by a row's action code, registered through setManagerClickListener.
 */
public interface LeftDrawerListViewAdapter$ManagerClickListener {
	public void onManagerClicked(int actionCode);
}

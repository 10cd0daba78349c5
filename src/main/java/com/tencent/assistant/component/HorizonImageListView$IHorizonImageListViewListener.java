package com.tencent.assistant.component;

import android.view.View;

/**
 * Listener stored by setlistener and read back through getListener.
 */
public abstract interface HorizonImageListView$IHorizonImageListViewListener
{
	public abstract void onHorizonImageListViewImageClick(int paramInt, String paramString, View paramView);
}

package com.tordabex.accelerate.support.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Tab page holder that tells its listener when a page is about to be selected and when it has
 * been selected.
 */
public class TXTabViewPage extends LinearLayout {

	public interface ITXTabViewPageListener {
		void onTxTabViewPageSelected(int index);

		void onTxTabViewPageWillSelect(int index);
	}

	private ITXTabViewPageListener listener;

	public TXTabViewPage(Context context) {
		super(context);
	}

	public void setListener(ITXTabViewPageListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener hears "will select" first, then "selected".
	 */
	public void setPageSelected(int index) {
		if (listener != null) {
			listener.onTxTabViewPageWillSelect(index);
			listener.onTxTabViewPageSelected(index);
		}
	}
}

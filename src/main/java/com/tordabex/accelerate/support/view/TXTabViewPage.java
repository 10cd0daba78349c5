package com.tordabex.accelerate.support.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab page holder: a row of labels above the pages, one page shown at a time. It tells its
 * listener when a page is about to be selected and when it has been selected.
 */
public class TXTabViewPage extends LinearLayout {

	public interface ITXTabViewPageListener {
		void onTxTabViewPageSelected(int index);

		void onTxTabViewPageWillSelect(int index);
	}

	private ITXTabViewPageListener listener;
	private final List<TextView> labels = new ArrayList<TextView>();
	private final List<View> pages = new ArrayList<View>();
	private int selected = -1;

	public TXTabViewPage(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setListener(ITXTabViewPageListener listener) {
		this.listener = listener;
	}

	/**
	 * One label per page; a tap on a label selects its page. The selected label is blue, the
	 * others grey.
	 */
	public void setPages(CharSequence[] titles, View[] views) {
		LinearLayout bar = new LinearLayout(getContext());
		FrameLayout area = new FrameLayout(getContext());
		int height = (int) (48 * getResources().getDisplayMetrics().density);
		ColorStateList colors = new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} },
				new int[] { Color.rgb(0x1e, 0x88, 0xe5), Color.DKGRAY });
		for (int i = 0; i < views.length; i++) {
			final int index = i;
			TextView label = new TextView(getContext());
			label.setText(titles[i]);
			label.setGravity(Gravity.CENTER);
			label.setTextColor(colors);
			label.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					setPageSelected(index);
				}
			});
			bar.addView(label, new LayoutParams(0, height, 1.0f));
			labels.add(label);
			area.addView(views[i], -1, -1);
			pages.add(views[i]);
		}
		addView(bar, -1, -2);
		addView(area, -1, -1);
		show(0);
	}

	/**
	 * Shows the page at index; the listener hears "will select" first, then "selected". The page
	 * already shown (the first one, once the pages are set) is no change, and the listener hears
	 * nothing.
	 */
	public void setPageSelected(int index) {
		if (index == selected) {
			return;
		}
		if (listener != null) {
			listener.onTxTabViewPageWillSelect(index);
		}
		show(index);
		if (listener != null) {
			listener.onTxTabViewPageSelected(index);
		}
	}

	private void show(int index) {
		selected = index;
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			labels.get(i).setSelected(i == index);
		}
	}
}

/*
 * Base RelativeLayout for the accelerate views. It turns a dimension-resource item width and the
 * screen content width into a scale, then rescales the content view that a subclass assigns, once.
 * The scale is computed on the first getItemWidth call and reused while it stays positive.
 * Subclasses drive the progress bar through onProgressChange.
 */
package com.tordabex.accelerate.support.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.assistant.ScreenAdapters.ItemConfig;
import com.tencent.assistant.ScreenAdapters.ScreenAdapterFactory;
import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.utils.ViewUtils;
import com.tencent.qqappmarket.hd.R;

/**
 * 基础view
 */
public class AccelerateBaseView extends RelativeLayout {

	protected ProgressBar progressBar;

	protected View contentView;

	protected boolean relayoutDone;

	private final ItemConfig itemConfig = new ItemConfig(1);

	public AccelerateBaseView(Context context) {
		super(context);
	}

	public AccelerateBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AccelerateBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (isInEditMode())
			return;
	}

	protected float getItemWidth() {
		float result;
		if (itemConfig.getScale() > 0) {
			result = itemConfig.getScale();
		} else {
			itemConfig.itemWidth = this.getResources().getDimension(R.dimen.accelerate_base_view_item_width);//原始宽度
			itemConfig.totalSize = ViewUtils.getContentWidth();//获取内容宽度
			// A scale still at zero or below is not cached, so the next call recomputes it.
			ScreenAdapterFactory.getInstance().applyConfig(itemConfig);
			result = itemConfig.getScale();
		}
		return result;
	};

	protected void relayoutIfNeeded() {
		if (!relayoutDone) {
			// A non-positive scale leaves the flag false, so a later call retries; a positive one
			// sets it even when contentView is null.
			if (getItemWidth() > 0.0f) {
				if (contentView != null) {
					RelayoutTool.relayoutViewHierarchy(contentView, getItemWidth(), true);
				}
				relayoutDone = true;
			}
		}
	};

	/**
	 * 背景条进度改变
	 */
	public void onProgressChange(int progress) {
		// Progress is capped at 99 before it reaches the bar.
		if (progress > 99) {
			progress = 99;
		}

		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}
}

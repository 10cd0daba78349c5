/*
 * A FrameLayout that, when MenuDrawer.USE_HARDWARE_LAYERS is set, puts itself on a hardware layer
 * when constructed and posts layer tasks to its own message queue. A resize posts a
 * SizeChangedLayerTask unless setSizeChangeUpdate(false) was called. A draw pass posts a
 * DrawLayerTask only while needsLayerUpdate is set, then clears the flag. The static accessors let
 * those tasks read and write the attach, layer-enabled and update flags.
 */
package com.tencent.assistant.component.drawermenu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.SizeChangedLayerTask;
import unnamed.DrawLayerTask;

public class BuildLayerFrameLayout extends FrameLayout {

	/**
	 * Set from outside through setNeedsLayerUpdate and cleared in dispatchDraw, so one request
	 * posts at most one DrawLayerTask.
	 */
	private boolean needsLayerUpdate;
	/**
	 * Tracks window attachment between onAttachedToWindow and onDetachedFromWindow, and posted
	 * tasks read it through isAttached.
	 */
	private boolean attached;

	private boolean updateOnSizeChanged = true;

	private boolean layerEnabled = true;

	// Accessors used by the posted layer tasks
	public static boolean isAttached(BuildLayerFrameLayout layout) {
		return layout.attached;
	}

	/**
	 * Returns the value it stores, so a caller can set and test the flag in one expression.
	 */
	public static boolean setNeedsLayerUpdate(BuildLayerFrameLayout layout, boolean needsLayerUpdate) {
		layout.needsLayerUpdate = needsLayerUpdate;
		return needsLayerUpdate;
	}

	public static boolean isLayerEnabled(BuildLayerFrameLayout layout) {
		return layout.layerEnabled;
	}

	public static boolean setLayerEnabled(BuildLayerFrameLayout layout, boolean layerEnabled) {
		layout.layerEnabled = layerEnabled;
		return layerEnabled;
	}

	public BuildLayerFrameLayout(Context context) {
		super(context);

		if (MenuDrawer.USE_HARDWARE_LAYERS) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
	}

	public BuildLayerFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (MenuDrawer.USE_HARDWARE_LAYERS) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
	}

	public BuildLayerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (MenuDrawer.USE_HARDWARE_LAYERS) {
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
	}

	/**
	 * Set to false to not build a new layer along with every resize.
	 */
	void setSizeChangeUpdate(boolean update) {
		updateOnSizeChanged = update;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// When either flag is false, a resize posts nothing.
		if (MenuDrawer.USE_HARDWARE_LAYERS && updateOnSizeChanged) {
			// Update for resized canvas
			post(new SizeChangedLayerTask(this));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Posting defers the task until after the current draw pass has returned.
		if (needsLayerUpdate && MenuDrawer.USE_HARDWARE_LAYERS) {
			// Update after the requested frame
			post(new DrawLayerTask(this));

			// Don't rebuild the layer next time
			needsLayerUpdate = false;
		}
	}

}

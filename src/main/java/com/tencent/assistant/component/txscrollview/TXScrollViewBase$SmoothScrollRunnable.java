package com.tencent.assistant.component.txscrollview;

import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import com.tencent.assistant.utils.DeviceUtils;

/**
 * Animates the scroll offset from startValue to targetValue. The first run only records the start
 * time.
 */
public class TXScrollViewBase$SmoothScrollRunnable implements Runnable {
		private final int startValue;
		private final int targetValue;

		private final Interpolator interpolator;
		private final long duration;
		final TXScrollViewBase scrollView;
		private TXScrollViewBase$ISmoothScrollRunnableListener listener;

		private boolean isRunning;

		private long startTime;
		private int currentValue;

		public TXScrollViewBase$SmoothScrollRunnable(TXScrollViewBase scrollView, int oldValue, int newValue, long duration,
				TXScrollViewBase$ISmoothScrollRunnableListener listener) {
			this.scrollView = scrollView;

			this.isRunning = true;

			this.startTime = -1;
			this.currentValue = -1;

			this.startValue = oldValue;
			this.targetValue = newValue;
			this.duration = duration;
			this.listener = listener;
			this.interpolator = scrollView.interpolator;
		}

		@Override
		public void run() {

			/**
			 * Only set startTime if this is the first time we're starting,
			 * else actually calculate the Y delta
			 */
			if (startTime == -1) {
				startTime = System.currentTimeMillis();
			} else {

				/**
				 * We do do all calculations in long to reduce software float
				 * calculations. We use 1000 as it gives us good accuracy and
				 * small rounding errors
				 */
				long oneSecond = 1000; // SUPPRESS CHECKSTYLE
				// Elapsed time is scaled to 0..1000. Example: 50 ms of 200 gives 250. duration
				// must be positive, because long division by zero throws.
				long normalizedTime = (oneSecond * (System.currentTimeMillis() - startTime)) / duration;
				normalizedTime = Math.max(Math.min(normalizedTime, oneSecond), 0);

				final int deltaValue = Math.round((startValue - targetValue)
						* interpolator.getInterpolation(normalizedTime / (float) oneSecond));

				// At an interpolation of 1 this lands exactly on targetValue, which ends the loop.
				this.currentValue = startValue - deltaValue;
				scrollView.scrollToOffset(currentValue);
			}

			// If we're not at the target Y, keep going...
			if (isRunning && (targetValue != currentValue)) {
				// OZZO138T机型上不继续动画
				String deviceModel = DeviceUtils.getDeviceModel();
				// On one device model the animation stops after this frame and the listener is not
				// called.
				if (!TextUtils.isEmpty(deviceModel) && deviceModel.contains("OZZO138T")) {
					
				} else {
					ViewCompat.postOnAnimation(scrollView, this);
				}
			} else {
				if (listener != null) {
					listener.onSmoothScrollFinished();
				}
			}
		}

		/**
		 * After stop, a frame that still runs takes the else branch and calls the listener.
		 */
		public void stop() {
			this.isRunning = false;
			scrollView.removeCallbacks(this);
		}
	}

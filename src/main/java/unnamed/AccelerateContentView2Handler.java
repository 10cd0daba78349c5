/*
 * Handles codes 100 to 104 for AccelerateContentView2, moving it through these stages: scan
 * finished, accelerate finished, clear finished, clear all, and no data. It holds two views: a
 * strong contentView, used to reach the show view for button styling, and a weakly held target
 * that each case checks first. Cases 100 and 101 each set their own flag and then call
 * callCheckScanFinished, so that check runs after both events whichever arrives first. Codes
 * outside 100 to 104 fall through the switch with no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.support.view2.AccelerateContentView2;
import com.tencent.assistant.utils.XLog;

import java.lang.ref.WeakReference;

public class AccelerateContentView2Handler extends Handler
{
	/**
	 * Strongly held for the handler's lifetime. It is read only through getShowView to restyle the
	 * accelerate button.
	 */
	final AccelerateContentView2 contentView;
	  /**
	   * The target view, held weakly. Every case returns without work once it has been collected.
	   */
	  private WeakReference<AccelerateContentView2> viewRef;

	public AccelerateContentView2Handler(
			final AccelerateContentView2 contentView,
			final AccelerateContentView2 targetView,
			final AccelerateContentView2TimeLimited timeLimited) {
		this(contentView, targetView);
	}

	private AccelerateContentView2Handler(
			final AccelerateContentView2 contentView,
			final AccelerateContentView2 targetView) {
		super();
		this.contentView = contentView;
		this.viewRef = new WeakReference(targetView);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			XLog.info("AccelerateContentView2", "CLICKBTN--load data finished--END");
			if (this.viewRef.get() != null) {
				AccelerateContentView2.setScanFinished(this.viewRef.get(), true);
				AccelerateContentView2.callCheckScanFinished(this.viewRef.get());
			}
			break;

		case 101:
			XLog.info("AccelerateContentView2", "CLICKBTN--LOADING_ANIMATION_FINISHED--END");
			if (this.viewRef.get() != null) {
				AccelerateContentView2.setAccelerateFinished(this.viewRef.get(), true);
				AccelerateContentView2.callCheckScanFinished(this.viewRef.get());
				// The show view may be null, so the button restyle to style 0 with the
				// open_accelerate label is skipped in that case.
				if (AccelerateContentView2.getShowView(this.contentView) != null) {
					AccelerateContentView2.getShowView(this.contentView).setAccelerateBtnStyle(0,
							AccelerateContentView2.getContextOf(this.viewRef.get()).getString(R.string.open_accelerate));
				}
			}
			break;

		case 102:
			XLog.info("AccelerateContentView2", "CLICKBTN--mAnimationListener--END");
			if (this.viewRef.get() != null) {
				// Case 102: removes the selected items, shows the cleared-memory toast, marks
				// scanning finished, and zeroes the count. It then sets the button to style 1.
				AccelerateContentView2.getAdapterOf(this.viewRef.get()).removeSelectedItems();
				AccelerateContentView2.callShowAcceleratedToast(this.viewRef.get(), AccelerateContentView2.getClearedMemory(this.viewRef.get()));
				AccelerateContentView2.setFinishedScanning(this.viewRef.get(), true);
				AccelerateContentView2.setToAccelerateNum(this.viewRef.get(), 0);
				if (AccelerateContentView2.getShowView(this.contentView) != null) {
					AccelerateContentView2.getShowView(this.contentView).setAccelerateBtnStyle(1,
							AccelerateContentView2.getContextOf(this.viewRef.get()).getString(R.string.open_accelerate));
				}
			}
			break;

		case 103:
			XLog.info("AccelerateContentView2", "ALL_CLICKBTN--mAnimationListener--END");
			if (this.viewRef.get() != null) {
				AccelerateContentView2.setFinishedScanning(this.viewRef.get(), true);
				// Reports the drop in memory percentage: 70 before and 55 now gives 15.
				AccelerateContentView2.callShowFinishedTips(this.viewRef.get(), AccelerateContentView2.getPrevMemPercent(this.viewRef.get()) - AccelerateContentView2.getMemPercent(this.viewRef.get()));
			}
			break;

		case 104:
			XLog.info("AccelerateContentView2", "LOADING_NO_DATA--mAnimationListener--END");
			if (this.viewRef.get() != null) {
				AccelerateContentView2.setFinishedScanning(this.viewRef.get(), true);
				// The percentage is narrowed to int, truncating any fraction, before it is passed
				// to callShowAcceleratedCount.
				AccelerateContentView2.callShowAcceleratedCount(this.viewRef.get(), (int) AccelerateContentView2.getMemPercent(this.viewRef.get()));
			}
			break;
		}
	}
}

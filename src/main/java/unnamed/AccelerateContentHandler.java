/*
 * Routes message codes 100 to 104 to AccelerateContentView's static accessors. Together they move
 * its accelerate screen through these stages: load finished, loading animation finished, clear
 * finished, clear all, and no data. The view is held only weakly, so each case re-reads the
 * reference and does nothing if the view is gone. Cases 100 and 101 each set a different flag and
 * then call startResultAnimation, so that call is made after each of the two events, whichever
 * arrives first. Codes outside 100 to 104 are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.support.view.AccelerateContentView;
import com.tencent.assistant.utils.XLog;

import java.lang.ref.WeakReference;

public class AccelerateContentHandler extends Handler
{
  /**
   * A weak reference means a message still waiting in the queue does not keep the view from being
   * garbage-collected.
   */
  private WeakReference<AccelerateContentView> viewRef;

  public AccelerateContentHandler(AccelerateContentView view, AccelerateTimeLimited timeLimited)
  {
    this(view);
  }

  public AccelerateContentHandler(AccelerateContentView view)
  {
    this.viewRef = new WeakReference(view);
  }

  @Override
  public void handleMessage(Message message)
  {
    // message.what picks the stage. Each case logs first, so the log line appears even when the
    // view has already been collected.
    switch (message.what)
    {
    case 100:
      XLog.info("AccelerateContentView", "CLICKBTN--load data finished--END");
      if (this.viewRef.get() != null)
      {
        // Case 100: marks the result animation as pending, then tries to start it.
        AccelerateContentView.setPendingResultAnim(this.viewRef.get(), true);
        AccelerateContentView.startResultAnimation(this.viewRef.get());
      }
      break;
    case 101:
      XLog.info("AccelerateContentView", "CLICKBTN--LOADING_ANIMATION_FINISHED--END");
      if (this.viewRef.get() != null)
      {
        AccelerateContentView.setResultAnimReady(this.viewRef.get(), true);
        AccelerateContentView.startResultAnimation(this.viewRef.get());
        // Builds the footer text by joining the open_accelerate label with a space plus the
        // accelerated-count string, formatted with getToAccelerateNum. With a count of 3, the
        // label is followed by " " and that string with 3 filled in. The footer is then enabled.
        AccelerateContentView.getFooter(this.viewRef.get()).updateContent(AccelerateContentView.joinText(this.viewRef.get(), AccelerateContentView.getHostContext(this.viewRef.get()).getString(R.string.open_accelerate), " " + AccelerateContentView.getHostContext(this.viewRef.get()).getString(R.string.accelerate_button_accelerated, new Object[] { Integer.valueOf(AccelerateContentView.getToAccelerateNum(this.viewRef.get())) })));
        AccelerateContentView.getFooter(this.viewRef.get()).setFooterViewEnable(true);
      }
      break;
    case 102:
      XLog.info("AccelerateContentView", "CLICKBTN--mAnimationListener--END");
      if (this.viewRef.get() != null)
      {
        // Case 102: refreshes the list, shows a toast of the cleared memory, ends the scan
        // progress, and resets the count to 0. The footer then falls back to the plain label and
        // is disabled.
        AccelerateContentView.getAdapter(this.viewRef.get()).refreshItems();
        AccelerateContentView.showToast(this.viewRef.get(), AccelerateContentView.getClearedMemory(this.viewRef.get()));
        AccelerateContentView.getScanProgress(this.viewRef.get()).scanFinished();
        AccelerateContentView.setFinishedScanning(this.viewRef.get(), true);
        AccelerateContentView.setToAccelerateNum(this.viewRef.get(), 0);
        AccelerateContentView.getFooter(this.viewRef.get()).updateContent(AccelerateContentView.getHostContext(this.viewRef.get()).getString(R.string.open_accelerate));
        AccelerateContentView.getFooter(this.viewRef.get()).setFooterViewEnable(false);
      }
      break;
    case 103:
      XLog.info("AccelerateContentView", "ALL_CLICKBTN--mAnimationListener--END");
      if (this.viewRef.get() != null)
      {
        AccelerateContentView.setFinishedScanning(this.viewRef.get(), true);
        // Passes the drop in memory percentage: a previous 70 and a current 55 give 15.
        AccelerateContentView.showClearAll(this.viewRef.get(), AccelerateContentView.getPrevPercent(this.viewRef.get()) - AccelerateContentView.getMemPercent(this.viewRef.get()));
      }
      break;
    case 104:
      XLog.info("AccelerateContentView", "LOADING_NO_DATA--mAnimationListener--END");
      if (this.viewRef.get() != null)
      {
        AccelerateContentView.setFinishedScanning(this.viewRef.get(), true);
        // The percentage is narrowed to int, which truncates any fraction before it reaches
        // showEmptyState.
        AccelerateContentView.showEmptyState(this.viewRef.get(), (int)AccelerateContentView.getMemPercent(this.viewRef.get()));
      }
      break;
    default:
      break;
    }
  }
}

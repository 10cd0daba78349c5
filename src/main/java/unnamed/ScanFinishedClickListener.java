/*
 * Handles the scan-finished view's button click. Rapid repeats are ignored. When a view listener
 * is set, it calls onScanFinishedClick and then reports statistics with the view's path1 and
 * path2.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SCUScanFinishedView;
import com.tencent.assistant.utils.ViewUtils;

public class ScanFinishedClickListener implements View.OnClickListener
{
    final SCUScanFinishedView scanView;
    
    public ScanFinishedClickListener(SCUScanFinishedView scanView)
    {
      this.scanView = scanView;
    }
    
    @Override
    public void onClick(View view)
    {
      if (ViewUtils.isRapidClick())
        return;
      if (this.scanView.viewListener != null)
      {
        this.scanView.viewListener.onScanFinishedClick();
        // No report is sent when viewListener is null, so only clicks that reach the listener are
        // counted.
        StatisticManager.reportDetailed(scanView.path1, scanView.path2, "_2_42", null, null, null, "22", scanView.path1, scanView.path2, "_2_42", null, null, "1");
      }
    }
  }

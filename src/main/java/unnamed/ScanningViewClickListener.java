/*
 * Handles a click on the scanning view. Rapid repeats are skipped. It shows the result view and
 * hides the cancel button where present, then, when a view listener is set, calls onScanningClick
 * and reports statistics with the view's path1 and path2.
 */
package unnamed;

import android.view.View;

import com.qq.st.StatisticManager;
import com.tencent.assistant.component.SCUScanningView;
import com.tencent.assistant.utils.ViewUtils;

public class ScanningViewClickListener implements View.OnClickListener
{
    final SCUScanningView scanningView;
    
    public ScanningViewClickListener(SCUScanningView scanningView)
    {
      this.scanningView = scanningView;
    }
    
    @Override
    public void onClick(View view)
    {
      if (ViewUtils.isRapidClick())
          return;
      
      // These visibility changes happen even with no viewListener, so the screen switches whether
      // or not the callback runs.
      if (this.scanningView.resultView != null)
        this.scanningView.resultView.setVisibility(View.VISIBLE);
      
      if (this.scanningView.cancelButton != null)
        this.scanningView.cancelButton.setVisibility(View.GONE);
      
      if (this.scanningView.viewListener != null)
      {
        this.scanningView.viewListener.onScanningClick();
        StatisticManager.reportDetailed(scanningView.path1, scanningView.path2, "_2_45", null, null, null, "22", scanningView.path1, scanningView.path2, "_2_45", null, null, "1");
      }
    }
  }

/*
 * Turns the best-app load result into UI state. A non-empty success sets the loading state to true
 * and passes the list to the activity's onDataLoaded. An empty success or any error shows the
 * loading bar, if it exists, and an error page chosen by the outcome.
 */
package unnamed;

import android.view.View;
import com.tencent.assistant.activity.BestAppActivity;
import com.tencent.qqappmarket.hd.callback.BestAppCallback;

import java.util.List;

public class BestAppLoadCallback
  implements BestAppCallback
{
  final BestAppActivity activity;

  private BestAppLoadCallback(BestAppActivity activity)
  {
    this.activity = activity;
  }

  // Accessor constructor; the second argument is not used.
  public BestAppLoadCallback(BestAppActivity activity, BestAppLoadTask task)
  {
    this(activity);
  }

  @Override
  public void onBestAppLoaded(int seq, int errorCode, List list)
  {
    if (errorCode == 0)
    {
      // Only here, when the list has items, is the loading state set to true. A null or empty list
      // goes to error page 1 without it.
      if ((list != null) && (list.size() > 0))
      {
        BestAppActivity.setLoadingState(this.activity, true);
        list.size();
        BestAppActivity.onDataLoaded(this.activity, list);
      }
      else
      {
        if (BestAppActivity.getLoadingBar(this.activity) != null)
          BestAppActivity.getLoadingBar(this.activity).setVisibility(View.VISIBLE);
        BestAppActivity.showErrorPage(this.activity, 1);
      }
    }
    else if (-800 == errorCode)
    {
      // Code -800 maps to error page 3, and every other nonzero code maps to page 2.
      if (BestAppActivity.getLoadingBar(this.activity) != null)
        BestAppActivity.getLoadingBar(this.activity).setVisibility(View.VISIBLE);
      BestAppActivity.showErrorPage(this.activity, 3);
    }
    else
    {
      if (BestAppActivity.getLoadingBar(this.activity) != null)
        BestAppActivity.getLoadingBar(this.activity).setVisibility(View.VISIBLE);
      BestAppActivity.showErrorPage(this.activity, 2);
    }
  }
}

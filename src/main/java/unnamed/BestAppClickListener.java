/*
 * Retry click for the best-app screen. It sets the loading state to false, then asks the
 * activity's engine, if present, to load the best apps again.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.BestAppActivity;

public class BestAppClickListener
  implements View.OnClickListener
{
  final BestAppActivity activity;

  public BestAppClickListener(BestAppActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    BestAppActivity.setLoadingState(this.activity, false);
    if (BestAppActivity.getEngine(this.activity) != null)
      BestAppActivity.getEngine(this.activity).loadBestApps();
  }
}

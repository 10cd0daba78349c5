/*
 * Retry click for the hot recommendation screen. It sets the loading state to false, then asks the
 * activity's engine to refresh the app list. If there is no engine, only the state change happens.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppGameHotRecActivity;

public class AppGameHotRecClickListener
  implements View.OnClickListener
{
  final AppGameHotRecActivity activity;

  public AppGameHotRecClickListener(AppGameHotRecActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    AppGameHotRecActivity.changeLoadingState(this.activity, false);
    if (AppGameHotRecActivity.getEngine(this.activity) != null)
      AppGameHotRecActivity.getEngine(this.activity).refreshAppList();
  }
}

/*
 * Retry click for the tag screen. It sets the loading state to false, then has the engine reload
 * the category for the activity's current tag id. If there is no engine, only the state changes.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppTagActivity;

public class AppTagRetryClickListener
  implements View.OnClickListener
{
  final AppTagActivity activity;

  public AppTagRetryClickListener(AppTagActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    AppTagActivity.changeLoadingState(this.activity, false);
    if (AppTagActivity.getEngine(this.activity) != null)
      AppTagActivity.getEngine(this.activity).loadCategory(AppTagActivity.getTagId(this.activity));
  }
}

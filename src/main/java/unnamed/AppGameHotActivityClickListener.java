/*
 * Handles a click on the hot apps and games screen. It hides the content, then asks the activity's
 * data engine to reload the list that matches the activity's view type.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.AppGameHotActivity;

public class AppGameHotActivityClickListener
  implements View.OnClickListener
{
  final AppGameHotActivity activity;

  public AppGameHotActivityClickListener(AppGameHotActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    AppGameHotActivity.accessSetContentVisible(this.activity, false);
    // View type 1 reloads apps and type 2 reloads games. Any other value only hides the content
    // and starts no load.
    if (AppGameHotActivity.getViewType(this.activity) == 1)
    {
      AppGameHotActivity.getDataEngine(this.activity).loadApps();
      return;
    }
    if (AppGameHotActivity.getViewType(this.activity) == 2)
    {
      AppGameHotActivity.getDataEngine(this.activity).loadGames();
    }
  }
}

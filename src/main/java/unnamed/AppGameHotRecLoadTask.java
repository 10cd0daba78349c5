/*
 * Runnable that sets the hot recommendation activity's loading state to true when run, and does
 * nothing else.
 */
package unnamed;

import com.tencent.assistant.activity.AppGameHotRecActivity;

public class AppGameHotRecLoadTask
  implements Runnable
{
  final AppGameHotRecActivity activity;

  public AppGameHotRecLoadTask(AppGameHotRecActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    AppGameHotRecActivity.changeLoadingState(this.activity, true);
  }
}

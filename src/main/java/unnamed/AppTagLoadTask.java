/*
 * Runnable that sets the tag activity's loading state to true when run, with no other effect.
 */
package unnamed;

import com.tencent.assistant.activity.AppTagActivity;

public class AppTagLoadTask
  implements Runnable
{
  final AppTagActivity activity;

  public AppTagLoadTask(AppTagActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    AppTagActivity.changeLoadingState(this.activity, true);
  }
}

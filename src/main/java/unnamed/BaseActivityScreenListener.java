/*
 * Screen state listener tied to a BaseActivity. Turning the screen on runs the activity's daily
 * startup upload, and turning it off runs its post-launch step.
 */
package unnamed;

import com.qq.st.ScreenObserver;
import com.tencent.assistant.activity.BaseActivity;

public class BaseActivityScreenListener
  implements ScreenObserver.ScreenStateUpdateListener
{
  final BaseActivity activity;

  public BaseActivityScreenListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScreenOn()
  {
    BaseActivity.runDailyStartupUpload(this.activity);
  }

  @Override
  public void onScreenOff()
  {
    BaseActivity.runPostLaunch(this.activity);
  }
}

package unnamed;

import com.qq.st.ScreenObserver$ScreenStateUpdateListener;
import com.tencent.assistant.activity.BaseActivity;

/**
 * Screen on runs the startup check. Screen off runs the post-launch call.
 */
public class BaseActivityScreenListener
  implements ScreenObserver$ScreenStateUpdateListener
{
  final BaseActivity activity;

  public BaseActivityScreenListener(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScreenOn()
  {
    BaseActivity.callCheckStartup(this.activity);
  }

  @Override
  public void onScreenOff()
  {
    BaseActivity.callPostLaunch(this.activity);
  }
}

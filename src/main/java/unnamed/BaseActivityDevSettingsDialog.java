package unnamed;

import android.net.Uri;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.link.IntentUtils;

public class BaseActivityDevSettingsDialog extends AppConst.TwoBtnDialogInfo
{
  final BaseActivity activity;

  public BaseActivityDevSettingsDialog(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel()
  {
  }

  @Override
  public void onLeftClick()
  {
  }

  @Override
  public void onRightClick()
  {
    // The URI opens from the app's current activity, not the held one, and is skipped if that
    // activity is null or finishing. Any throwable from the lookup or launch is caught, so the
    // click cannot crash.
    try
    {
      BaseActivity currentActivity = AstApp.getCurrentActivity();
      if ((currentActivity != null) && (!currentActivity.isFinishing()))
        IntentUtils.openUri(currentActivity, Uri.parse("pmast://devsetting"));
      return;
    }
    catch (Throwable e)
    {
    }
  }
}

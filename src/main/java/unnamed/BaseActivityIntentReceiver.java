/*
 * Broadcast receiver that passes every received intent to the held activity's showExitDialog, with
 * no filtering or checks of its own.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.assistant.activity.BaseActivity;

public class BaseActivityIntentReceiver extends BroadcastReceiver
{
  final BaseActivity activity;

  public BaseActivityIntentReceiver(BaseActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    this.activity.showExitDialog(intent);
  }
}

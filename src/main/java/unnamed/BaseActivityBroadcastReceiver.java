/*
 * Broadcast receiver bound to one BaseActivity. It does no filtering of its own and passes every
 * received intent to that activity's finishIfVisible.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.assistant.activity.BaseActivity;

public class BaseActivityBroadcastReceiver extends BroadcastReceiver
{
  final BaseActivity activity;

  public BaseActivityBroadcastReceiver(BaseActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    this.activity.finishIfVisible(intent);
  }
}

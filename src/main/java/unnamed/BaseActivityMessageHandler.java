/*
 * Handler that reacts only to message code 10086 by calling BaseActivity.checkTopActivity(). Every
 * other what value returns without action.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.assistant.activity.BaseActivity;

public final class BaseActivityMessageHandler extends Handler
{
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 10086:
    }
    BaseActivity.checkTopActivity();
  }
}

/*
 * Runnable that, when run, executes the task returned by AstApp.getExitTask() directly on the
 * calling thread.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.activity.BaseActivity;

public class BaseActivityCleanupTask
  implements Runnable
{
  final BaseActivity activity;

  public BaseActivityCleanupTask(BaseActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    AstApp.getExitTask().run();
  }
}

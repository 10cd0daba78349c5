/*
 * Background task that waits 15 seconds, then reads HDSetting's warning state. If warnings are
 * enabled, it shows at most one storage popup: APP_MANAGER when the level's low bit is set,
 * otherwise SPACE_CLEN when bit 0x2 is set. Each branch records its warning, sets AstApp.ready and
 * posts event 1149 before the popup.
 */
package unnamed;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.activity.BaseActivity;
import com.tencent.assistant.ui.PopupWindowFactory;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.data.HDSetting;

public class BaseActivityStorageWarningTask
  implements Runnable
{
  final BaseActivity activity;

  public BaseActivityStorageWarningTask(BaseActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    try
    {
      // Blocks the running thread for 15 seconds, so this task belongs off the UI thread. An
      // interrupt is only printed, and the check then runs early.
      Thread.sleep(15000L);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    if (!HDSetting.installWarningOn)
      return;
    int level = HDSetting.getWarningState();
    if (Global.isDevStatus())
      XLog.warn("BaseActivity", "getWarningLevel " + level);
    // level % 2 >= 1 tests the low bit for non-negative levels; a negative level gives a remainder
    // of 0 or -1 and skips this branch. With level 3 both bits are set, but only this branch runs
    // because the else-if is skipped.
    if (level % 2 >= 1)
    {
      if (Global.isDevStatus())
        XLog.warn("BaseActivity", "SYSTEM_STORAGE_INSUFFICIENT ");
      HDSetting.recordSystemWarning();
      AstApp.ready = true;
      AstApp.getInstanceBlocking().getEventDispatcher().sendEmptyMessageDelayed(1149, 100L);
      PopupWindowFactory.getInstance().show(PopupWindowFactory.POP_STYLE.APP_MANAGER, 0L, 0, "");
      if ((HDSetting.warningLevel % 2 > 0) && (Global.isDevStatus()))
        XLog.warn("BaseActivity", "startDownload  before system-warning toast");
    }
    else if ((level & 0x2) > 0)
    {
      // Level 2 reaches only this branch: 2 % 2 is 0, while 2 & 0x2 is 2.
      HDSetting.recordExternalWarning();
      AstApp.ready = true;
      AstApp.getInstanceBlocking().getEventDispatcher().sendEmptyMessageDelayed(1149, 100L);
      PopupWindowFactory.getInstance().show(PopupWindowFactory.POP_STYLE.SPACE_CLEN, 0L, 0, "");
      // These log guards read HDSetting.warningLevel, a separate field from the local level, and
      // only log in dev builds.
      if ((HDSetting.warningLevel % 4 >= 2) && (Global.isDevStatus()))
        XLog.warn("BaseActivity", "startDownload  before sdcard-warning toast");
    }
  }
}

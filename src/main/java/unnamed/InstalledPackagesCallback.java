/*
 * Receives the installed-package list for AutoRestartManagerView and clears the view's data-loaded
 * flag under its lock. It sorts each MAPackageInfo into the disabled, suggested (suggestType 2) or
 * other list of a TMAppInfoSet. It then posts ApplyAppInfoSetRunnable so the set is applied on the
 * view's thread. On failure, it posts ResetInitRunnable only when the view requests a reset.
 */
package unnamed;

import com.tordabex.accelerate.adpter.AutoRestartAdapter;
import com.tordabex.accelerate.callback.GetInstalledPackageInfoCallback;
import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.view.AutoRestartManagerView;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.Iterator;

public class InstalledPackagesCallback
  implements GetInstalledPackageInfoCallback
{
  final AutoRestartManagerView view;

  public InstalledPackagesCallback(AutoRestartManagerView view)
  {
    this.view = view;
  }

  public InstalledPackagesCallback(AutoRestartManagerView view, AutoRestartTimeLimited unused)
  {
    this(view);
  }

  @Override
  public void onPackagesLoaded(ArrayList packageInfos)
  {
    XLog.debug("AutoRestartManagerView", "onGetAllInstalledPackageInfoFinish packageInfos = " + packageInfos);
    // The flag is written while holding the view's lock object, so any code that synchronizes on
    // the same lock sees a consistent value.
    synchronized (AutoRestartManagerView.getLock(this.view))
    {
      AutoRestartManagerView.setDataLoaded(this.view, false);
    }
    AutoRestartAdapter.TMAppInfoSet appInfoSet = new AutoRestartAdapter.TMAppInfoSet();
    // A null or empty list skips sorting, and a set with all three lists still null is posted
    // anyway.
    if ((packageInfos != null) && (!packageInfos.isEmpty()))
    {
      Iterator iterator = packageInfos.iterator();
      while (iterator.hasNext())
      {
        MAPackageInfo packageInfo = (MAPackageInfo)iterator.next();
        // Disabled wins over suggestType: a disabled package with suggestType 2 goes to
        // disabledList. Each list is created on its first entry, so an empty category stays null.
        if (!packageInfo.enabled)
        {
          if (appInfoSet.disabledList == null)
            appInfoSet.disabledList = new ArrayList();
          appInfoSet.disabledList.add(packageInfo);
        }
        else if (packageInfo.suggestType == 2)
        {
          if (appInfoSet.suggestList == null)
            appInfoSet.suggestList = new ArrayList();
          appInfoSet.suggestList.add(packageInfo);
        }
        else
        {
          if (appInfoSet.otherList == null)
            appInfoSet.otherList = new ArrayList();
          appInfoSet.otherList.add(packageInfo);
        }
      }
    }
    XLog.debug("AutoRestartManagerView", "onGetAllInstalledPackageInfoFinish appInfoSet = " + appInfoSet);
    // View.post queues the runnable on the UI thread, so adapter and visibility changes happen
    // there.
    this.view.post(new ApplyAppInfoSetRunnable(this, appInfoSet));
  }

  @Override
  public void onLoadFailed()
  {
    // A failure that needs no reset changes nothing.
    if (this.view.needResetToInit())
      this.view.post(new ResetInitRunnable(this));
  }
}

package unnamed;

import com.tordabex.accelerate.adpter.AutoRestartAdapter;
import com.tordabex.accelerate.callback.GetInstalledPackageInfoCallback;
import com.tordabex.accelerate.models.MAPackageInfo;
import com.tordabex.accelerate.support.view.AutoRestartManagerView;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Splits the loaded packages into disabled, suggested and other lists, then hands the set to the
 * UI thread.
 */
public class InstalledPackagesCallback
  implements GetInstalledPackageInfoCallback
{
  final AutoRestartManagerView view;

  public InstalledPackagesCallback(AutoRestartManagerView paramAutoRestartManagerView)
  {
    this.view = paramAutoRestartManagerView;
  }

  /**
   * The time-limit argument is not kept.
   */
  public InstalledPackagesCallback(AutoRestartManagerView paramAutoRestartManagerView, AutoRestartTimeLimited paramAutoRestartTimeLimited)
  {
    this(paramAutoRestartManagerView);
  }

  @Override
  public void onPackagesLoaded(ArrayList paramArrayList)
  {
    XLog.debug("AutoRestartManagerView", "onGetAllInstalledPackageInfoFinish packageInfos = " + paramArrayList);
    // The data-loaded flag is written under the view's lock.
    synchronized (AutoRestartManagerView.getLock(this.view))
    {
      AutoRestartManagerView.setDataLoaded(this.view, false);
    }
    AutoRestartAdapter.TMAppInfoSet localTMAppInfoSet = new AutoRestartAdapter.TMAppInfoSet();
    // A null or empty list yields a set whose three lists all stay null. Each list is created only
    // when its first package arrives.
    if ((paramArrayList != null) && (!paramArrayList.isEmpty()))
    {
      Iterator localIterator = paramArrayList.iterator();
      while (localIterator.hasNext())
      {
        MAPackageInfo localMAPackageInfo = (MAPackageInfo)localIterator.next();
        // Disabled takes precedence: a disabled package goes to disabledList whatever its
        // suggestType.
        if (!localMAPackageInfo.enabled)
        {
          if (localTMAppInfoSet.disabledList == null)
            localTMAppInfoSet.disabledList = new ArrayList();
          localTMAppInfoSet.disabledList.add(localMAPackageInfo);
        }
        else if (localMAPackageInfo.suggestType == 2)
        {
          if (localTMAppInfoSet.suggestList == null)
            localTMAppInfoSet.suggestList = new ArrayList();
          localTMAppInfoSet.suggestList.add(localMAPackageInfo);
        }
        else
        {
          if (localTMAppInfoSet.otherList == null)
            localTMAppInfoSet.otherList = new ArrayList();
          localTMAppInfoSet.otherList.add(localMAPackageInfo);
        }
      }
    }
    XLog.debug("AutoRestartManagerView", "onGetAllInstalledPackageInfoFinish appInfoSet = " + localTMAppInfoSet);
    // View.post runs the adapter and view updates on the UI thread.
    this.view.post(new ApplyAppInfoSetRunnable(this, localTMAppInfoSet));
  }

  @Override
  public void onLoadFailed()
  {
    // On failure, a reset and reload is posted only if the view asks for one.
    if (this.view.needResetToInit())
      this.view.post(new ResetInitRunnable(this));
  }
}

package unnamed;

import android.app.ActivityManager;
import android.content.pm.PackageManager;

import com.tordabex.accelerate.models.MobileAccelerateAppInfo;
import com.tordabex.accelerate.support.ProcessesInfoGetter;
import com.tordabex.accelerate.support.ProcessesProtectManager;
import com.tordabex.accelerate.support.view2.AccelerateContentView2;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.utils.XLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Builds a map from package name to MobileAccelerateAppInfo for third-party packages in running
 * processes, then passes its values to the view.
 */
public class LoadAppsRunnable
  implements Runnable
{
  final AccelerateContentView2 view;

  public LoadAppsRunnable(AccelerateContentView2 paramAccelerateContentView2)
  {
    this.view = paramAccelerateContentView2;
  }

  @Override
  public void run()
  {
    XLog.debug("AccelerateContentView2", "loadData---run");
    HashMap localHashMap = new HashMap();
    ActivityManager localActivityManager = (ActivityManager)AccelerateContentView2.getContextOf(this.view).getSystemService("activity");
    PackageManager localPackageManager = AccelerateContentView2.getContextOf(this.view).getPackageManager();
    ProcessesInfoGetter localProcessesInfoGetter = ProcessesInfoGetter.getInstance(AccelerateContentView2.getContextOf(this.view));
    String[] arrayOfString = ProcessesProtectManager.getInstance(AccelerateContentView2.getContextOf(this.view)).getProtectProcesses();
    HashSet localHashSet;
    // A null or empty protect list gives a null set, and every entry is then left unselected.
    if ((arrayOfString != null) && (arrayOfString.length > 0))
      localHashSet = new HashSet(Arrays.asList(arrayOfString));
    else
      localHashSet = null;
    List<ActivityManager.RunningAppProcessInfo> localList = localActivityManager.getRunningAppProcesses();
    // When there are no running processes, an empty map is still posted.
    if ((localList != null) && (localList.size() > 0))
    {
      for (ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo : localList)
      {
        int pid = localRunningAppProcessInfo.pid;
        for (String str : localRunningAppProcessInfo.pkgList)
        {
          // This app's own package is skipped here, and the context's package is skipped below.
          if (AppConst.APP_PACKAGE_NAME.equals(str))
            continue;
          // Only the first sighting of a package creates its entry. Later processes add their
          // memory, so 30 and 12 make 42.
          if (!localHashMap.containsKey(str))
          {
            boolean bool = false;
            try
            {
              // A lookup failure leaves bool false, so the package counts as not third-party.
              bool = localProcessesInfoGetter.isThirdPartyPackage(localPackageManager, str);
            }
            catch (PackageManager.NameNotFoundException localNameNotFoundException1)
            {
              localNameNotFoundException1.printStackTrace();
            }
            if ((!AccelerateContentView2.getContextOf(this.view).getPackageName().equals(str)) && (bool))
            {
              MobileAccelerateAppInfo localMobileAccelerateAppInfo = new MobileAccelerateAppInfo();
              // The whole process's memory is counted for each package that the process lists.
              localMobileAccelerateAppInfo.addSize(localProcessesInfoGetter.getMemoryUsage(localActivityManager, pid));
              // A failed icon or label lookup leaves them unset, and the entry is still kept.
              try
              {
                localMobileAccelerateAppInfo.setIcon(localProcessesInfoGetter.getAppIcon(localPackageManager, str));
                localMobileAccelerateAppInfo.setName(localProcessesInfoGetter.getAppLabel(localPackageManager, str));
              }
              catch (PackageManager.NameNotFoundException localNameNotFoundException2)
              {
                localNameNotFoundException2.printStackTrace();
              }
              if (localHashSet != null)
                localMobileAccelerateAppInfo.setSelected(localHashSet.contains(str));
              else
                localMobileAccelerateAppInfo.setSelected(false);
              // A package rejected here never enters the map, so it is checked again in every
              // later process that lists it.
              if (!AccelerateContentView2.callContainsString(this.view, str, arrayOfString))
              {
                localMobileAccelerateAppInfo.setPackageName(str);
                localHashMap.put(str, localMobileAccelerateAppInfo);
                XLog.info("AccelerateContentView2", "user packageName = " + str);
              }
            }
          }
          else
          {
            ((MobileAccelerateAppInfo)localHashMap.get(str)).addSize(localProcessesInfoGetter.getMemoryUsage(localActivityManager, pid));
          }
        }
      }
    }
    if (AccelerateContentView2.getAdapterOf(this.view) != null)
      AccelerateContentView2.getAdapterOf(this.view).postRefresh();
    // The map reaches the view through its handler instead of being applied on this thread.
    AccelerateContentView2.getHandlerOf(this.view).post(new PostAppsRunnable(this, localHashMap));
  }
}

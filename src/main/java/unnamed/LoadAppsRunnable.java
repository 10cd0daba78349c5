/*
 * Builds the list of running third-party apps for AccelerateContentView2, one
 * MobileAccelerateAppInfo per package. Memory is summed over the processes that host each package.
 * It walks the running processes and their package lists, skipping both this app's names.
 * Selection is taken from protect-list membership, and packages matched by callContainsString
 * against the protect list are dropped. It then asks the adapter to refresh and posts
 * PostAppsRunnable to the view's handler to deliver the map.
 */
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

public class LoadAppsRunnable
  implements Runnable
{
  final AccelerateContentView2 view;

  public LoadAppsRunnable(AccelerateContentView2 view)
  {
    this.view = view;
  }

  @Override
  public void run()
  {
    XLog.debug("AccelerateContentView2", "loadData---run");
    // Keyed by package name, so each package gets a single entry however many processes list it.
    HashMap appMap = new HashMap();
    ActivityManager activityManager = (ActivityManager)AccelerateContentView2.getContextOf(this.view).getSystemService("activity");
    PackageManager packageManager = AccelerateContentView2.getContextOf(this.view).getPackageManager();
    ProcessesInfoGetter infoGetter = ProcessesInfoGetter.getInstance(AccelerateContentView2.getContextOf(this.view));
    String[] protectProcesses = ProcessesProtectManager.getInstance(AccelerateContentView2.getContextOf(this.view)).getProtectProcesses();
    // With no protected processes, protectSet stays null and every kept package starts unselected.
    HashSet protectSet;
    if ((protectProcesses != null) && (protectProcesses.length > 0))
      protectSet = new HashSet(Arrays.asList(protectProcesses));
    else
      protectSet = null;
    // getRunningAppProcesses may return null; both null and empty skip the walk, and an empty map
    // is still delivered.
    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
    if ((processes != null) && (processes.size() > 0))
    {
      for (ActivityManager.RunningAppProcessInfo processInfo : processes)
      {
        int pid = processInfo.pid;
        // One process can list several packages, and each one is charged that process's full
        // memory usage.
        for (String pkg : processInfo.pkgList)
        {
          // The package named by AppConst.APP_PACKAGE_NAME is skipped before any lookup.
          if (AppConst.APP_PACKAGE_NAME.equals(pkg))
            continue;
          if (!appMap.containsKey(pkg))
          {
            boolean isThirdParty = false;
            try
            {
              // A lookup failure leaves isThirdParty false, so the package counts as not third-party.
              isThirdParty = infoGetter.isThirdPartyPackage(packageManager, pkg);
            }
            catch (PackageManager.NameNotFoundException e)
            {
              e.printStackTrace();
            }
            // Also excludes the context's own package. Non-third-party packages are not added, so
            // each later occurrence is re-checked and rejected again.
            if ((!AccelerateContentView2.getContextOf(this.view).getPackageName().equals(pkg)) && (isThirdParty))
            {
              MobileAccelerateAppInfo appInfo = new MobileAccelerateAppInfo();
              // Memory is added before the icon and name lookups, so a lookup failure keeps the
              // size but leaves the icon, the name, or both unset.
              appInfo.addSize(infoGetter.getMemoryUsage(activityManager, pid));
              try
              {
                appInfo.setIcon(infoGetter.getAppIcon(packageManager, pkg));
                appInfo.setName(infoGetter.getAppLabel(packageManager, pkg));
              }
              catch (PackageManager.NameNotFoundException e)
              {
                e.printStackTrace();
              }
              if (protectSet != null)
                appInfo.setSelected(protectSet.contains(pkg));
              else
                appInfo.setSelected(false);
              // An entry matched here is built but never stored, so later occurrences of that
              // package are filtered again instead of summed.
              if (!AccelerateContentView2.callContainsString(this.view, pkg, protectProcesses))
              {
                appInfo.setPackageName(pkg);
                appMap.put(pkg, appInfo);
                XLog.info("AccelerateContentView2", "user packageName = " + pkg);
              }
            }
          }
          else
          {
            ((MobileAccelerateAppInfo)appMap.get(pkg)).addSize(infoGetter.getMemoryUsage(activityManager, pid));
          }
        }
      }
    }
    // The adapter may still be null, in which case only the refresh is skipped.
    if (AccelerateContentView2.getAdapterOf(this.view) != null)
      AccelerateContentView2.getAdapterOf(this.view).postRefresh();
    // Delivery goes through the view's handler, so callLoadDataFinish runs on that handler's
    // thread.
    AccelerateContentView2.getHandlerOf(this.view).post(new PostAppsRunnable(this, appMap));
  }
}

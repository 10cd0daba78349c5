/*
 * Accumulates recommended apps and keeps a derived list with apps that are not installed first and
 * installed ones last, each group in arrival order. addApps appends to allApps and rebuilds
 * recommendedApps from scratch. getTopRecommended returns at most the first 12 entries.
 */
package com.tencent.assistant.manager;

import android.text.TextUtils;

import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppGameRecommendDataManager
{
  private List allApps = new ArrayList();
  private List recommendedApps = new ArrayList();

  private void sortInstalledLast(List source, List target)
  {
    List installedApps = new ArrayList();
    List noInstalledApps = new ArrayList();
    // The local APK list is fetched once per rebuild and shared by every app in the loop.
    List localApkInfos = ApkResourceManager.getInstance().getAllApkInfos();
    Iterator iterator = source.iterator();
    while (iterator.hasNext())
    {
      SimpleAppModel app = (SimpleAppModel)iterator.next();
      if (isInstalled(app, localApkInfos))
        installedApps.add(app);
      else
        noInstalledApps.add(app);
    }
    target.addAll(noInstalledApps);
    target.addAll(installedApps);
  }

  private boolean isInstalled(SimpleAppModel simpleModel, List localApkInfos)
  {
    if ((localApkInfos == null) || (localApkInfos.size() <= 0))
      return false;
    Iterator iterator = localApkInfos.iterator();
    while (iterator.hasNext())
    {
      LocalApkInfo apkInfo = (LocalApkInfo)iterator.next();
      // Matches on package name only, and an empty name on either side never counts as installed.
      if ((!TextUtils.isEmpty(apkInfo.packageName)) && (!TextUtils.isEmpty(simpleModel.packageName)) && (simpleModel.packageName.equals(apkInfo.packageName)))
        return true;
    }
    return false;
  }

  public void addApps(List walbApps)
  {
    this.allApps.addAll(walbApps);
    // Clearing first avoids duplicates, because all of allApps is sorted again on every call.
    this.recommendedApps.clear();
    sortInstalledLast(this.allApps, this.recommendedApps);
  }

  public void clearApps()
  {
    if (this.allApps != null)
      this.allApps.clear();
    if (this.recommendedApps != null)
      this.recommendedApps.clear();
  }

  public List getTopRecommended()
  {
    if (this.recommendedApps.size() > 12)
      return this.recommendedApps.subList(0, 12);
    return this.recommendedApps;
  }
}

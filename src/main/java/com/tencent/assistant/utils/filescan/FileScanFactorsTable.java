/*
 * Keeps fixed path lists for file scanning: directories off the file system root, and
 * subdirectories of external storage where app packages commonly end up. Both arrays are static
 * and built once, when the class is initialized. getDownloadDirs returns the download list for
 * type 0.
 */
package com.tencent.assistant.utils.filescan;

import android.os.Environment;

public class FileScanFactorsTable
{
  /**
   * Absolute device paths. Unlike the download list, they do not depend on where external storage
   * is mounted.
   */
  private static String[] systemDirs = { "/sys", "/system", "/data/app", "/etc", "/acct", "/bin", "/dev", "/home", "/media", "/proc", "/srv", "/usr", "/boot", "/lib", "/cache", "/tmp", "/res", "/mnt/asec", "/data/hwvefs" };
  /**
   * Each entry appends a relative folder to the external storage root, which is resolved once at
   * class initialization. With a root of /sdcard the first entry is /sdcard/Download. A storage
   * root that changes later is not reflected in these strings.
   */
  private static String[] downloadDirs = { Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download",
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/UCDownloads/", Environment.getExternalStorageDirectory().getAbsolutePath() + "/baidu/AppSearch/downloads", 
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/PandaSpace/apps", 
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/Yingyonghui/apk",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/gomarket/download",  
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/mumayi/download",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/mm/download",       
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/wostore",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/gfan/market",       
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/nDuoaMarket",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/hispace/application",  
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/aoramarket/download",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/.LeStore/download",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/ggmarket",      	    
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/wandoujia/app",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/360Download",    
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/91 WireLess/PandaSpace/apps",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShoujiKong/Downloadapk", 
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/SogouDownload",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/appcenter/app",  
	      Environment.getExternalStorageDirectory().getAbsolutePath() + "/XunleiAppMarket/Download",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/anzhi/download",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/gfan/market" ,
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/MxBrowser/Downloads", 
		  Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/sprite/Apk",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/baidu/searchbox/downloads",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/games",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/app/.customer",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/DopoolTV/thridapp",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/qlauncher_themes",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmp",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/iControl",
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.sohu.sonyvideo/update" };

  /**
   * Only type 0 has a list. Any other value leaves dirs null, so callers must handle a null
   * result.
   */
  public static String[] getDownloadDirs( int type )
  {
    String[] dirs = null;
    switch (type)
    {
    case 0:
      // The shared static array itself is returned, not a copy, so a caller's writes change it for
      // every later call.
      dirs = downloadDirs;
    }
    return dirs;
  }
}

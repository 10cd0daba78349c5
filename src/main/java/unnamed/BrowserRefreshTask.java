/*
 * Loads the browser activity's url into its WebView. It initializes the JS bridge for that url,
 * records the load start time, appends any pending package name, and clears that name after
 * loading. An empty or null url makes the task do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.assistant.Global;
import com.tencent.assistant.activity.BrowserActivity;
import com.tencent.assistant.js.JsUtil;

public class BrowserRefreshTask
  implements Runnable
{
  final BrowserActivity activity;

  public BrowserRefreshTask(BrowserActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (!TextUtils.isEmpty(this.activity.url))
    {
      // The bridge is set up with the url before any pkgName is appended to it.
      JsUtil.initBridge(this.activity, this.activity.url, BrowserActivity.getBridgeParams(this.activity));
      if (BrowserActivity.getLoadTracker(this.activity) != null)
        BrowserActivity.getLoadTracker(this.activity).updateStartLoadTime();
      if (BrowserActivity.getWebView(this.activity) != null)
      {
        // The package name is appended to the stored url and then reset to an empty string, so a
        // repeat run does not append it again. For example, url a?b=1 with name x loads
        // a?b=1&pkgName=x.
        if ((BrowserActivity.getPkgName(this.activity) != null) && (!TextUtils.isEmpty(BrowserActivity.getPkgName(this.activity))))
        {
          BrowserActivity browser = this.activity;
          browser.url = (browser.url + "&pkgName=" + BrowserActivity.getPkgName(this.activity));
        }
        BrowserActivity.getWebView(this.activity).loadUrl(this.activity.url);
        BrowserActivity.setPkgName(this.activity, "");
        if (Global.isDevStatus())
          Log.w("hd.dev", "--> doRefresh " + this.activity.url);
      }
    }
  }
}

/*
 * Feeds web chrome events into a BrowserActivity. It returns that activity, mirrors page load
 * progress onto the activity's progress bar, and sets each received page title as the activity
 * title.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import com.tencent.assistant.activity.BrowserActivity;

public class BrowserChromeClientListener
  implements BrowserActivity.WebChromeClientListener
{
  final BrowserActivity activity;

  public BrowserChromeClientListener(BrowserActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public Activity getActivity()
  {
    return this.activity;
  }

  @Override
  public void onProgressChanged(WebView view, int progress)
  {
    // Precondition: the activity's progress bar must already exist, since it is used without a
    // null check.
    BrowserActivity.getProgressBar(this.activity).setProgress(progress);
  }

  @Override
  public void onReceivedTitle(WebView view, String title)
  {
    this.activity.setTitle(title);
  }
}

/*
 * Footer button handler for the browser. Back, forward and refresh each first mark the activity as
 * user-navigated, then call the matching WebView method. The flag is already true when the WebView
 * starts navigating.
 */
package unnamed;

import com.tencent.assistant.activity.BrowserActivity;
import com.tencent.assistant.component.WebViewFooter;

public class BrowserFooterListener
  implements WebViewFooter.IWebViewFooterListener
{
  final BrowserActivity activity;

  public BrowserFooterListener(BrowserActivity activity)
  {
    this.activity = activity;
  }

  public void onBack()
  {
    BrowserActivity.setUserNavigated(this.activity, true);
    BrowserActivity.getWebView(this.activity).goBack();
  }

  public void onForward()
  {
    BrowserActivity.setUserNavigated(this.activity, true);
    BrowserActivity.getWebView(this.activity).goForward();
  }

  public void onFresh()
  {
    BrowserActivity.setUserNavigated(this.activity, true);
    BrowserActivity.getWebView(this.activity).reload();
  }
}

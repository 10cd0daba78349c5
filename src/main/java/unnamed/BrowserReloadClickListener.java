/*
 * Retry click for the browser error page. It shows the WebView, hides the error page as INVISIBLE
 * so it keeps its layout space, and reloads the current page.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.BrowserActivity;

public class BrowserReloadClickListener
  implements View.OnClickListener
{
  final BrowserActivity activity;

  public BrowserReloadClickListener(BrowserActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    BrowserActivity.getWebView(this.activity).setVisibility(View.VISIBLE);
    BrowserActivity.getErrorPage(this.activity).setVisibility(View.INVISIBLE);
    BrowserActivity.getWebView(this.activity).reload();
  }
}

/*
 * WebChromeClient for BrowserActivity that asks the user before a page gets geolocation access,
 * and mirrors progress and title onto the activity. In the dialog, OK grants; the cancel button or
 * dismissing the dialog denies. Every answer is passed with retain set to false, so the page asks
 * again next time.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.assistant.activity.BrowserActivity;

public class BrowserWebChromeClient extends WebChromeClient
{
  final BrowserActivity activity;

  public BrowserWebChromeClient(BrowserActivity activity)
  {
    this.activity = activity;
  }

  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
  {
    // A finishing activity cannot host a dialog, so the request is denied at once.
    if (this.activity.isFinishing())
    {
      callback.invoke(origin, false, false);
      return;
    }
    new AlertDialog.Builder(this.activity)
      .setTitle(origin)
      .setMessage(origin + " wants to use your location.")
      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          callback.invoke(origin, true, false);
        }
      })
      .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          callback.invoke(origin, false, false);
        }
      })
      .setOnCancelListener(new DialogInterface.OnCancelListener()
      {
        public void onCancel(DialogInterface dialog)
        {
          callback.invoke(origin, false, false);
        }
      })
      .show();
    // The super call runs right after show(), without waiting for the user. The page gets its
    // answer later through the callback.
    super.onGeolocationPermissionsShowPrompt(origin, callback);
  }

  public void onProgressChanged(WebView view, int progress)
  {
    // Progress goes straight to the activity's progress bar, which must already exist.
    BrowserActivity.getProgressBar(this.activity).setProgress(progress);
  }

  public void onReceivedTitle(WebView view, String title)
  {
    this.activity.setTitle(title);
  }
}

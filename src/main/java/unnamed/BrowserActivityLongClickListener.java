/*
 * Long-click listener that consumes every long click by returning true. The view's default
 * long-press handling, such as a context menu, does not follow.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.activity.BrowserActivity;

public class BrowserActivityLongClickListener implements View.OnLongClickListener
{
  final BrowserActivity activity;

  public BrowserActivityLongClickListener(BrowserActivity activity)
  {
    this.activity = activity;
  }

  public boolean onLongClick(View view)
  {
    return true;
  }
}

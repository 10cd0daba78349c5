/*
 * Long-click listener that consumes every long click by returning true. In dev builds only, it
 * also logs a warning under the hd.dev tag.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.tencent.assistant.Global;
import com.tencent.assistant.activity.BrowserActivity;

public class BrowserLongClickLogListener
  implements View.OnLongClickListener
{
  final BrowserActivity activity;

  public BrowserLongClickLogListener(BrowserActivity activity)
  {
    this.activity = activity;
  }

  public boolean onLongClick(View view)
  {
    if (Global.isDevStatus())
      Log.w("hd.dev", "on  setOnLongClickListener");
    return true;
  }
}

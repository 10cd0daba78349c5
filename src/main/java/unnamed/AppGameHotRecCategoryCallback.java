/*
 * Turns the category index result for the hot recommendation screen into UI state. On success with
 * items, it hands the list to the activity's adapter. On an empty result or any error code, it
 * shows the loading bar and one of three error pages. Only the list-loaded callback acts.
 */
package unnamed;

import android.view.View;
import com.tencent.assistant.activity.AppGameHotRecActivity;
import com.tencent.qqappmarket.hd.callback.CategoryIndexEngineCallback;

import java.util.List;
import java.util.Map;

public class AppGameHotRecCategoryCallback
  implements CategoryIndexEngineCallback
{
  final AppGameHotRecActivity activity;

  public AppGameHotRecCategoryCallback(AppGameHotRecActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCategoryIndexLoaded(int seq, int errorCode, int tag, List list)
  {
    // Error code 0 is success. The loading state is set to true before the list is checked, so an
    // empty result still sets it before error page 1 is shown.
    if (errorCode == 0)
    {
      AppGameHotRecActivity.changeLoadingState(this.activity, true);
      if ((list != null) && (list.size() > 0))
      {
        // If there is no adapter, the items are dropped and no error page appears.
        if (AppGameHotRecActivity.getAdapter(this.activity) != null)
        {
          AppGameHotRecActivity.changeLoadingState(this.activity, true);
          AppGameHotRecActivity.getAdapter(this.activity).addItems(list);
        }
      }
      else
      {
        if (AppGameHotRecActivity.getLoadingBar(this.activity) != null)
          AppGameHotRecActivity.getLoadingBar(this.activity).setVisibility(View.VISIBLE);
        AppGameHotRecActivity.showError(this.activity, 1);
      }
    }
    else if (-800 == errorCode)
    {
      if (AppGameHotRecActivity.getLoadingBar(this.activity) != null)
        AppGameHotRecActivity.getLoadingBar(this.activity).setVisibility(View.VISIBLE);
      AppGameHotRecActivity.showError(this.activity, 3);
    }
    else
    {
      if (AppGameHotRecActivity.getLoadingBar(this.activity) != null)
        AppGameHotRecActivity.getLoadingBar(this.activity).setVisibility(View.VISIBLE);
      AppGameHotRecActivity.showError(this.activity, 2);
    }
  }

  @Override
  public void onCategoryIndexMapLoaded(int seq, int errorCode, Map map)
  {
  }

  @Override
  public void onCategoryIndexRefreshed(int seq, int errorCode, int tag, List list)
  {
  }
}

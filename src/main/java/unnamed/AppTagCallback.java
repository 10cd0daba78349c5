/*
 * Turns the tag-app load result into UI state for the tag activity. Success with items goes to the
 * activity's list data along with the more flag; an empty success or an error shows one of three
 * error pages. A generic failure after the first page also reloads and steps the page index back.
 */
package unnamed;

import com.tencent.assistant.activity.AppTagActivity;
import com.tencent.qqappmarket.hd.callback.TagAppCallback;

import java.util.List;

public class AppTagCallback
  implements TagAppCallback
{
  final AppTagActivity activity;

  private AppTagCallback(AppTagActivity activity)
  {
    this.activity = activity;
  }

  // Accessor constructor; the second argument is not used.
  public AppTagCallback(AppTagActivity activity, AppTagLoadTask task)
  {
    this(activity);
  }

  @Override
  public void onTagAppLoaded(int seq, int errorCode, boolean more, List list)
  {
    if (errorCode == 0)
    {
      AppTagActivity.changeLoadingState(this.activity, true);
      if ((list != null) && (list.size() > 0))
      {
        if (AppTagActivity.getAdapter(this.activity) != null)
          AppTagActivity.applyListData(this.activity, more, list);
      }
      else
        AppTagActivity.showError(this.activity, 1);
    }
    else if (-800 == errorCode)
    {
      AppTagActivity.showError(this.activity, 3);
    }
    else
    {
      AppTagActivity.showError(this.activity, 2);
      // Reload and decrement happen only when the page index is above 0 and the network check
      // passes. For example, a failure on page 2 calls reloadData and then leaves the index at 1.
      // On page 0, or when offline, only error page 2 shows.
      if ((AppTagActivity.getPageIndex(this.activity) > 0) && (AppTagActivity.checkNetwork(this.activity)))
      {
        AppTagActivity.reloadData(this.activity);
        AppTagActivity.decrementPageIndex(this.activity);
      }
    }
  }
}

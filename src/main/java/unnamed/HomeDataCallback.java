/*
 * Fills the hot list of AppGameHotActivity from a home data reply. On result code 0 it takes the
 * first group key of the map, collects the app from each model that has a normal entry, and
 * appends them to the list adapter. If nothing is collected, it shows the empty view with error
 * type 1. Code -800 shows the empty view with error type 3, and any other code shows error type 2.
 */
package unnamed;

import com.tencent.assistant.activity.AppGameHotActivity;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.activity.fragment.model.HomeGroupInfo;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class HomeDataCallback extends HomeDataEngineCallback.Stub
{

    final AppGameHotActivity activity;

    public HomeDataCallback(AppGameHotActivity hotActivity)
    {
        activity = hotActivity;
    }

    @Override
    public void onHomeDataLoaded(int i, int j, int k, LinkedHashMap groupMap)
    {
        if(k == 0)
        {
            // Content is made visible as soon as the reply succeeds, before the groups are
            // checked. A successful reply with a null or empty map therefore shows content with no
            // items and no error.
            AppGameHotActivity.accessSetContentVisible(activity, true);
            if(groupMap != null && groupMap.size() > 0)
            {
                // Only the first group of the result is shown
                Iterator iterator = groupMap.keySet().iterator();
                HomeGroupInfo groupinfo = null;
                if(iterator.hasNext())
                    groupinfo = (HomeGroupInfo)iterator.next();
                if(groupinfo != null)
                {
                    ArrayList apps = new ArrayList();
                    for(HomeDataModel model : (ArrayList<HomeDataModel>)groupMap.get(groupinfo))
                    {
                        if(model != null && model.normal != null)
                            apps.add(model.normal.app);
                    }
                    if(apps != null && apps.size() > 0)
                    {
                        // Without an adapter the collected apps are dropped.
                        if(AppGameHotActivity.getAdapter(activity) != null)
                        {
                            AppGameHotActivity.accessSetContentVisible(activity, true);
                            AppGameHotActivity.getAdapter(activity).addItems(apps);
                        }
                    } else
                    {
                        activity.setViewVisibility(AppGameHotActivity.getEmptyView(activity), 0);
                        AppGameHotActivity.accessShowError(activity, 1);
                    }
                }
            }
        } else
        if(-800 == k)
        {
            activity.setViewVisibility(AppGameHotActivity.getEmptyView(activity), 0);
            AppGameHotActivity.accessShowError(activity, 3);
        } else
        {
            activity.setViewVisibility(AppGameHotActivity.getEmptyView(activity), 0);
            AppGameHotActivity.accessShowError(activity, 2);
        }
    }
}

/*
 * Takes one HomeDataEngine result for the hot list screen and flattens the grouped map into a list
 * of apps. It then either appends those apps to the activity's adapter and shows the content, or
 * picks an error page. Error pages appear only while the adapter holds no items, so a later empty
 * or failed load leaves apps already on screen in place.
 */
package unnamed;

import com.tencent.assistant.activity.AppGameHotActivity;
import com.tencent.assistant.activity.fragment.model.HomeDataModel;
import com.tencent.assistant.category.BestAppAdapter;
import com.tencent.assistant.component.NormalErrorPage;
import com.tencent.assistant.module.callback.HomeDataEngineCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Fills the hot apps/games list from HomeDataEngine. A load that brings no app shows the empty
 * page; a failure (code -800: no network) shows the error page unless apps are already shown.
 */
public class GameHotDataCallback extends HomeDataEngineCallback.Stub {

    final AppGameHotActivity activity;

    public GameHotDataCallback(AppGameHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeDataLoaded(int seq, int errorCode, int dataType, LinkedHashMap data) {
        BestAppAdapter adapter = AppGameHotActivity.getAdapter(this.activity);
        // Without an adapter there is nothing to fill, so the result is dropped.
        if (adapter == null) {
            return;
        }
        if (errorCode == 0) {
            List apps = collectApps(data);
            if (apps.size() > 0) {
                // Appends rather than replaces, so each successful load extends the list.
                adapter.addItems(apps);
                adapter.notifyDataSetChanged();
                AppGameHotActivity.accessSetContentVisible(this.activity, true);
            } else if (adapter.getDataCount() <= 0) {
                AppGameHotActivity.accessShowError(this.activity, NormalErrorPage.ERROR_TYPE_EMPTY);
            }
        } else if (adapter.getDataCount() <= 0) {
            AppGameHotActivity.accessShowError(this.activity,
                    dataType == -800 ? NormalErrorPage.ERROR_TYPE_NO_WIFI : NormalErrorPage.ERROR_TYPE_FAIL);
        }
    }

    /**
     * The apps of every group, in order.
     */
    private static List collectApps(LinkedHashMap data) {
        List apps = new ArrayList();
        if (data == null) {
            return apps;
        }
        for (Iterator it = data.values().iterator(); it.hasNext();) {
            Object group = it.next();
            // A group [model with app A, model with null normal] adds only A. Non-List groups are
            // skipped, as are items that are not HomeDataModel or lack normal or normal.app.
            if (!(group instanceof List)) {
                continue;
            }
            for (Object item : (List) group) {
                if (item instanceof HomeDataModel && ((HomeDataModel) item).normal != null
                        && ((HomeDataModel) item).normal.app != null) {
                    apps.add(((HomeDataModel) item).normal.app);
                }
            }
        }
        // Never null: empty when data is null or holds no app.
        return apps;
    }
}

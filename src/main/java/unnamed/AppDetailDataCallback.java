/*
 * Handles three kinds of replies for the app detail page: the detail lookup, a page of comments
 * and the list of related apps. Each result is written back into the held AppDetailActivity
 * through that class's static accessors. A detail reply counts only if it carries the activity's
 * stored request id, so a stale reply is dropped. A success binds the matching detail and resets
 * the retry count to 3, while a generic failure re-sends the request until that count reaches
 * zero. Comment replies store the paging cursor, and related-app replies leave out the app being
 * shown.
 */
package unnamed;

import android.view.View;
import com.tencent.assistant.Global;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.model.AppModel;
import com.tencent.qqappmarket.hd.callback.AppDetailCallback;
import com.tencent.qqappmarket.hd.callback.CommentCallback;
import com.tencent.qqappmarket.hd.callback.FriendAppCallback;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;
import java.util.List;

public class AppDetailDataCallback
    implements AppDetailCallback, CommentCallback, FriendAppCallback
{

    final AppDetailActivity activity;

    private AppDetailDataCallback(AppDetailActivity appDetailActivity)
    {
        activity = appDetailActivity;
    }

    // Delegating constructor; the second argument is not used.
    public AppDetailDataCallback(AppDetailActivity appDetailActivity, AppDetailGiftListCallback ignored)
    {
        this(appDetailActivity);
    }

    /**
     * i is the request sequence, j the result code and appModels the returned models; k is not
     * read.
     */
    @Override
    public void onAppDetailLoaded(int i, int j, ArrayList appModels, int k)
    {
        if(appModels == null)
            android.util.Log.w("hd.dev", (new StringBuilder()).append("onLoadDetailFinish ... null, err:").append(j).toString());
        // Nothing changes unless the sequence equals the stored detail request id and a model is
        // set. For example, sequence 5 arriving after a retry stored 6 is ignored, apart from the
        // null-list log above.
        if(AppDetailActivity.getDetailRequestId(activity) == i && AppDetailActivity.getAppModel(activity) != null)
        {
            if(j == 0)
            {
                if(appModels != null && appModels.size() > 0)
                {
                    int size = appModels.size();
                    int index = 0;
                    while(index < size)
                    {
                        AppModel appModel = (AppModel)appModels.get(index);
                        // Entries with no detail or with a different package are skipped. The
                        // first entry whose detail package equals the shown package is used, and
                        // the loop stops there.
                        if(appModel == null || appModel.appDetail == null || appModel.appDetail.packageName == null || !appModel.appDetail.packageName.equals(AppDetailActivity.getAppModel(activity).packageName))
                        {
                            index++;
                        } else
                        {
                            AppDetailActivity.setAppDetail(activity, appModel.appDetail);
                            // The detail is stored first because the adapter reads it back below.
                            // The model is rebuilt from the fresh detail so that the download
                            // button is bound to new data.
                            AppDetailActivity.setAppModel(activity, AppRelateedInfoProcesser.convertToSimpleModel(appModel.appDetail));
                            AppDetailActivity.callBindDownloadButton(activity, AppDetailActivity.getAppModel(activity));
                            AppDetailActivity.getFriendAdapter(activity).setReferenceApp(AppDetailActivity.getAppDetail(activity));
                            break;
                        }
                    }
                    // App info is bound even when no entry matched; the activity then keeps
                    // whatever detail it held before.
                    AppDetailActivity.callBindAppInfo(activity);
                } else
                {
                    // A successful reply with no models marks the page for reload and shows error
                    // type 1.
                    AppDetailActivity.setNeedReload(activity, true);
                    AppDetailActivity.callShowErrorType(activity, 1);
                }
                // Any reply with code 0, even an empty one, refills the retry budget to 3.
                AppDetailActivity.setLoadRetryCount(activity, 3);
            } else
            if(-800 == j)
            {
                // Code -800 shows error type 3 and sends no retry.
                AppDetailActivity.setNeedReload(activity, true);
                AppDetailActivity.callShowErrorType(activity, 3);
            } else
            {
                AppDetailActivity.setNeedReload(activity, true);
                // Other codes retry while budget remains. With a budget of 3, three requests go
                // out (3, 2 and 1 remaining) before a later failure at 0 shows error type 2.
                if(AppDetailActivity.getLoadRetryCount(activity) <= 0)
                    AppDetailActivity.callShowErrorType(activity, 2);
                else
                {
                    AppDetailActivity.getDetailEngine(activity).requestAppDetail(AppDetailActivity.getAppModel(activity).packageName);
                    // The new sequence is stored so that only the retry's reply passes the id
                    // check above.
                    AppDetailActivity.setDetailRequestId(activity, AppDetailActivity.getDetailEngine(activity).requestSeq);
                    AppDetailActivity.decrementLoadRetryCount(activity);
                }
            }
        }
    }

    @Override
    public void onCommentsLoaded(int i, int j, boolean refresh, long l, List list, boolean hasNext, byte contextData[])
    {
        // hasNext shows the "more" text. contextData is saved as the cursor LoadMoreCommentsListener
        // sends for the next page.
        if(list != null)
        {
            if(hasNext && AppDetailActivity.getCommentRefreshText(activity) != null)
                AppDetailActivity.getCommentRefreshText(activity).setVisibility(View.VISIBLE);
            AppDetailActivity.getCommentAdapter(activity).commentHolder.cookie = contextData;
            AppDetailActivity.callBindCommentList(activity, list, hasNext, refresh);
        } else
        {
            // On a null list the error is logged only in dev status, and the "more" text is
            // hidden.
            if(Global.isDevStatus())
                android.util.Log.d("hd.dev", (new StringBuilder()).append("onCommentListResponse  err:").append(j).toString());
            if(AppDetailActivity.getCommentRefreshText(activity) != null)
                AppDetailActivity.getCommentRefreshText(activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFriendAppLoaded(int i, int j, List list)
    {
        // A null or empty related-app list leaves the bound list as it was.
        if(list != null && list.size() > 0)
        {
            ArrayList friendApps = new ArrayList();
            for(AppDetail appdetail : (List<AppDetail>)list)
            {
                // Null entries, entries without a package and the shown app itself are dropped;
                // the rest is bound even if nothing remains.
                if(appdetail != null && appdetail.packageName != null && !appdetail.packageName.equals(AppDetailActivity.getAppModel(activity).packageName))
                    friendApps.add(appdetail);
            }

            AppDetailActivity.callBindFriendList(activity, friendApps);
        }
    }

}

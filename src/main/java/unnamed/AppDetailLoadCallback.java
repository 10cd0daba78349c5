/*
 * Receives app detail results and, when they answer the download tool's current request, finds the
 * model whose package name equals the tool's download key. It stores that detail, as converted by
 * AppRelateedInfoProcesser.convertToSimpleModel, as the tool's current app, then posts a
 * RelatedInfoRefreshRunnable that fires the tool's finishListener. Results with another request
 * id, an error or an empty list change nothing; a null list only logs a warning.
 */
package unnamed;

import com.tencent.assistant.model.AppModel;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.XLog;
import com.tencent.qqappmarket.hd.callback.AppDetailCallback;
import com.tencent.qqappmarket.hd.manager.DownloadManagerForRootTool;
import com.tencent.qqappmarket.hd.module.AppRelateedInfoProcesser;

import java.util.ArrayList;

public class AppDetailLoadCallback implements AppDetailCallback {
    /**
     * The owning download tool, read here for its engine status and download key, and by
     * RelatedInfoRefreshRunnable for its finishListener.
     */
    final DownloadManagerForRootTool tool;
	
    private AppDetailLoadCallback(DownloadManagerForRootTool owner)
	{
        tool = owner;
	}

    public AppDetailLoadCallback(DownloadManagerForRootTool owner, AppStateSwitchMap marker)
    {
        this(owner);
    }

    @Override
    public void onAppDetailLoaded(int requestId, int errorCode, ArrayList appList, int extra)
    {
        if(appList == null)
        {
            XLog.warn("hd.dev", "onLoadDetailFinish ... null, err:" + errorCode);
        }

        // Stale responses are dropped: requestId must equal the tool's engine status. For example,
        // with the status at 7, a successful response for request 6 is ignored.
        if(DownloadManagerForRootTool.getEngineStatus(tool) == requestId && errorCode == 0 && appList != null && appList.size() > 0)
        {
            int size = appList.size();
            int index;
            for(index = 0; index < size; ++index)
            {
                AppModel model = (AppModel)appList.get(index);
                // Null models, details or package names are skipped rather than failing; the break
                // makes the first matching model win.
                if(model != null && model.appDetail != null
                        && model.appDetail.packageName != null
                        && model.appDetail.packageName.equals(DownloadManagerForRootTool.getDownloadKey(tool)))
                {
                    DownloadManagerForRootTool.setCurrentApp(tool, AppRelateedInfoProcesser.convertToSimpleModel(model.appDetail));
                    // Posted through the main handler, so the listener runs later and only after
                    // setCurrentApp has stored the app.
                    HandlerUtils.getMainHandler().post(new RelatedInfoRefreshRunnable(this));
                    break;
                }
            }
        }
    }
}

package com.tencent.assistant.category;

import com.tencent.assistant.AppConst.AppState;
import com.tencent.assistant.download.DownloadInfo;

/**
 * A view showing an app's download or install state, told when that state changes.
 */
public interface IAppUIUpdate {

    void invalidateView(AppState appState, DownloadInfo downloadInfo);
}

/*
 * Turns local APK scan events into updates on the owning AppManagerView: a size change posts an
 * item update, a loaded item of type 1, 2 or 3 notifies an APK change, and a finished list load
 * requests a refresh. Errors go to the base stub unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.assistant.component.AppManagerView;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;

import java.util.List;

public class AppManagerApkResCallback extends ApkResCallback.Stub {
    final AppManagerView view;

    public AppManagerApkResCallback(AppManagerView owner) {
        this.view = owner;
    }

    @Override
    public void onSizeUpdated(String pkgName, long changeSize) {
        // A null or empty package name is dropped, since the item update is keyed by package.
        if (!TextUtils.isEmpty(pkgName)) {
            AppManagerView.postItemUpdate(this.view, pkgName, changeSize);
        }
    }

    @Override
    public void onItemLoaded(LocalApkInfo apkInfo, int type, boolean finished) {
        // Null infos and other type values are ignored; the finished flag is not consulted.
        if (apkInfo != null && (type == 1 || type == 2 || type == 3)) {
            AppManagerView.notifyApkChanged(this.view, apkInfo);
        }
    }

    @Override
    public void onListLoaded(List list) {
        AppManagerView.requestRefresh(this.view);
    }

    @Override
    public void onError(int type, String msg) {
        super.onError(type, msg);
    }
}

/*
 * Runnable that asks the view's list adapter to update the file size stored for one package.
 */
package unnamed;

import com.tencent.assistant.appmgrlocal.AppManagerListAdapter;
import com.tencent.assistant.component.AppManagerView;

public class AppManagerItemUpdateTask implements Runnable {
    final AppManagerView view;
    final String packageName;
    final long id;

    public AppManagerItemUpdateTask(AppManagerView owner, String pkgName, long versionCode) {
        this.view = owner;
        this.packageName = pkgName;
        this.id = versionCode;
    }

    @Override
    public void run() {
        // The adapter field is read when the task runs, not when it is built, so a task run before
        // the adapter exists does nothing.
        if (this.view.adapter != null) {
            ((AppManagerListAdapter) this.view.adapter).updateFileSize(this.packageName, this.id);
        }
    }
}

/*
 * Runnable that applies a state to an AppStateButton only if the button still holds the same
 * package key when it runs.
 */
package unnamed;

import com.tencent.assistant.AppConst;
import com.tencent.assistant.component.AppStateButton;

public class AppStateButtonUpdateTask implements Runnable {
    final AppStateButton button;
    final String packageName;
    final AppConst.AppState state;

    public AppStateButtonUpdateTask(AppStateButton owner, String pkgName, AppConst.AppState status) {
        this.button = owner;
        this.packageName = pkgName;
        this.state = status;
    }

    @Override
    public void run() {
        String tmpPackageName = AppStateButton.getKey(this.button);
        // E.g. a task built for package A that runs after the button's key changed to B does
        // nothing.
        if (tmpPackageName != null && tmpPackageName.equals(this.packageName)) {
            AppStateButton.applyStateTo(this.button, this.packageName, this.state);
        }
    }
}

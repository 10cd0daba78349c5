/*
 * Only in debug mode, each click switches the stored server address between 1 and -1 and shows a
 * toast naming the new target; outside debug mode a click does nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.Settings;
import com.tencent.assistant.activity.fragment.AboutFragment;
import com.tencent.assistant.utils.ToastUtil;
import com.tencent.assistant.utils.ViewUtils;

public class AboutDevUrlToggleListener implements View.OnClickListener {
    final AboutFragment fragment;

    public AboutDevUrlToggleListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.checkDebugMode()) {
            // Any value of 1 or above flips to -1; every other value, such as 0 or -1, becomes 1.
            if (Settings.getInstance().getServerAddress() >= 1) {
                Settings.getInstance().setServerAddress(-1);
                ToastUtil.showToast("changed to official url");
                return;
            }
            Settings.getInstance().setServerAddress(1);
            ToastUtil.showToast("changed to dev url");
        }
    }
}

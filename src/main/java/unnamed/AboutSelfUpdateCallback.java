/*
 * Updates the About screen after a self-update check, setting the fragment's tip text and badge to
 * show either the up-to-date state or a new version.
 */
package unnamed;
import android.view.View;
import com.tencent.qqappmarket.hd.R;

import com.tencent.assistant.activity.fragment.AboutFragment;
import com.tencent.assistant.utils.ToastUtil;
import com.tencent.qqappmarket.hd.callback.SelfUpdateCallback;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;

public class AboutSelfUpdateCallback extends SelfUpdateCallback.Stub {
    final AboutFragment fragment;

    public AboutSelfUpdateCallback(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public void onSelfUpdateInfo(int requestId, SelfUpdateInfo selfUpdateInfo) {
        // A null or invalid result, or a count of 144 or less, takes the up-to-date path; for
        // example a count of 144 ends here, while 145 shows the new-version state. Each view is
        // null-checked because the fragment's getters can return null.
        if (selfUpdateInfo == null || selfUpdateInfo.isInvalid() || selfUpdateInfo.count <= 144) {
            if (AboutFragment.getUpdateTipView(this.fragment) != null) {
                AboutFragment.getUpdateTipView(this.fragment).setText(R.string.about_checkupdate_tip);
            }
            if (AboutFragment.getUpdateBadgeView(this.fragment) != null) {
                AboutFragment.getUpdateBadgeView(this.fragment).setVisibility(View.GONE);
            }
            ToastUtil.showToast(R.string.about_checkupdate_realest_version);
            return;
        }
        // Unlike the up-to-date path, no toast is shown here; the tip text and visible badge alone
        // signal the update.
        if (AboutFragment.getUpdateTipView(this.fragment) != null) {
            AboutFragment.getUpdateTipView(this.fragment).setText(R.string.about_checkupdate_new_version);
        }
        if (AboutFragment.getUpdateBadgeView(this.fragment) != null) {
            AboutFragment.getUpdateBadgeView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Handles a click on the about screen's update control, accepting at most one click every two
 * seconds. An accepted click either asks the self-update engine to check for a new version or,
 * when the engine already holds a usable update, starts the download service for it. Either branch
 * then reports a detailed statistic event, and the third field shows which branch ran. The
 * fragment's statistic info is read, and created when missing, through AboutFragment's static
 * accessors. The fragment's own self-update callback is registered so that the check result
 * reaches the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.activity.PopMainFrameworkActivity;
import com.tencent.assistant.activity.fragment.AboutFragment;
import com.tencent.assistant.service.SelfUpdateService;
import com.tencent.assistant.utils.ToastUtil;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.data.SelfUpdateInfo;
import com.tencent.qqappmarket.hd.module.TafSelfUpdateEngine;

public class AboutUpdateClickListener implements View.OnClickListener {
    
    final AboutFragment aboutFragment;
    /**
     * Time in milliseconds of the last accepted click. It starts at 0, so the first click passes
     * the gate. Volatile, so a write is visible to any thread that reads it.
     */
    private volatile long lastClickTime;
    
    public AboutUpdateClickListener(AboutFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
        this.lastClickTime = 0;
    }
    
    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Clicks less than 2000 ms after the last accepted one are dropped. For example, after a
        // click accepted at t=10000, a click at t=11500 is ignored and one at t=12000 passes.
        if (now - this.lastClickTime >= 2000) {
            if (AboutFragment.getStatInfo(this.aboutFragment) == null) {
                AboutFragment.invokeInitStatInfo(this.aboutFragment);
            }
            // Only accepted clicks update the timestamp, so a burst of rapid taps cannot keep
            // extending the lockout.
            this.lastClickTime = now;
            SelfUpdateInfo updateInfo = TafSelfUpdateEngine.getInstance().getUpdateInfo();
            // A fresh check is requested when no update is stored, when it is marked invalid, or
            // when its count is 144 or less. Only in the remaining case is the stored info used to
            // download.
            if (updateInfo == null || updateInfo.isInvalid() || updateInfo.count <= 144) {
                // The callback is registered before checkUpdate runs, so the result of this check
                // reaches the fragment.
                TafSelfUpdateEngine.getInstance().addCallback(this.aboutFragment.selfUpdateCallback);
                TafSelfUpdateEngine.getInstance().checkUpdate(true, true);
                if (AboutFragment.getStatInfo(this.aboutFragment) != null) {
                    String ext2 = null;
                    // The extra field is filled only outside pop mode; in pop mode it stays null.
                    if (!PopMainFrameworkActivity.isPopMode) {
                        ext2 = "_3_8";
                    }
                    StatisticManager.reportDetailed(AboutFragment.getStatInfo(this.aboutFragment).path1, AboutFragment.getStatInfo(this.aboutFragment).path2, "_3_8", null, null, null, "2", AboutFragment.getStatInfo(this.aboutFragment).prePath1, AboutFragment.getStatInfo(this.aboutFragment).prePath2, ext2, null, null, "1");
                    return;
                }
                return;
            }
            // On the download path, the service receives the statistic origin paths, the download
            // URL as "path", the version count as "vc", and the md5 only when one is present.
            Intent intent = new Intent();
            intent.putExtra("path1", AboutFragment.getStatInfo(this.aboutFragment).prePath1);
            intent.putExtra("path2", AboutFragment.getStatInfo(this.aboutFragment).prePath2);
            intent.setClass(AstApp.getInstanceBlocking(), SelfUpdateService.class);
            intent.putExtra("path", updateInfo.targetInfo.downloadUrl);
            // When md5 is null the extra is left out entirely rather than put as null.
            if (updateInfo.targetInfo.md5 != null) {
                intent.putExtra("md5", updateInfo.targetInfo.md5);
            }
            intent.putExtra("vc", updateInfo.count);
            AstApp.getInstanceBlocking().startService(intent);
            ToastUtil.showToast(R.string.about_new_version_downloading);
            if (AboutFragment.getStatInfo(this.aboutFragment) != null) {
                String ext2 = null;
                if (!PopMainFrameworkActivity.isPopMode) {
                    ext2 = "_3_9";
                }
                StatisticManager.reportDetailed(AboutFragment.getStatInfo(this.aboutFragment).path1, AboutFragment.getStatInfo(this.aboutFragment).path2, "_3_9", null, null, null, "2", AboutFragment.getStatInfo(this.aboutFragment).prePath1, AboutFragment.getStatInfo(this.aboutFragment).prePath2, ext2, null, null, "1");
            }
        }
    }
}

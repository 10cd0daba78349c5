/*
 * Holds the shortcut activity, context, name and data so that
 * ShortCutActivity.callInstallOrOpenApp can run later with exactly these values, for example when
 * posted to a handler or another thread.
 */
package unnamed;

import android.content.Context;

import com.tencent.assistant.activity.ShortCutActivity;

public class ShortCutCreateRunnable implements Runnable {
    final ShortCutActivity activity;
    final Context context;
    final String shortCutName;
    final String shortCutData;

    public ShortCutCreateRunnable(ShortCutActivity shortCutActivity, Context context, String shortCutName, String shortCutData) {
        this.activity = shortCutActivity;
        this.context = context;
        this.shortCutName = shortCutName;
        this.shortCutData = shortCutData;
    }

    @Override
    public void run() {
        ShortCutActivity.callInstallOrOpenApp(this.activity, this.context, this.shortCutName, this.shortCutData);
    }
}

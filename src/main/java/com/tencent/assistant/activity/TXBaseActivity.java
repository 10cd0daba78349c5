/*
 * Base activity that keeps the soft keyboard hidden on every subclass window and logs
 * configuration changes while Global.isDevStatus() is true.
 */
package com.tencent.assistant.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.assistant.Global;

public class TXBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it applies to each subclass window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        getResources().getConfiguration();
        if (Global.isDevStatus()) {
            // Logging happens only in dev status; the change is always passed on to super.
            Log.w("hd.dev", "onConfigurationChanged " + config.toString());
        }
        super.onConfigurationChanged(config);
    }
}

package com.tencent.assistant.link;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.assistant.activity.TXBaseActivity;

/**
 * Opens what a link names and closes: pmast:// and ptmast:// links go to the app's own screens
 * (IntentUtils), tmast:// links (from the phone market and pushes) are read as pmast://, and
 * market:// and http(s):// links as IntentUtils handles them. The intent's extras (path1..3, push
 * flags...) go along to the opened screen.
 */
public class LinkProxyActivity extends TXBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openLink(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLink(intent);
        finish();
    }

    private void openLink(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return;
        }
        IntentUtils.openUri(this, toOwnScheme(uri), intent.getExtras());
    }

    /**
     * tmast://host?query is the same link as pmast://host?query.
     */
    static Uri toOwnScheme(Uri uri) {
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme) && scheme.equals("tmast")) {
            return uri.buildUpon().scheme("pmast").build();
        }
        return uri;
    }
}

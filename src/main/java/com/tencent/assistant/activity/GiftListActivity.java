package com.tencent.assistant.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.assistant.Global;

/**
 * The gift pack list, a web page like the gift detail (GiftPkgActivity). Extras "path1".."path3"
 * and "from" say where it was opened from; JsBridge reports them with what the page does.
 */
public class GiftListActivity extends BrowserActivity {

    public String path1;
    public String path2;
    public String path3;
    public String extra = null;
    public String statPageId = "_1_39";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.url = Global.getServerUrl("http://gift.example/hdapp/app/online/gift/list.html?from=" + readFrom(getIntent()));
        this.hideTitle = 1;
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.path1 = bundle.getString("path1");
            this.path2 = bundle.getString("path2");
            this.path3 = bundle.getString("path3");
            this.extra = bundle.getString("from");
        }
    }

    private static String readFrom(Intent intent) {
        String from = intent.getStringExtra("from");
        return from == null ? "" : from;
    }
}

/*
 * Opens a gift detail web page in the browser screen for the gift id passed in the intent, and
 * reports a page view with the path extras. A missing or non-positive id ends the activity at
 * once.
 */
package com.tencent.assistant.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.qq.st.StatisticManager;
import com.tencent.assistant.Global;

@SuppressLint("JavascriptInterface")
public class GiftPkgActivity extends BrowserActivity {

    public String path1;
    public String path2;
    public String path3;
    public String extra = null;
    
    public String statPageId = "_1_38";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent, which the check below treats as invalid.
        long giftId = getIntent().getLongExtra("gift_id", 0);
        if( giftId <= 0 ){
            // super.onCreate still has to run before finish, because Android requires it from
            // every onCreate.
            super.onCreate(savedInstanceState);
            this.finish();
            return;
        }
        // url and hideTitle are assigned before super.onCreate, so they are already set when the
        // base browser activity is created.
        this.url= Global.getServerUrl("http://gift.example/hdapp/app/online/gift/detail.html?taskid=" + giftId) ;
        this.hideTitle = 1;
        super.onCreate(savedInstanceState);
        this.readIntentExtras();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    
    private void readIntentExtras(){
        Intent intent = this.getIntent();
        if(intent!= null ){
            Bundle bundle = intent.getExtras();
            if( bundle != null ){
                this.path1 = bundle.getString("path1");
                this.path2 = bundle.getString("path2");
                this.path3 = bundle.getString("path3");
                // The report is sent only when the intent carries extras.
                StatisticManager.reportDetailed("_1_38", null, null, null, null, null, "6", this.path1, this.path2, this.path3, null, null, "2");
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back always closes this screen and consumes the key.
                finish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
    

	

}

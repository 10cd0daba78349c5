package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.ArrayList;

/**
 * Receives the app details loaded by the HD app detail engine.
 */
public interface AppDetailCallback extends ActionCallback {
    void onAppDetailLoaded(int seq, int errorCode, ArrayList appList, int extra);
}

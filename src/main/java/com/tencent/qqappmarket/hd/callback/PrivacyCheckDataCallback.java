package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives the switch list of the privacy settings.
 */
public interface PrivacyCheckDataCallback extends ActionCallback {
    void onPrivacyCheckDataLoaded(int seq, int errorCode, List switchList, int type);
}

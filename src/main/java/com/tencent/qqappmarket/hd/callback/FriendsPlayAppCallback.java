package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives one page of the apps friends play.
 */
public interface FriendsPlayAppCallback extends ActionCallback {
    void onFriendsPlayAppLoaded(int seq, int errorCode, boolean hasNext, List appList);
}

package com.tencent.qqappmarket.hd.callback;

import com.tencent.assistant.module.callback.ActionCallback;
import java.util.List;

/**
 * Receives the friends who use an app.
 */
public interface FriendAppCallback extends ActionCallback {
    void onFriendAppLoaded(int seq, int errorCode, List appList);
}

// Stand-in for the outside analytics service (com.tencent.beacon): the service is not part of
// this build, so events are accepted and go nowhere.
package com.tencent.beacon.event;

import android.content.Context;

import java.util.Map;

public class UserAction {

    private static volatile boolean sInited;
    private static volatile String sUserId;
    private static volatile String sChannelId;

    public static void initUserAction(Context context) {
        sInited = context != null;
    }

    public static void setUserID(String userId) {
        sUserId = userId;
    }

    public static void setChannelID(String channelId) {
        sChannelId = channelId;
    }

    /** Accepts the event once initUserAction has run; nothing is sent. */
    public static boolean onUserAction(String eventName, boolean isSucceed, long elapse, long size,
            Map<String, String> params, boolean isRealTime) {
        return sInited && eventName != null;
    }
}

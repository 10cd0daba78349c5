package com.tencent.assistant.st;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports errors met inside the app's own processing (e.g. reading a manifest, showing a
 * notification) as user-action statistics: the error type as the action, the message as extra
 * data.
 */
public class DevProcessSTManager {

    private static DevProcessSTManager instance;

    private DevProcessSTManager() {
    }

    public static synchronized DevProcessSTManager getInstance() {
        if (instance == null) {
            instance = new DevProcessSTManager();
        }
        return instance;
    }

    public void reportProcessError(int type, String message) {
        Map<String, String> extra = new HashMap<String, String>();
        if (message != null) {
            extra.put("tma_st_extradata", message);
        }
        BusinessSTManager.getInstance().reportAction(2000, 2000, "-1", type, (byte) 0, extra);
    }
}

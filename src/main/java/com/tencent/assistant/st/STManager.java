/*
 * Lazily created single BaseSTManager; InstallStManager sends its bytes through report(), and
 * onManagersRegistered does nothing here.
 */
package com.tencent.assistant.st;

import java.util.List;

public class STManager extends BaseSTManager {
    private static STManager instance = null;

    public static synchronized STManager getInstance() {
        STManager stManager;
        synchronized (STManager.class) {
            if (instance == null) {
                instance = new STManager();
            }
            stManager = instance;
        }
        return stManager;
    }

    @Override // com.tencent.assistant.st.BaseSTManager
    protected void onManagersRegistered(List list) {
    }
}

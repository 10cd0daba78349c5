/*
 * Lazily created single statistics manager for report type 15; flush does nothing.
 */
package com.tencent.assistant.st;

public class OtherOriginSTManager extends AbstractSTManager {
    private static OtherOriginSTManager instance = null;

    public static synchronized OtherOriginSTManager getInstance() {
        OtherOriginSTManager otherOriginSTManager;
        synchronized (OtherOriginSTManager.class) {
            if (instance == null) {
                instance = new OtherOriginSTManager();
            }
            otherOriginSTManager = instance;
        }
        return otherOriginSTManager;
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public byte getType() {
        return 15;
    }

    @Override // com.tencent.assistant.st.AbstractSTManager
    public void flush() {
    }
}

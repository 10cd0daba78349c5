/*
 * Abstract base whose constructor connects each instance to its own UploadVerifyResultEngine,
 * through an AuthVerifyCallback that is given this instance. Subclasses supply onAuthResult and
 * onAuthResultWithCode.
 */
package com.tencent.assistant.manager;

import com.tencent.assistant.module.UploadVerifyResultEngine;
import com.tencent.assistant.module.callback.UploadVerifyResultCallback;

import java.util.HashMap;

import unnamed.AuthVerifyCallback;

public abstract class AuthManagerBase {
    private static int nextRequestId = 1;
    /**
     * Static, so one map is shared by every instance of every subclass.
     */
    protected static HashMap sharedCache = new HashMap();
    protected int authState = -1;
    protected UploadVerifyResultEngine uploadVerifyEngine = new UploadVerifyResultEngine();
    protected HashMap pendingRequests = new HashMap();
    private UploadVerifyResultCallback verifyCallback = new AuthVerifyCallback(this);

    public abstract void onAuthResult(int seq, int ret);

    public abstract void onAuthResultWithCode(int seq, int ret, int code);

    public AuthManagerBase() {
        this.uploadVerifyEngine.addCallback(this.verifyCallback);
    }
}

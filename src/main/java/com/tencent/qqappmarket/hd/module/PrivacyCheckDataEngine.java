/*
 * Queries and updates the user's switch states on worker threads and reports each outcome by
 * posting a caller through postCallback. Both operations share one engine, so the state field
 * marks which kind of reply is expected (1 set, 2 query), and onRequestSuccess casts the response
 * to match. Outside tasks reach that field through the static getState and setState accessors.
 * Request errors of either kind post the error-code caller.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.jce.GetUserSwitchStatusRsp;
import com.tencent.qqappmarket.hd.jce.SetUserSwitchStatusRsp;

import java.util.ArrayList;

import unnamed.PrivacyCheckCodeCaller;
import unnamed.PrivacyCheckEmptyCaller;
import unnamed.PrivacyCheckErrorCaller;
import unnamed.PrivacyCheckListCaller;
import unnamed.PrivacyCheckQueryTask;
import unnamed.PrivacyCheckSuccessCaller;
import unnamed.PrivacySwitchSetTask;

/**
 * 用户开关状态的查询与设置
 */
public class PrivacyCheckDataEngine extends BaseEngine {

    public int mode = -1;

    /* 当前任务：1 设置开关，2 查询开关 */
    private int state = 0;

    /**
     * Static accessors let task classes outside this package read and write the private state.
     */
    public static int getState(PrivacyCheckDataEngine engine) {
        return engine.state;
    }

    public static int setState(PrivacyCheckDataEngine engine, int state) {
        engine.state = state;
        return state;
    }

    public void loadSwitchStatus() {
        // 获取开关
        TemporaryThreadManager.getInstance().execute(new PrivacyCheckQueryTask(this));
    }

    public void updateSwitchStatus(boolean isSwitchOn) {
        // When the user is not logged in, nothing is sent and no callback is posted.
        if (LoginProxy.getInstance().isLoggedIn()) {
            // 修改开关
            TemporaryThreadManager.getInstance().execute(new PrivacySwitchSetTask(this, isSwitchOn));
        }
    }

    // 请求回调
    @Override
    protected void onRequestSuccess(final int seq, JceStruct jceReq, JceStruct jceRsp) {
        // Any state other than 1 or 2 posts no callback for a success.
        if (state == 2) {
            GetUserSwitchStatusRsp rsp = (GetUserSwitchStatusRsp) jceRsp;
            // A null response or a null list posts the empty caller; an empty but non-null list
            // still goes to the list caller.
            if (rsp != null && rsp.switchList != null) {
                final ArrayList switchList = rsp.switchList;
                postCallback(new PrivacyCheckListCaller(this, seq, switchList));
            } else {
                postCallback(new PrivacyCheckEmptyCaller(this, seq));
            }
        } else if (state == 1) {
            SetUserSwitchStatusRsp rsp = (SetUserSwitchStatusRsp) jceRsp;
            if (rsp != null)
                postCallback(new PrivacyCheckSuccessCaller(this, seq));
            else
                postCallback(new PrivacyCheckErrorCaller(this, seq));
        }
    }

    @Override
    protected void onRequestError(int seq, int errCode, JceStruct jceReq, JceStruct jceRsp) {
        postCallback(new PrivacyCheckCodeCaller(this, seq, errCode));
    }
}

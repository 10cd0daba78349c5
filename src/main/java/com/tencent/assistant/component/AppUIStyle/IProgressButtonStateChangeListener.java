/*
 * A callback that reports the app key and its new state.
 */
package com.tencent.assistant.component.AppUIStyle;

import com.tencent.assistant.AppConst;

//控件的状态回调，控件的状态为其所在app的状态
public interface IProgressButtonStateChangeListener {
    void onStateChange(String key, AppConst.AppState newState);
}

/*
 * Shows a short toast with either text or a string resource, using the application instance as
 * context. It must be called on a thread with a Looper.
 */
package com.tencent.assistant.utils;

import android.widget.Toast;

import com.qq.AppService.AstApp;

public class ToastUtil
{
    public static void showToast(String msg)
    {
        Toast.makeText(AstApp.getInstanceBlocking(), msg, Toast.LENGTH_SHORT).show();
    }
    
    public static void showToast(int resId)
    {
        Toast.makeText(AstApp.getInstanceBlocking(), resId, Toast.LENGTH_SHORT).show();
    }
}

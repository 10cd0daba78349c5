/*
 * Registers as an Android broadcast receiver whose onReceive is empty, so any broadcast delivered
 * to it is accepted and ignored.
 */
package com.tencent.qqappmarket.hd.logic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PackageManagerReceiver extends BroadcastReceiver
{
    public void onReceive(Context context, Intent intent)
    {
    }
}

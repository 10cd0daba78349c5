package com.tencent.assistant.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.assistant.receiver.USBEventReceiver;

/**
 * Listens for a USB connection or the charger being plugged in while the app runs; the USB state
 * broadcast reaches only receivers registered at run time.
 */
public class USBEventMonitor {

    private USBEventReceiver receiver = new USBEventReceiver();

    protected USBEventMonitor() {
    }

    /**
     * Registered on the application context so it is not tied to the caller's lifetime.
     */
    protected void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.hardware.usb.action.USB_STATE");
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        context.getApplicationContext().registerReceiver(this.receiver, filter);
    }
}

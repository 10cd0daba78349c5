/*
 * Receives up to four key strings from intent extras and stores them in static fields guarded by
 * the AuthorReceiver.class monitor. Other threads can block in waitForKey until a root or usb key
 * arrives. A root key with version "101" is stored directly and marks AuroraClient ready; any
 * other root key goes to AuthorRootCheckThread. A usb key is stored at once and wakes waiters.
 */
package com.qq.AppService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qq.aurora.AuroraClient;

import unnamed.AuthorRootCheckThread;

/**
 * receiver for author req.
 */
public class AuthorReceiver extends BroadcastReceiver {

	/**
	 * MoreAuthorReceiver also writes these fields, under the same AuthorReceiver.class lock;
	 * volatile lets the unsynchronized readers see updates.
	 */
	public static volatile String rootKey = null;
	public static volatile String usbKey = null;
    public static volatile String systemKey = null;
    public static volatile String otherKey = null;
    
	

	/**
	 * The readiness flags are reset before the lock is taken, then all four keys are nulled
	 * together under it.
	 */
	public static void clearAll() {
		AuroraClient.rootReady = false;
		AuroraClient.usbReady = false;
        synchronized (AuthorReceiver.class) {
            rootKey = null;
            usbKey = null;
            systemKey = null;
            otherKey = null;
        };

	}

	public static void clearRootKey() {
		AuroraClient.rootReady = false;
        synchronized (AuthorReceiver.class) {
            rootKey = null;
        };
	}

	/**
	 * Waits only when neither the root key nor the usb key is set; storing either one calls
	 * notifyAll and ends the wait early. It doesn't report whether a key arrived, so callers must
	 * read the keys again. With maxTime 0, Object.wait waits until notified.
	 */
	public static void waitForKey(int maxTime) {
        synchronized (AuthorReceiver.class) {
            if ( rootKey == null && usbKey == null) {
                try {
                    AuthorReceiver.class.wait(maxTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
	}
	
	public static synchronized String  getRootKey() {
		return rootKey;
	}

	public static synchronized String getUsbKey() {
		return usbKey;
	}

    /**
     * Index 0 gives the root key, 1 system, 2 usb and 3 other; any other index gives null.
     */
    public static synchronized String getKeyByIndex(int index) {
        if ( index == 0 ) {
            return rootKey;
        } else if ( index == 1 ) {
            return systemKey;
        } else if ( index == 2 ) {
            return usbKey;
        } else if ( index == 3 ) {
            return otherKey;
        } else {
            return null;
        }
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null)
			return;
		if (intent == null)
			return;
		// Each do/while(false) block runs once and only scopes the handling of one extra.
		do {
			String rootKey_ = intent.getStringExtra("rootKey");
			if (rootKey_ != null) {
				String version = intent.getStringExtra("version");
				// Only the exact version "101" is stored here; a null or different version hands
				// the key to AuthorRootCheckThread instead.
				if (version != null && version.equals("101")) {
					AuroraClient.rootReady = true;
					AuroraClient.available = true;
                    synchronized (AuthorReceiver.class) {
					    rootKey = rootKey_;
                        AuthorReceiver.class.notifyAll();
                    }
				} else {
					AuthorRootCheckThread authorRootCheckThread = new AuthorRootCheckThread(this,rootKey_);
					authorRootCheckThread.start();
				}
			}
		} while (false);

		do {
			String usbKey_ = intent.getStringExtra("usbKey");
			if (usbKey_ != null) {
				AuroraClient.available = true;
				AuroraClient.usbReady = true;
                synchronized (AuthorReceiver.class) {
                    usbKey = usbKey_;
                    AuthorReceiver.class.notifyAll();
                    Log.w("hd.dev", "author usb key received");
                }
			}
		} while (false);
        

        do {
            String systemKey_ = intent.getStringExtra("systemKey");
            if (systemKey_ != null) {
                synchronized (AuthorReceiver.class) {
                    // This assigns the static field through the instance. The system and other
                    // keys don't notify waiters, because waitForKey waits only for root or usb
                    // keys.
                    this.systemKey = systemKey_;                    
                }
            }
        } while (false);

        do {
            String otherKey_ = intent.getStringExtra("otherKey");
            if (otherKey_ != null) {
                synchronized (AuthorReceiver.class) {
                    this.otherKey = otherKey_;                    
                }
            }
        } while (false);

    
    }
}

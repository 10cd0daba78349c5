/*
 * Handles the same extras by the same rules as AuthorReceiver, but writes into AuthorReceiver's
 * static keys under AuthorReceiver's class lock. Threads blocked in AuthorReceiver.waitForKey are
 * therefore woken by either receiver. Root keys without version "101" go to
 * MoreAuthorRootCheckThread.
 */
package com.qq.AppService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qq.aurora.AuroraClient;

import unnamed.MoreAuthorRootCheckThread;

public class MoreAuthorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) { 
    	 if (context == null)
         	return;
         if (intent == null)
         	return;
         do {
         	String rootKey_ = intent.getStringExtra("rootKey");
         	if (rootKey_ != null) {
         		String version = intent.getStringExtra("version");
         		if (version != null && version.equals("101")) {
         			AuroraClient.rootReady = true;
         			AuroraClient.available = true;
                 // Locking AuthorReceiver.class rather than this class is what lets notifyAll
                 // reach threads waiting in AuthorReceiver.waitForKey.
                 synchronized (AuthorReceiver.class) {
         			    AuthorReceiver.rootKey = rootKey_;
                     AuthorReceiver.class.notifyAll();
                 }
         		} else {
         			MoreAuthorRootCheckThread authorRootCheckThread = new MoreAuthorRootCheckThread(this,rootKey_);
					authorRootCheckThread.start();
         		}
         	}
         } while (false);

         do {
         	String usbKey_ = intent.getStringExtra("usbKey");
         	if (usbKey_ != null) {
         		// The usb flags are set whatever the version extra holds; version is checked only
         		// for root keys.
         		AuroraClient.available = true;
         		AuroraClient.usbReady = true;
                 synchronized (AuthorReceiver.class) {
                     AuthorReceiver.usbKey = usbKey_;
                     AuthorReceiver.class.notifyAll();
                 }
         	}
         } while (false);
         

         do {
             String systemKey_ = intent.getStringExtra("systemKey");
             // System and other keys are stored without notifying, the same as in AuthorReceiver.
             if (systemKey_ != null) {
                 synchronized (AuthorReceiver.class) {
                     AuthorReceiver.systemKey = systemKey_;                    
                 }
             }
         } while (false);

         do {
             String otherKey_ = intent.getStringExtra("otherKey");
             if (otherKey_ != null) {
                 synchronized (AuthorReceiver.class) {
                     AuthorReceiver.otherKey = otherKey_;                    
                 }
             }
         } while (false);

    	
    }

}

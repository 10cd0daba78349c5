package com.tordabex.accelerate.support.view2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * This handler runs on the main looper. Only cancelTimeLimit ends the limit without calling
 * handleAfterCancelLimited.
 */
public abstract class AccelerateContentView2$TimeLimited extends Handler {
   private boolean limited;
   private int limitTime;

   public AccelerateContentView2$TimeLimited(int limitTime) {
      super(Looper.getMainLooper());
      this.limited = false;
      this.limitTime = 3000;
      this.limitTime = limitTime;
   }

   public abstract void handleAfterCancelLimited();

   public void cancelTimeLimit() {
      this.limited = false;
      this.removeMessages(1);
   }

   public int getLimitedTime() {
      return this.limitTime;
   }

   @Override
   public void handleMessage(Message message) {
      super.handleMessage(message);
      switch(message.what) {
      case 1:
         this.limited = false;
         this.handleAfterCancelLimited();
      default:
      }
   }

   public boolean isInLimited() {
      return this.limited;
   }

   public void startTimeLimit() {
      this.limited = true;
      // Calling this twice queues two messages, and the first one to arrive ends the limit.
      this.sendEmptyMessageDelayed(1, (long)this.getLimitedTime());
   }
}

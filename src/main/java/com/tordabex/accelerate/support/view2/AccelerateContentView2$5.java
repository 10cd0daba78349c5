package com.tordabex.accelerate.support.view2;

import android.content.Context;

import com.tordabex.accelerate.adpter.AccelerateAdapter;
import com.tordabex.accelerate.support.ProcessesProtectManager;

import java.util.List;

/**
 * This adapter keeps the outer toAccelerateNum and the accelerate button style in step with user
 * changes.
 */
class AccelerateContentView2$5 extends AccelerateAdapter {
   final AccelerateContentView2 outerView;

   AccelerateContentView2$5(AccelerateContentView2 view, Context context, List list) {
      super(context, list);
      this.outerView = view;
   }

   @Override
   public boolean isAllSelected() {
      boolean result;
      if(!this.outerView.accelerating) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public void onSelectAllChanged(boolean selected) {
      if(!selected) {
         this.outerView.toAccelerateNum--;
      } else {
         this.outerView.toAccelerateNum++;
      }

      if(this.outerView.toAccelerateNum > 0) {
         if(AccelerateContentView2.getShowView(this.outerView) != null) {
            AccelerateContentView2.getShowView(this.outerView).setAccelerateBtnStyle(0, AccelerateContentView2.getContextOf(this.outerView).getString(2131362972));
         }
      } else if(AccelerateContentView2.getShowView(this.outerView) != null) {
         AccelerateContentView2.getShowView(this.outerView).setAccelerateBtnStyle(1, AccelerateContentView2.getContextOf(this.outerView).getString(2131362972));
      }

      this.notifyDataSetChanged();
   }

   @Override
   public void onProcessChecked(String processName, boolean checked) {
      if(checked) {
         ProcessesProtectManager.getInstance(AccelerateContentView2.getContextOf(this.outerView)).addProcess(processName);
         this.outerView.toAccelerateNum--;
      } else {
         ProcessesProtectManager.getInstance(AccelerateContentView2.getContextOf(this.outerView)).removeProcess(processName);
         this.outerView.toAccelerateNum++;
      }

      if(this.outerView.toAccelerateNum > 0) {
         if(AccelerateContentView2.getShowView(this.outerView) != null) {
            AccelerateContentView2.getShowView(this.outerView).setAccelerateBtnStyle(0, AccelerateContentView2.getContextOf(this.outerView).getString(2131362972));
         }
      } else if(AccelerateContentView2.getShowView(this.outerView) != null) {
         AccelerateContentView2.getShowView(this.outerView).setAccelerateBtnStyle(1, AccelerateContentView2.getContextOf(this.outerView).getString(2131362972));
      }

   }
}

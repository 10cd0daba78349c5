/*
 * List row for one app in the accelerate list, showing its icon, name and memory size with a
 * checkbox. Outside edit mode, onFinishInflate looks up the child views and attaches click and
 * switch listeners that receive this row; those listeners reach its checkbox and app info through
 * the static getters. fillValue then binds an app for a position, and the owner's
 * ListViewItemEvent decides whether the row is clickable.
 */
package com.tordabex.accelerate.support.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.models.MobileAccelerateAppInfo;
import com.tordabex.accelerate.support.ProcessesInfoGetter;
import com.tencent.assistant.component.SCUCheckBoxState;

import unnamed.AccelerateListItemClickListener;
import unnamed.AccelerateListItemSwitchListener;

public class AccelerateListItem extends RelativeLayout {
   private MobileAccelerateAppInfo appInfo;
   private SCUCheckBoxState checkBox;
   private View clickView;
   public AccelerateListItem.ListViewItemEvent event;
   private ImageView iconView;
   /**
    * Label resource read in every constructor and placed before the formatted size.
    */
   private String memoryLabel;
   private TextView nameView;
   private TextView sizeView;

   public static SCUCheckBoxState getCheckBox(AccelerateListItem item) {
      return item.checkBox;
   }

   public static MobileAccelerateAppInfo getAppInfo(AccelerateListItem item) {
      return item.appInfo;
   }

   public AccelerateListItem(Context context) {
      super(context);
      this.memoryLabel = context.getString(R.string.accelerate_item_memory_label);
   }

   public AccelerateListItem(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.memoryLabel = context.getString(R.string.accelerate_item_memory_label);
   }

   public AccelerateListItem(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.memoryLabel = context.getString(R.string.accelerate_item_memory_label);
   }

   private void initViews() {
      this.iconView = (ImageView)this.findViewById(R.id.icon_view);
      this.nameView = (TextView)this.findViewById(R.id.name_view);
      this.clickView = this.findViewById(R.id.click_view);
      this.checkBox = (SCUCheckBoxState)this.findViewById(R.id.check_box);
      this.sizeView = (TextView)this.findViewById(R.id.size_view);
      // Missing child views are tolerated: listeners are attached only to views that exist, and
      // fillValue skips null ones.
      if(this.clickView != null) {
         this.clickView.setOnClickListener(new AccelerateListItemClickListener(this));
      }

      if(this.checkBox != null) {
         this.checkBox.setOnSwitchListener(new AccelerateListItemSwitchListener(this));
      }

   }

   public void fillValue(int position, MobileAccelerateAppInfo info) {
      // A null info changes nothing, so the row keeps the previous app's values.
      if(info != null) {
         this.appInfo = info;
         if(this.iconView != null) {
            this.iconView.setImageDrawable(this.appInfo.getIcon());
         }

         if(this.nameView != null) {
            this.nameView.setText(this.appInfo.getName());
         }

         if(this.sizeView != null) {
            // The size text from ProcessesInfoGetter.formatSize in MB is prefixed with
            // memoryLabel.
            this.sizeView.setText(this.memoryLabel + ProcessesInfoGetter.formatSize(this.appInfo.getTotalSize(), 1, "MB"));
         }

         if(this.checkBox != null) {
            SCUCheckBoxState box = this.checkBox;
            boolean state;
            // The checkbox shows the inverse of isSelected, so an unselected app appears checked.
            if(!this.appInfo.isSelected()) {
               state = true;
            } else {
               state = false;
            }

            box.setState(state);
            // The keyed tag carries the app info and the plain tag carries the position, so both
            // can be read from the checkbox.
            this.checkBox.setTag(R.id.mobileaccelerate_appinfo, this.appInfo);
            this.checkBox.setTag(Integer.valueOf(position));
         }

         // The row stays clickable unless an event is set and allowToClick returns false.
         if(this.event != null) {
            if(!this.event.allowToClick()) {
               if(this.clickView != null) {
                  this.clickView.setClickable(false);
               }
            } else if(this.clickView != null) {
               this.clickView.setClickable(true);
            }
         } else if(this.clickView != null) {
            this.clickView.setClickable(true);
         }

      }
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      if(!this.isInEditMode()) {
         this.initViews();
      }

   }

   public void setListViewItemEvent(AccelerateListItem.ListViewItemEvent event) {
      this.event = event;
   }

   /**
    * Implemented by the row's owner; this class calls only allowToClick, from fillValue.
    */
   public interface ListViewItemEvent {
      boolean allowToClick();

      void updateProtectProcesses(String processName, boolean protect);

      void updateSelectedProcesses(boolean selected);
   }
}

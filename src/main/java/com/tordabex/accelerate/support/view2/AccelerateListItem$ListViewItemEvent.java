package com.tordabex.accelerate.support.view2;

/**
 * Callbacks a row's host supplies. allowToClick is asked on each fill.
 */
public interface AccelerateListItem$ListViewItemEvent {
   boolean allowToClick();

   void updateProtectProcesses(String processName, boolean protect);

   void updateSelectedProcesses(boolean selected);
}

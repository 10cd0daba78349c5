/*
 * Receives data changes from the scan-finished cards and keeps the list, pinned bar and total in
 * step. A child change recomputes its item's size in the data center, refreshes the list and
 * reloads the bar with that item if the bar is showing. A group change sets every child of the
 * group checked or unchecked to match, then refreshes the list. Both paths end with
 * invokeRefreshTotal.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SCUScanFinishedView;
import com.tencent.assistant.spacecleanup.SpaceCleanItem;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;

import java.util.ArrayList;
import java.util.Iterator;

public class ScanFinishedDataChangeListener implements SCUScanFinishedView.INotifyDataChange
{
	final SCUScanFinishedView scanView;
	
	public ScanFinishedDataChangeListener(SCUScanFinishedView scanView)
    {
      this.scanView = scanView;
    }
    
    @Override
    public void childChange(SpaceCleanUIDataCenter.ScanFinishedChildModel childModel)
    {
        if ((childModel == null) || (this.scanView.dataCenter == null))
            return;

        // The size is recomputed before the adapter refresh and bar update so that both read the
        // new value.
        this.scanView.dataCenter.updateItemSize(childModel.itemType);
        
    	if (this.scanView.listAdapter != null)
      		this.scanView.listAdapter.notifyDataSetChanged();
    	
    	// Only a visible bar is updated; a hidden one is filled again on the next scroll that pins
    	// a header.
    	if ((this.scanView.popGroupBar != null) && (this.scanView.popGroupBar.getVisibility() == View.VISIBLE))
      		this.scanView.popGroupBar.updateValue(this.scanView.dataCenter.getItem(childModel.itemType));
    	
    	SCUScanFinishedView.invokeRefreshTotal(this.scanView);
    }
    
    @Override
    public void groupChange(SpaceCleanItem item)
    {
      if (item == null)
        return;
      
      // Without a data center the children keep their state, but the list and total are still
      // refreshed.
      if (this.scanView.dataCenter != null)
      {
        // Children are all checked only when the whole group is selected and the group is not
        // empty. For example, 1000 of 1000 checks all, while 300 of 1000, or 0 of 0, unchecks all.
        ArrayList<SpaceCleanUIDataCenter.ScanFinishedChildModel> childModels = this.scanView.dataCenter.getChildModels(item);
        if (childModels != null)
          if ((item.selectedSize == item.totalSize) && (item.totalSize > 0L))
          {
            Iterator<SpaceCleanUIDataCenter.ScanFinishedChildModel> iterator = childModels.iterator();
            while (iterator.hasNext())
                iterator.next().checked = true;
          }
          else
          {
            Iterator<SpaceCleanUIDataCenter.ScanFinishedChildModel> iterator = childModels.iterator();
            while (iterator.hasNext())
                iterator.next().checked = false;
          }
      }
      
      if (this.scanView.listAdapter != null)
        this.scanView.listAdapter.notifyDataSetChanged();
      
      SCUScanFinishedView.invokeRefreshTotal(this.scanView);
    }
  }

package unnamed;

import android.view.View;

import com.tencent.assistant.component.SCUScanFinishedView;
import com.tencent.assistant.spacecleanup.SpaceCleanItem;
import com.tencent.assistant.spacecleanup.SpaceCleanUIDataCenter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Reacts to check changes in the finished-scan list. It brings item sizes, list rows, the pinned
 * bar and the total back in step.
 */
public class ScanFinishedDataChangeListener implements SCUScanFinishedView.INotifyDataChange
{
	final SCUScanFinishedView scanView;
	
	public ScanFinishedDataChangeListener(SCUScanFinishedView paramSCUScanFinishedView)
    {
      this.scanView = paramSCUScanFinishedView;
    }
    
    @Override
    public void childChange(SpaceCleanUIDataCenter.ScanFinishedChildModel paramScanFinishedChildModel)
    {
        // A null model or missing data center drops the change entirely, including the total
        // refresh.
        if ((paramScanFinishedChildModel == null) || (this.scanView.dataCenter == null))
            return;

        // The size is recomputed first so the list, bar and total below all read the updated
        // figure.
        this.scanView.dataCenter.updateItemSize(paramScanFinishedChildModel.itemType);
        
    	if (this.scanView.listAdapter != null)
      		this.scanView.listAdapter.notifyDataSetChanged();
    	
    	// The bar is refreshed only while visible. A hidden bar gets fresh data when the scroll
    	// listener next shows it.
    	if ((this.scanView.popGroupBar != null) && (this.scanView.popGroupBar.getVisibility() == View.VISIBLE))
      		this.scanView.popGroupBar.updateValue(this.scanView.dataCenter.getItem(paramScanFinishedChildModel.itemType));
    	
    	SCUScanFinishedView.invokeRefreshTotal(this.scanView);
    }
    
    @Override
    public void groupChange(SpaceCleanItem paramSpaceCleanItem)
    {
      if (paramSpaceCleanItem == null)
        return;
      
      if (this.scanView.dataCenter != null)
      {
        ArrayList<SpaceCleanUIDataCenter.ScanFinishedChildModel> localList = this.scanView.dataCenter.getChildModels(paramSpaceCleanItem);
        if (localList != null)
          if ((paramSpaceCleanItem.selectedSize == paramSpaceCleanItem.totalSize) && (paramSpaceCleanItem.totalSize > 0L))
          {
            Iterator<SpaceCleanUIDataCenter.ScanFinishedChildModel> localIterator2 = localList.iterator();
            while (localIterator2.hasNext())
                localIterator2.next().checked = true;
          }
          else
          {
            Iterator<SpaceCleanUIDataCenter.ScanFinishedChildModel> localIterator1 = localList.iterator();
            while (localIterator1.hasNext())
                localIterator1.next().checked = false;
          }
      }
      
      if (this.scanView.listAdapter != null)
        this.scanView.listAdapter.notifyDataSetChanged();
      
      // The total is refreshed even when there is no data center.
      SCUScanFinishedView.invokeRefreshTotal(this.scanView);
    }
  }

/*
 * Drives the pinned group bar of the scan-finished list on each scroll. It hides the bar when the
 * list sits at its very top, when no row covers the top-left point, or when the row there belongs
 * to no group or a collapsed one. When the top row is an expanded group's header, it copies that
 * card's size and margins onto the bar, shows it, fills it with the card's data and records the
 * group position. The first time this happens the bar is relaid out, tracked by the view's
 * groupPinned flag.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.tencent.assistant.category.RelayoutTool;
import com.tencent.assistant.component.SCUScanFinishedView;
import com.tencent.assistant.component.SCUStateItemFinishCardGroup;
import com.tencent.assistant.component.invalidater.ListViewScrollListener;

public class PopGroupBarScrollListener extends ListViewScrollListener
{
    final SCUScanFinishedView scanView;
    
    public PopGroupBarScrollListener(SCUScanFinishedView scanView)
    {
      this.scanView = scanView;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
      // With no bar, list or groups there is nothing to pin or hide.
      if ((this.scanView.popGroupBar == null) || (this.scanView.expandableList == null) || (this.scanView.listAdapter == null) || (this.scanView.listAdapter.getGroupCount() == 0))
        return;

      View topChild = this.scanView.expandableList.getExpandChildAt(0);
      // When the first row is flush with the top, the real header is fully visible and the bar
      // would only duplicate it.
      if ((topChild != null) && (topChild.getTop() == 0) && (firstVisibleItem == 0))
      {
        this.scanView.showPopGroupBar(false);
        return;
      }
    
      // pointToPosition returns -1 when no row covers point (0,0), for example over padding or a
      // divider.
      int topPosition = view.pointToPosition(0, 0);
      if (topPosition == -1)
      {
        this.scanView.showPopGroupBar(false);
        return;
      }

      // Converts the flat list position into packed group and child indexes;
      // getPackedPositionChild gives -1 for a group row.
      long packedPosition = this.scanView.expandableList.getExpandableListPosition(topPosition);
      int childPos = ExpandableListView.getPackedPositionChild(packedPosition);
      int groupPos = ExpandableListView.getPackedPositionGroup(packedPosition);
      Log.d("robin", "groupPos: " + groupPos + " childPos: " + childPos);
      // Group -1 means the top row is not part of any group.
      if ((groupPos == -1) || (!this.scanView.expandableList.isGroupExpanded(groupPos)))
      {
        this.scanView.showPopGroupBar(false);
        return;
      }

      // Only a group header at the top of the list is mirrored onto the pop bar
      if (childPos == -1)
      {
        // getExpandChildAt takes an index among visible rows, so the flat position is shifted by
        // the first visible one; for example, flat position 12 with first visible 10 is row 2.
        View topRow = this.scanView.expandableList.getExpandChildAt(topPosition - this.scanView.expandableList.getFirstVisiblePosition());
        if ((topRow != null) && ((topRow instanceof LinearLayout)))
        {
          LinearLayout rowLayout = (LinearLayout)topRow;
          if (rowLayout != null)
          {
             View rowChild = rowLayout.getChildAt(0);
             if ((rowChild != null) && ((rowChild instanceof SCUStateItemFinishCardGroup)))
            {
              // The group position is recorded as soon as a header card is found, before the bar
              // is updated.
              SCUScanFinishedView.setLastGroupPos(this.scanView, groupPos);
              SCUStateItemFinishCardGroup groupCard = (SCUStateItemFinishCardGroup)rowChild;
              if ((groupCard != null) && (this.scanView.popGroupBar != null))
              {
                 ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams)groupCard.getLayoutParams();
                 ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams)this.scanView.popGroupBar.getLayoutParams();
                barParams.width = cardParams.width;
                barParams.height = cardParams.height;
                // A zero top margin keeps the bar flush with the list's top edge, while the card's
                // other margins carry over.
                barParams.topMargin = 0;
                barParams.bottomMargin = cardParams.bottomMargin;
                barParams.leftMargin = cardParams.leftMargin;
                barParams.rightMargin = cardParams.rightMargin;
                this.scanView.popGroupBar.setLayoutParams(barParams);
                this.scanView.showPopGroupBar(true);
                this.scanView.popGroupBar.updateValue(groupCard.getData());
                // groupPinned limits the RelayoutTool pass, which uses the view's item size, to
                // the first time the bar is filled.
                if (!this.scanView.groupPinned)
                {
                  RelayoutTool.relayoutViewHierarchy(this.scanView.popGroupBar, this.scanView.getItemSize(), false);
                  this.scanView.groupPinned = true;
                }
              }
            }
          }
        }
      }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
      // Only defers to ListViewScrollListener's handling.
      super.onScrollStateChanged(view, scrollState);
    }
  }

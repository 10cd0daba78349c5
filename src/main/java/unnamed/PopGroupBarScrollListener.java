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

/**
 * Keeps the pinned group bar in step with the expandable list as it scrolls. The bar shows only
 * while an expanded group's header row is at the very top.
 */
public class PopGroupBarScrollListener extends ListViewScrollListener
{
    final SCUScanFinishedView scanView;
    
    public PopGroupBarScrollListener(SCUScanFinishedView paramSCUScanFinishedView)
    {
      this.scanView = paramSCUScanFinishedView;
    }
    
    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
    {
      // Nothing can be pinned until the bar, list and adapter exist and there is at least one
      // group.
      if ((this.scanView.popGroupBar == null) || (this.scanView.expandableList == null) || (this.scanView.listAdapter == null) || (this.scanView.listAdapter.getGroupCount() == 0))
        return;

      View localView = this.scanView.expandableList.getExpandChildAt(0);
      // If the first visible row is position 0 and sits flush with the top edge, the list is
      // unscrolled. The real header is then already in view, so the bar is hidden.
      if ((localView != null) && (localView.getTop() == 0) && (paramInt1 == 0))
      {
        this.scanView.showPopGroupBar(false);
        return;
      }
    
      // This is the row under the top-left pixel. A value of -1 means no row covers that point.
      int i = paramAbsListView.pointToPosition(0, 0);
      if (i == -1)
      {
        this.scanView.showPopGroupBar(false);
        return;
      }

      long l = this.scanView.expandableList.getExpandableListPosition(i);
      int j = ExpandableListView.getPackedPositionChild(l);
      int k = ExpandableListView.getPackedPositionGroup(l);
      Log.d("robin", "groupPos: " + k + " childPos: " + j);
      // The bar only ever stands for an expanded group. A collapsed group or a position with no
      // group hides it.
      if ((k == -1) || (!this.scanView.expandableList.isGroupExpanded(k)))
      {
        this.scanView.showPopGroupBar(false);
        return;
      }

      // Only a group header at the top of the list is mirrored onto the pop bar
      if (j == -1)
      {
        // getExpandChildAt takes an index among the visible children, so the first visible
        // position is subtracted. For example, position 12 with 10 first visible gives child 2.
        // When a child row rather than a header is at the top, the bar is left as it was.
        View localView3 = this.scanView.expandableList.getExpandChildAt(i - this.scanView.expandableList.getFirstVisiblePosition());
        if ((localView3 != null) && ((localView3 instanceof LinearLayout)))
        {
          LinearLayout localLinearLayout = (LinearLayout)localView3;
          if (localLinearLayout != null)
          {
             View localView4 = localLinearLayout.getChildAt(0);
             if ((localView4 != null) && ((localView4 instanceof SCUStateItemFinishCardGroup)))
            {
              SCUScanFinishedView.setLastGroupPos(this.scanView, k);
              SCUStateItemFinishCardGroup localSCUStateItemFinishCardGroup = (SCUStateItemFinishCardGroup)localView4;
              if ((localSCUStateItemFinishCardGroup != null) && (this.scanView.popGroupBar != null))
              {
                 // Both casts assume MarginLayoutParams; any other params type throws
                 // ClassCastException here.
                 ViewGroup.MarginLayoutParams localMarginLayoutParams1 = (ViewGroup.MarginLayoutParams)localSCUStateItemFinishCardGroup.getLayoutParams();
                 ViewGroup.MarginLayoutParams localMarginLayoutParams2 = (ViewGroup.MarginLayoutParams)this.scanView.popGroupBar.getLayoutParams();
                localMarginLayoutParams2.width = localMarginLayoutParams1.width;
                localMarginLayoutParams2.height = localMarginLayoutParams1.height;
                // The top margin is forced to 0 so the bar sits flush against the top instead of
                // taking the header's offset.
                localMarginLayoutParams2.topMargin = 0;
                localMarginLayoutParams2.bottomMargin = localMarginLayoutParams1.bottomMargin;
                localMarginLayoutParams2.leftMargin = localMarginLayoutParams1.leftMargin;
                localMarginLayoutParams2.rightMargin = localMarginLayoutParams1.rightMargin;
                this.scanView.popGroupBar.setLayoutParams(localMarginLayoutParams2);
                this.scanView.showPopGroupBar(true);
                this.scanView.popGroupBar.updateValue(localSCUStateItemFinishCardGroup.getData());
                // groupPinned lets the relayout factor be applied to the bar once, not on every
                // scroll event that reaches this point.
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
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
    {
      super.onScrollStateChanged(paramAbsListView, paramInt);
    }
  }

/*
 * Draws the header row of a category in the finished-scan list from a SpaceCleanItem: a title, a
 * total and selected size line, a select-all check box and an expand indicator. bindViews attaches
 * click and switch listeners that receive this group. updateValue stores the item and redraws, and
 * update redraws from the stored item after it has changed. toggleExpandState flips the item's
 * expanded flag together with the indicator, and the next redraw shows or hides the check box to
 * match.
 */
package com.tencent.assistant.component;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.assistant.component.SCUScanFinishedView.INotifyDataChange;
import com.tencent.assistant.spacecleanup.SpaceCleanItem;
import com.tencent.assistant.utils.MemoryUtils;

import unnamed.FinishCardGroupClickListener;
import unnamed.FinishCardGroupSwitchListener;

public class SCUStateItemFinishCardGroup extends RelativeLayout {

	private SpaceCleanItem data = null;
	
	public static SpaceCleanItem getItemData(SCUStateItemFinishCardGroup group)
	{
		return group.data;
	}
	
	public SCUStateItemFinishCardGroup(Context context) {
		super(context);
	}

	public SCUStateItemFinishCardGroup(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public SCUStateItemFinishCardGroup(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if(isInEditMode()) return;
		bindViews();
	}
	
	TextView titleText;
	SCUExpandState expandState;
	public SCUCheckBoxState checkBox;
	TextView sizeText;
	View clickArea;
	public INotifyDataChange notifyDataChange;
	
	public void setINotifyDataChange(INotifyDataChange changer)
	{
		notifyDataChange = changer;
	}
	
	private void bindViews()
	{
		titleText = (TextView) findViewById(R.id.title);
		expandState = (SCUExpandState) findViewById(R.id.expand_state);
		checkBox = (SCUCheckBoxState) findViewById(R.id.check_state);
		sizeText = (TextView) findViewById(R.id.size_text);
		clickArea = findViewById(R.id.click_area);
		
		clickArea.setOnClickListener(new FinishCardGroupClickListener(this));
		
		checkBox.setOnSwitchListener(new FinishCardGroupSwitchListener(this));
	}

	
	public SpaceCleanItem getData()
	{
		return data;
	}
	
	public void toggleExpandState()
	{
		if(expandState != null)
		{
			if(data != null)
			{
				// Empty categories (total 0) cannot expand. With no data, the indicator still
				// toggles but no flag is stored.
				if(data.totalSize == 0)
					return;
				
				data.expanded = !data.expanded;
			}
			
			expandState.toggleState();
		}
	}
	
	public void update()
	{
		updateValue(data);
	}
	
	public void updateValue(SpaceCleanItem d)
	{
		if(d == null)
			return;
		
		data = d;
		
		if(titleText != null)
		{
			titleText.setText(data.title);
		}
		
		
		String strValue2 = getContext().getResources().getString(R.string.scan_finished_state_selected);
		// The template receives the formatted total and then the formatted selected size, and it
		// is parsed as HTML, so markup in the resource is rendered.
		strValue2 = String.format(strValue2, MemoryUtils.formatBytes(data.totalSize),MemoryUtils.formatBytes(data.selectedSize));
		if(sizeText != null)
		{
			if(data.totalSize == 0)
				sizeText.setText(getContext().getResources().getString(R.string.comm_state_notfound));
			else
				sizeText.setText(Html.fromHtml(strValue2));
		}
		
		if(checkBox != null)
		{
			// The check box is visible only while the category is expanded; INVISIBLE keeps its
			// space so the row does not shift.
			if(data.expanded)
				checkBox.setVisibility(View.VISIBLE);
			else
				checkBox.setVisibility(View.INVISIBLE);
			
			
			// The box is checked only when everything is selected: 50 of 80 bytes leaves it
			// unchecked, and 0 of 0 counts as checked.
			if(data.selectedSize == data.totalSize)
				checkBox.setState(true);
			else
				checkBox.setState(false);
		}
		
		if(expandState != null)
		{
			// The indicator is hidden for empty categories, which matches toggleExpandState
			// refusing to expand them.
			if(data.totalSize > 0)
			{
				expandState.setVisibility(View.VISIBLE);
				expandState.setState(data.expanded);
			}
			else
			{
				expandState.setVisibility(View.INVISIBLE);
			}
		}
		
	}
	
}

/*
 * Binds one tab index to a click, so a tap asks the widget's tab switch listener to switch to that
 * tab, flagged as click-driven.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.BottomTabWidget;

public class BottomTabWidgetClickListener implements View.OnClickListener
{

	BottomTabWidget widget ;
	
	/**
	 * Set once at construction, so an instance always switches to the same tab.
	 */
	private final int index;
	
	//标记参数未使用，转交私有构造器
	public BottomTabWidgetClickListener(BottomTabWidget bottomTabWidget, int tabIndex, BottomTabWidgetAccess marker)
	{
		this(bottomTabWidget, tabIndex);
	}
	      
	private BottomTabWidgetClickListener(BottomTabWidget bottomTabWidget, int tabIndex)
	{
		this.widget = bottomTabWidget;
	    this.index = tabIndex;
	}
	  
	@Override
	public void onClick(View v)
	{
	    BottomTabWidget.getTabSwitchListener(widget).switchTab(this.index, true);
	}

}

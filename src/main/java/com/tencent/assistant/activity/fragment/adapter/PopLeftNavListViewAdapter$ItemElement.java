package com.tencent.assistant.activity.fragment.adapter;

/**
 * 存放列表数据的类
 * 
 */
public   class PopLeftNavListViewAdapter$ItemElement {
	final PopLeftNavListViewAdapter adapter;
	
	public String title;// 该项显示的标题
	
	/**
	 * viewType 0，文字类型。
	 * viewType 1，可点击的类型。
	 */
	public int viewType;// 该项的类型
	public  int actionCode;
	/**
	 * Given in dip and converted with ViewUtils.dipToPx. It is applied only to the row at position
	 * 0.
	 */
	public  int marginTop;
	
	
	public PopLeftNavListViewAdapter$UI_STYLE style = PopLeftNavListViewAdapter$UI_STYLE.ONLY_STYLE;
	
	public PopLeftNavListViewAdapter$ItemElement(PopLeftNavListViewAdapter adapter)
	{
		this.adapter=adapter;
	}
	
	public void setStyle(PopLeftNavListViewAdapter$UI_STYLE style) {
		this.style = style;
	}
	
}

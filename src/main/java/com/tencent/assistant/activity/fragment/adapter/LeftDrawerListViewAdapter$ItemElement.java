package com.tencent.assistant.activity.fragment.adapter;

/**
 * 存放列表数据的类
 * 
 */
public   class LeftDrawerListViewAdapter$ItemElement {
	final LeftDrawerListViewAdapter adapter;

	
	public String title;// 该项显示的标题
	
	/**
	 * 根据设置，定义除如下几类
	 * viewType 0，文字类型。
	 * viewType 1，可点击的类型。
	 * viewType 2，switch 类型。
	 */
	public int viewType;// 该项的类型
	/**
	 * Passed to listeners; on switch rows it also picks the Settings flag shown.
	 */
	public  int actionCode;
	
	public LeftDrawerListViewAdapter$ItemElement(LeftDrawerListViewAdapter adapter)
	{
		this.adapter=adapter;
	}
	
}

package com.tencent.assistant.model.smartcard;

import java.util.ArrayList;

public class SmartCardAppModel extends SmartCardModel
{
	//cardId等父类分别有
	/**cardId**/
	/**cardType**/
	/**actionUrl**/
	/**displayDuration**/
	/**title**/
	/**subtitle**/
	public int appId = 0;				//需要展示的应用Id
	/**
	 * Starts as an empty list rather than null, so items can be added without a null check.
	 */
	public ArrayList items = new ArrayList();		//应用的列表数组
}

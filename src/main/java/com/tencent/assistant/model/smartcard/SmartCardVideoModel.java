package com.tencent.assistant.model.smartcard;

import java.util.ArrayList;

/**视频类型卡片**/
public class SmartCardVideoModel extends SmartCardModel
{
	//cardId等父类分别有
	/**cardId**/
	/**cardType**/
	/**actionUrl**/
	/**displayDuration**/
	/**title**/
	/**subtitle**/
	public int videoId = 0;
	//该视频Item的列表
	public ArrayList videos = new ArrayList();
}

package com.tencent.assistant.model.smartcard;

import java.util.ArrayList;

/**个性化的卡片**/
public class SmartCardPersonalizedModel extends SmartCardModel
{
	//cardId等父类分别有
	/**cardId**/
	/**cardType**/
	/**actionUrl**/
	/**displayDuration**/
	/**title**/
	/**subtitle**/
	//该卡片的id
	public int personalizedId = 0;
	//卡片中的应用条目（SmartCardPersonnalizedItemModel）
	public ArrayList items = new ArrayList();
}

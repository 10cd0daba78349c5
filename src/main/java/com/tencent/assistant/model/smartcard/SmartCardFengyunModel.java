package com.tencent.assistant.model.smartcard;

import java.util.ArrayList;

/**风云榜类型卡片**/
public class SmartCardFengyunModel extends SmartCardModel
{
	//cardId等父类分别有
	/**cardId**/
	/**cardType**/
	/**actionUrl**/
	/**displayDuration**/
	/**title**/
	/**subtitle**/
	public int fengyunId = 0;
	/**
	 * Created empty, unlike the gift card's list, which starts as null.
	 */
	public ArrayList items = new ArrayList();
}

package com.tencent.assistant.model.smartcard;

import java.util.ArrayList;

public class SmartCardGiftModel extends SmartCardModel
{
	//cardId等父类分别有
	/**cardId**/
	/**cardType**/
	/**actionUrl**/
	/**displayDuration**/
	/**title**/
	/**subtitle**/
	
	public int giftId = 0;
	/**
	 * Starts null, so readers must check it before iterating.
	 */
	public ArrayList gifts = null;
}

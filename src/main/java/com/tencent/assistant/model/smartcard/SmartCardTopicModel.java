package com.tencent.assistant.model.smartcard;

/**Topic卡片展示**/
public class SmartCardTopicModel extends SmartCardModel
{
	/*
	 * cardId等父类的已经有
	 */
	/**cardId**/
	/**cardType**/
	/**actionUrl**/
	/**displayDuration**/
	/**title**/
	/**subtitle**/
	public String topicId;//本专题的topicId
	public String extra;
}

/*
 * Pairs an app model with a title, card type and smart card model for one card.
 */
package com.tencent.assistant.model;

import com.tencent.assistant.model.smartcard.SmartCardModel;

public class CompetiviteAppCardModel {
	public SimpleAppModel appModel;
	public String title;
	public int cardType;
	public SmartCardModel smartCardModel;
}

package com.tencent.assistant.model.smartcard;

/**
 * Base fields for all card models; displayDuration is 2000 unless a subclass changes it.
 */
public class SmartCardModel
{
	/*
	 * 卡片Id
	 */
    public int cardId              ;
    /*
     * 卡片类型
     */
    public int cardType            ;
    /*
     * Action URL
     */
    public String actionUrl        ;
    //展示卡片的时间间隔
    public int displayDuration = 2000;
    
    //标题
    public String title;
    //副标题
    public String subtitle;
}

/*
 * Shared data for smart cards, which subclasses extend with their own ids and item lists.
 * fillFromAppList copies a server app list's title, description, action text and action link into
 * the title, subtitle, actionText and actionUrl fields.
 */
package com.tencent.assistant.model.smartcard;

import com.tencent.assistant.protocol.jce.SmartCardAppList;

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
    //按钮文字
    public String actionText;
    /*
     * 卡片内容类型（服务器下发的卡片type）
     */
    public int type;
    //展示优先级、最少条目数与条目数
    public int priority;
    public int limit;
    public int count;

    /**
     * The type is stored even when appList is null, and in that case the text fields keep their
     * earlier values.
     */
    public void fillFromAppList(SmartCardAppList appList, int type) {
        this.type = type;
        if (appList != null) {
            this.title = appList.title;
            this.subtitle = appList.description;
            this.actionText = appList.actionText;
            this.actionUrl = appList.actionLink;
        }
    }
}

/*
 * Builds the Notification objects that StatusBarManager posts: it fills blank texts with a single
 * space and turns two boolean options into notification flags.
 */
package com.tencent.assistant.manager.notification;
import com.tencent.qqappmarket.hd.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.qq.AppService.AstApp;

public class StatusBarUtil
{
    private static Bitmap largeIcon = BitmapFactory.decodeResource(AstApp.getInstanceBlocking().getResources(),R.drawable.app_icon);
   
    /**
     * 展示通知栏消息
     * @param context  上下文
     * @param autoCancel  点击后是否自动取消
     * @param title    标题
     * @param content  内容
     * @param ticker   触发的tip
     * @param contentIntent  点击请求
     * @param canCleard   是否常驻通知栏
     * 
     * @return 
     */
    public static Notification createNotification(Context context,boolean autoCancel,CharSequence title,CharSequence content,CharSequence ticker,PendingIntent contentIntent,boolean canCleard) {
        // Only reorders the arguments, moving the ticker after contentIntent.
        return StatusBarUtil.createNotificationWithTicker(context, autoCancel, title,content, contentIntent,
                ticker,canCleard);
    }

    public static Notification createNotificationWithTicker(Context context, boolean autoCancel,
            CharSequence title,CharSequence content, PendingIntent contentIntent,
            CharSequence tickerText,boolean canCleard) {
        // Null or empty title, content and ticker become " ", so toString and the ticker never see
        // null. For example, a null ticker from updateUpgradeCountNotification shows as a space.
        if(TextUtils.isEmpty(title)) {
            title = " ";
        }
        if(TextUtils.isEmpty(content)) {
            content = " ";
        }
        if(TextUtils.isEmpty(tickerText)) 
        {
            tickerText = " ";
        }
        Notification notification = new Notification();
        
        notification.icon = R.drawable.status_bar_icon;
        notification.when = System.currentTimeMillis();
        
        notification.setLatestEventInfo(context, title.toString(),content.toString(),contentIntent);
     
        // autoCancel adds FLAG_AUTO_CANCEL and canCleard adds FLAG_NO_CLEAR; both flags can be set
        // together.
        if(autoCancel) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } 
        if(canCleard)
        {
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }
     
        
        // Assigns the same contentIntent that was already given to setLatestEventInfo.
        notification.contentIntent = contentIntent;
        notification.tickerText = tickerText;
        
        return notification;
    }
    
}

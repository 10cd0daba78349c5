/*
 * Builds a status-bar notification card that pairs a push icon, title and content with a number
 * passed in as count. The number appears in multi_app_txt and is prefixed to the notification
 * title. buildNotification calls buildContentView, which styles the layout once, attaches a
 * content view whose del button fires createDeleteIntent, and loads the icon through loadIcon2,
 * using the default icon when the push has none. The Notification exists only once an icon bitmap
 * does. onThumbnailResult handles a later thumbnail by storing it or a default, showing the card
 * and removing it from NotificationSender.
 */
package com.tencent.assistant.manager.notification;
import com.tencent.qqappmarket.hd.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest;

import java.util.Map;

public class NotificationCardX2 extends NotificationCard {
  
  private Bitmap iconBitmap = null;
  private RemoteViews contentViews = null; //只要一个View展示
  private Map extraData = null;
  /**
   * Number given to the constructor; it is used as is, with no range check, in multi_app_txt and
   * in the notification title.
   */
  private int count = 0;
  public NotificationCardX2(int id, PushInfo pushInfo,byte [] image,int count ) {
    super(id, pushInfo, image);
    if(pushInfo!=null){
      this.extraData =pushInfo.extraData;
      if(extraData!=null&&Global.isDevStatus()){
        Log.w("hd.dev", "extraData::"+extraData.size()+" title:"+pushInfo.title+" content:"+pushInfo.content);
      }
    }
    this.count = count;
  }
  
  @Override
  protected boolean buildNotification() {
    // The views and icon must be ready before createNotification, which receives remoteViews as
    // the layout.
    boolean canbuild = buildContentView();
      if (canbuild) {
        notification = createNotification(R.drawable.app_icon,
            TextUtils.isEmpty(title) ? "" : Html.fromHtml(count+title), System.currentTimeMillis(), 
            Notification.FLAG_AUTO_CANCEL, remoteViews);
      }
      // True only when the icon and the Notification object both exist.
      return canbuild&&(notification != null);
  }
  

  public boolean buildContentView() {
    // Runs on the first call only; later calls keep the existing remoteViews and retry only the
    // content view and the icon.
    if (remoteViews == null) {
      remoteViews = createRemoteViews(R.layout.notification_card_x2);
      Integer color = getTitleColor();
      if (color != null) {
        remoteViews.setTextColor(R.id.title, color.intValue());
      }
      color = getContentColor();
      if (color != null) {
        remoteViews.setTextColor(R.id.content, color.intValue());
      }

      // KITKAT_WATCH is API level 20; from there on cardlayout gets notification_bg_nosel.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        if(Global.isDevStatus()){
          Log.w("hd.dev", "setBackgroundResource---> NotificationCardX2");
        }
        
        remoteViews.setInt(R.id.cardlayout, "setBackgroundResource",
            R.drawable.notification_bg_nosel);
      }

      remoteViews.setFloat(R.id.title, "setTextSize", getTitleTextSize());
      remoteViews.setFloat(R.id.content, "setTextSize", getContentTextSize());
      // multi_app_txt uses the title size, so the number matches the title text.
      remoteViews.setFloat(R.id.multi_app_txt, "setTextSize", getTitleTextSize());

      // "" + count turns the int into text; a count of 0 shows "0".
      remoteViews.setTextViewText(R.id.multi_app_txt, "" + count);
      remoteViews.setTextViewText(R.id.title, Html.fromHtml(title));
      remoteViews.setTextViewText(R.id.content, Html.fromHtml(content));
      
      if(Global.isDevStatus()){
        Log.w("hd.dev", "remoteView>>>"+title);
        Log.w("hd.dev", "remoteView>>>"+content);
      }
      // Only styles 1 and 2 reveal notification_content_area.
      if (style == 1 || style == 2) {
        remoteViews.setViewVisibility(R.id.notification_content_area, View.VISIBLE);
      }
    }

    // contentlayout is cleared before addView so it holds one child, and hidden if no content view
    // exists.
    if (contentViews == null) {
      contentViews = createRemoteViews4(style);
      if (contentViews != null) {
        remoteViews.removeAllViews(R.id.contentlayout);
        remoteViews.addView(R.id.contentlayout, contentViews);
        remoteViews.setViewVisibility(R.id.contentlayout, View.VISIBLE);
      } else {
        remoteViews.setViewVisibility(R.id.contentlayout, View.GONE);
      }
    }

    if (iconBitmap == null || iconBitmap.isRecycled()) {
      // With no icon or an empty url, useDefaultIcon runs before loadIcon2 reads icon.
      if(icon==null||TextUtils.isEmpty(icon.url)){
        useDefaultIcon();
      }
      this.iconBitmap = loadIcon2(icon);
    }

    if (iconBitmap != null && !iconBitmap.isRecycled()) {
      remoteViews.setImageViewBitmap(R.id.icon, iconBitmap);
    }

    // false makes buildNotification skip createNotification.
    return iconBitmap == null ? false : true;
  }

  private RemoteViews createRemoteViews4(int style) {
    getContentColor();
      RemoteViews rv2 = new RemoteViews(AstApp.getInstanceBlocking().getPackageName(),R.layout.notification_content_layout);
      // Tapping del fires the PendingIntent from createDeleteIntent.
      rv2.setOnClickPendingIntent(R.id.del, createDeleteIntent());
      return rv2;
  }
  
  @Override
  protected PendingIntent createDeleteIntent() {
    Intent intent = new Intent(AstApp.getInstanceBlocking(), NotificationService.class);
    intent.putExtra("notification_id", id);
    intent.putExtra("noti", "from getMinorIntent");
    // Push id, recommend id and push extra are sent with the card id to NotificationService.
    intent.putExtra("notification_push_id", pushId);
    intent.putExtra("notification_push_recommend_id", recommendId);
    intent.putExtra("notification_push_extra", pushExtra);
    if (buttonAction != null && !TextUtils.isEmpty(buttonAction.url)) {
      intent.putExtra("notification_action", buttonAction);
    }
    
    // pushInfo is read without a null check, so the card needs a non-null PushInfo here.
    intent.putExtra("notification_push_type", pushInfo.getPushType());
    // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same id-derived request code,
    // so the newest extras are used.
    return PendingIntent.getService(AstApp.getInstanceBlocking(),
        StatusBarManager.toNotificationId(id), intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }
  
  @Override
  protected void onThumbnailResult(boolean success, ThumbnailRequest.Request request) {
    if (request != null) {
      String url = request.getUrl();
      if (!TextUtils.isEmpty(url)) {
        String key = getIconKey(icon);
        // A result is handled only when its url ends with the key of this card's icon.
        if (url.endsWith(key)) {
          // Short-circuit evaluation assigns request.bitmap only on success; on failure the else
          // branch clears iconBitmap.
          if (success && (this.iconBitmap = request.bitmap) != null && !iconBitmap.isRecycled()) {
            /**
             * 尝试显示
             */
            show();
            NotificationSender.getInstance().removeCard(this);
          } else {
            this.iconBitmap = null;
            if (!isAppIcon(icon)) { //不是应用图标才可以取默认值
              // The default icon is selected, then loaded; if it still yields no bitmap, the card
              // stays in NotificationSender unshown.
              useDefaultIcon();
              this.iconBitmap = loadIcon2(icon);
              if (iconBitmap != null && !iconBitmap.isRecycled()) {
                /**
                 * 尝试显示
                 */
                show();
                NotificationSender.getInstance().removeCard(this);
              }
            } else { //应用图标失败的时候不显示
              NotificationSender.getInstance().removeCard(this);
              // The card is removed unshown and reportStatus receives 8.
              this.reportStatus(7 + 1);
            }
          }

        }
      }
    }
  }
}

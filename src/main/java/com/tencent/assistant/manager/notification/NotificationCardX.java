/*
 * Builds a status-bar notification card from a PushInfo and an image, showing the push icon,
 * title, content and a nested content view with a del button. buildNotification relies on
 * buildContentView. That method creates and styles the layout on its first call, attaches the
 * content view once, and loads the icon through loadIcon2, switching to the default icon when the
 * push has no icon url. The Notification is created only when an icon bitmap is present.
 * onThumbnailResult handles a later thumbnail: it keeps the downloaded bitmap or a default one,
 * shows the card and removes it from NotificationSender.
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

public class NotificationCardX extends NotificationCard {
  
  /**
   * Icon set into R.id.icon; null after buildContentView means the notification is not created.
   */
  private Bitmap iconBitmap = null;
  private RemoteViews contentViews = null; //只要一个View展示
  private Map extraData = null;
  public NotificationCardX(int id, PushInfo pushInfo,byte [] image ) {
    super(id, pushInfo, image);
    if(pushInfo!=null){
      this.extraData =pushInfo.extraData;
      if(extraData!=null&&Global.isDevStatus()){
        Log.w("hd.dev", "HZ extraData::"+extraData.size()+" title:"+pushInfo.title+" content:"+pushInfo.content);
      }
    }
  }
  
  @Override
  protected boolean buildNotification() {
    // The views and icon must exist before createNotification, which takes remoteViews as the
    // layout.
    boolean canbuild = buildContentView();
      if (canbuild) {
        notification = createNotification(R.drawable.app_icon,
            TextUtils.isEmpty(title) ? "" : Html.fromHtml(title), System.currentTimeMillis(), 
            Notification.FLAG_AUTO_CANCEL, remoteViews);
      }
      // True only when both the icon and the Notification object exist.
      return canbuild&&(notification != null);
  }
  

  public boolean buildContentView() {
    // Everything in this block runs on the first call only; later calls reuse remoteViews and only
    // retry the content view and the icon.
    if (remoteViews == null) {
      remoteViews = createRemoteViews(R.layout.notification_card_x);
      Integer color = getTitleColor();
      if (color != null) {
        remoteViews.setTextColor(R.id.title, color.intValue());
      }
      // KITKAT_WATCH is API level 20; from there on cardlayout gets notification_bg_nosel through
      // a reflective setBackgroundResource call.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        if(Global.isDevStatus()){
          Log.w("hd.dev", "setBackgroundResource---> NotificationCardX2");
        }
        remoteViews.setInt(R.id.cardlayout, "setBackgroundResource",
            R.drawable.notification_bg_nosel);
      }
      color = getContentColor();
      if (color != null) {
        remoteViews.setTextColor(R.id.content, color.intValue());
      }
      remoteViews.setFloat(R.id.title, "setTextSize", getTitleTextSize());
      remoteViews.setFloat(R.id.content, "setTextSize", getContentTextSize());
      remoteViews.setTextViewText(R.id.title, Html.fromHtml(title));
      remoteViews.setTextViewText(R.id.content, Html.fromHtml(content));
      if(Global.isDevStatus()){
        Log.w("hd.dev", "remoteView>>>"+title);
        Log.w("hd.dev", "remoteView>>>"+content);
      }
      // Styles 1 and 2 make notification_content_area visible; other styles keep the layout's own
      // visibility.
      if (style == 1 || style == 2) {
        remoteViews.setViewVisibility(R.id.notification_content_area, View.VISIBLE);
      }
    }

    // Clearing contentlayout before addView keeps it at one child; a null content view hides the
    // container instead.
    if (contentViews == null) {
      contentViews = createRemoteViews3(style);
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
  
  
  private RemoteViews createRemoteViews3(int style){
    getContentColor();
      RemoteViews rv2 = new RemoteViews(AstApp.getInstanceBlocking().getPackageName(),R.layout.notification_content_layout);
      // Only the del click is wired here; the button's text stays as the layout defines it.
      rv2.setOnClickPendingIntent(R.id.del, createDeleteIntent());
      return rv2;
  }
  @Override
  protected PendingIntent createDeleteIntent() {
    Intent intent = new Intent(AstApp.getInstanceBlocking(), NotificationService.class);
    intent.putExtra("notification_id", id);
    intent.putExtra("noti", "from getMinorIntent");
    // Along with the card id, the push id, recommend id and push extra travel to
    // NotificationService when del is tapped.
    intent.putExtra("notification_push_id", pushId);
    intent.putExtra("notification_push_recommend_id", recommendId);
    intent.putExtra("notification_push_extra", pushExtra);
    
    if (buttonAction != null && !TextUtils.isEmpty(buttonAction.url)) {
      intent.putExtra("notification_action", buttonAction);
    }
    
    // pushInfo is dereferenced here, so the card must have been built from a non-null PushInfo.
    intent.putExtra("notification_push_type", pushInfo.getPushType());
    // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same id-derived request
    // code, so the newest extras are delivered.
    return PendingIntent.getService(AstApp.getInstanceBlocking(),
        StatusBarManager.toNotificationId(id), intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }

  @Override
  protected void onThumbnailResult(boolean success, ThumbnailRequest.Request request) {
    if (request != null) {
      String url = request.getUrl();
      if (!TextUtils.isEmpty(url)) {
        String key = getIconKey(icon);
        // Only a result whose url ends with the key of this card's icon belongs to this card.
        if (url.endsWith(key)) {
          // request.bitmap is stored only when success is true, thanks to short-circuit
          // evaluation.
          if (success && (this.iconBitmap = request.bitmap) != null && !iconBitmap.isRecycled()) {
            /**
             * 尝试显示
             */
            show();
            NotificationSender.getInstance().removeCard(this);
          } else {
            this.iconBitmap = null;
            if (!isAppIcon(icon)) { //不是应用图标才可以取默认值
              // Fallback for non-app icons: switch to the default icon and load it; if that also
              // yields no bitmap, the card is neither shown nor removed here.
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

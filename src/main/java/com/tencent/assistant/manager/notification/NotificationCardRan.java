/*
 * Builds a status-bar notification card from a PushInfo, using the app's bundled logo as its icon
 * unless a thumbnail result supplies one. buildNotification calls buildContentView first. That
 * method fills a RemoteViews layout once with title, content, colours and sizes, and nests a
 * second RemoteViews holding a del button with one of three randomly chosen captions. It then sets
 * the icon. The card is wrapped in a Notification only when an icon bitmap exists.
 * onThumbnailResult is the asynchronous path: it stores the arriving bitmap or falls back to the
 * logo, then shows the card and removes it from NotificationSender.
 */
package com.tencent.assistant.manager.notification;
import com.tencent.qqappmarket.hd.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.util.Random;

public class NotificationCardRan extends NotificationCard {
  
  /**
   * Icon drawn into R.id.icon; onThumbnailResult or loadDefaultBitmap fills it, and a null value
   * after buildContentView makes the whole build fail.
   */
  private Bitmap iconBitmap = null;
  private RemoteViews contentViews = null; //只要一个View展示
  /**
   * Copied from the PushInfo in the constructor; in this class its only use is the size written to
   * the development log.
   */
  private Map extraData = null;
  public NotificationCardRan(int id, PushInfo pushInfo) {
    super(id, pushInfo, null);
    if(pushInfo!=null){
      this.extraData =pushInfo.extraData;
      if(extraData!=null&&Global.isDevStatus()){
        Log.w("hd.dev", "extraData::"+extraData.size()+" title:"+pushInfo.title+" content:"+pushInfo.content);
      }
    }
  }
  
  @Override
  protected boolean buildNotification() {
    // The views, including the icon, must be ready before createNotification runs, because
    // remoteViews is passed in as the notification's layout.
    boolean canbuild = buildContentView();
      if (canbuild) {
        notification = createNotification(R.drawable.app_icon,
            TextUtils.isEmpty(title) ? "" : Html.fromHtml(title), System.currentTimeMillis(), 
            Notification.FLAG_AUTO_CANCEL, remoteViews);
      }
      // True only when an icon exists and createNotification returned an object; when canbuild is
      // false, notification is not assigned here at all.
      return canbuild&&(notification != null);
  }
  
  
  public boolean buildContentView() {
    // Layout, colours, sizes and texts are set only on the first call; later calls reuse the same
    // remoteViews and only touch the nested content view and the icon.
    if (remoteViews == null) {
      remoteViews = createRemoteViews(R.layout.notification_card_ran);
      if(remoteViews!=null){
        Integer color = getTitleColor();
        if (color != null) {
          remoteViews.setTextColor(R.id.title, color.intValue());
        }
        // API level 20 is KITKAT_WATCH; from there on the card root gets notification_bg_nosel
        // through the reflective setBackgroundResource call that RemoteViews allows.
        if (Build.VERSION.SDK_INT>=20) {
          remoteViews.setInt(R.id.cardlayout, "setBackgroundResource", R.drawable.notification_bg_nosel);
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
      // Only styles 1 and 2 make notification_content_area visible; any other style keeps the
      // visibility declared in the layout.
      if (style == 1 || style == 2) {
        remoteViews.setViewVisibility(R.id.notification_content_area, View.VISIBLE);
      }
    }
    }
    
    if(remoteViews!=null){
      // removeAllViews runs before addView so contentlayout ends with a single child; if no
      // content view could be built, the container is hidden rather than left empty.
      if (contentViews == null) {
        contentViews = createRemoteViews2(style);
        if(contentViews!=null){
          remoteViews.removeAllViews(R.id.contentlayout);
          remoteViews.addView(R.id.contentlayout, contentViews);
          remoteViews.setViewVisibility(R.id.contentlayout, View.VISIBLE);
        }else{
          remoteViews.setViewVisibility(R.id.contentlayout, View.GONE);
        }
      }
      if(contentViews==null){ 
        contentViews = createRemoteViews2(style);
        if(contentViews!=null){
          remoteViews.removeAllViews(R.id.contentlayout);
          remoteViews.addView(R.id.contentlayout, contentViews);
          remoteViews.setViewVisibility(R.id.contentlayout, View.VISIBLE);
        }else{
          remoteViews.setViewVisibility(R.id.contentlayout, View.GONE);
        }
      }
    
    // A recycled bitmap can no longer be drawn, so it is handled like a missing one and replaced
    // by the bundled logo, which decodeResource may still return as null.
    if(iconBitmap==null||iconBitmap.isRecycled()){
      this.iconBitmap = loadDefaultBitmap();
    }
    
    if(iconBitmap!=null&&!iconBitmap.isRecycled()){
      remoteViews.setImageViewBitmap(R.id.icon, iconBitmap);
    }
    
    }
    // The result depends only on iconBitmap; when remoteViews could not be created the icon steps
    // are skipped and whatever iconBitmap already holds decides the answer.
    return (iconBitmap!=null);
    
  }
  
  private RemoteViews createRemoteViews2(int style){
    getContentColor();
      RemoteViews rv2 = new RemoteViews(AstApp.getInstanceBlocking().getPackageName(),R.layout.notification_content_layout_minor);
      // Tapping del fires the PendingIntent from createDeleteIntent, sending this card's extras to
      // NotificationService.
      rv2.setOnClickPendingIntent(R.id.del, createDeleteIntent());
      String contentStr = null;
      Random r = new Random();
      // nextInt(3) yields 0, 1 or 2 and each value has its own branch, so contentStr is always
      // set; a draw of 2, for example, puts the improve_one_capacity string on del.
      int mode = r.nextInt(3);
      if(mode ==0){
        contentStr = AstApp.getInstanceBlocking().getString(R.string.complete_one_click);
      }else if(mode ==1){
        contentStr = AstApp.getInstanceBlocking().getString(R.string.improve_one_speed);
      }else if(mode ==2){
        contentStr = AstApp.getInstanceBlocking().getString(R.string.improve_one_capacity);
      }
      rv2.setTextViewText(R.id.del, contentStr);
      return rv2;
  }
  
  /**
   * Decodes the bundled logo. decodeResource returns null if the resource cannot be decoded. The
   * app's resources, as the card is sent while no screen of the app is shown.
   */
  private Bitmap loadDefaultBitmap(){
    return BitmapFactory.decodeResource(AstApp.getInstanceBlocking().getResources(),R.drawable.around_card_yyb_logo);
  }
  
  @Override
  protected PendingIntent createDeleteIntent() {
    Intent intent = new Intent(AstApp.getInstanceBlocking(), NotificationService.class);
    intent.putExtra("notification_id", id);
    intent.putExtra("noti", "from getMinorIntent");
    // The action is attached only when buttonAction exists and has a non-empty url.
    if (buttonAction != null && !TextUtils.isEmpty(buttonAction.url)) {
      intent.putExtra("notification_action", buttonAction);
    }
    
    // pushInfo is read without a null check, so this needs a card built from a non-null PushInfo.
    intent.putExtra("notification_push_type", pushInfo.getPushType());
    // The request code is derived from the card id, and FLAG_CANCEL_CURRENT cancels any earlier
    // PendingIntent with that code, so the service sees the extras of this build.
    return PendingIntent.getService(AstApp.getInstanceBlocking(),
        StatusBarManager.toNotificationId(id), intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }
  
  @Override
  protected void onThumbnailResult(boolean success, ThumbnailRequest.Request request) {
    if (request != null) {
      String url = request.getUrl();
      if (!TextUtils.isEmpty(url)) {
        String key = getIconKey(icon);
        // Results for other requests also arrive here; only a url ending with the key of this
        // card's icon is handled.
        if (url.endsWith(key)) {
          // Short-circuit evaluation stores request.bitmap only when success is true; after a
          // failed request iconBitmap keeps its old value until the else branch clears it.
          if (success && (this.iconBitmap = request.bitmap) != null && !iconBitmap.isRecycled()) {
            /**
             * 尝试显示
             */
            show();
            NotificationSender.getInstance().removeCard(this);
          } else {
            this.iconBitmap = null;
            if (!isAppIcon(icon)) { //不是应用图标才可以取默认值
              this.iconBitmap = loadDefaultBitmap();
              // If the logo also fails to decode, this branch neither shows the card nor removes
              // it from NotificationSender.
              if (iconBitmap != null && !iconBitmap.isRecycled()) {
                /**
                 * 尝试显示
                 */
                show();
                NotificationSender.getInstance().removeCard(this);
              }
            } else { //应用图标失败的时候不显示
              NotificationSender.getInstance().removeCard(this);
              // The card leaves NotificationSender unshown and reportStatus receives 8.
              this.reportStatus(7 + 1);
            }
          }

        }
      }
    }
  }
  
}

/*
 * Builds a status-bar notification card that lists several installed apps. It shows their launcher
 * icons in up to five slots, their count in multi_app_txt, and the push icon, title and content.
 * buildNotification calls buildContentView, which styles the layout and fills the app icons from
 * PackageManager on the first call only. It then attaches a content view whose del button fires
 * createDeleteIntent, and loads the push icon through loadIcon2. The Notification is created only
 * when a push icon bitmap exists, and its title is prefixed with the number of package names.
 * onThumbnailResult handles a later thumbnail by storing it or a default, showing the card and
 * removing it from NotificationSender.
 */
package com.tencent.assistant.manager.notification;
import com.tencent.qqappmarket.hd.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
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

import java.util.ArrayList;
import java.util.Map;

public class NotificationCardX3 extends NotificationCard {
  
  private Bitmap iconBitmap = null;
  private RemoteViews contentViews = null; //只要一个View展示
  private Map extraData = null;
  /**
   * Raw list expected to hold package-name Strings; its size is read directly for the title and
   * multi_app_txt, so it must be non-null by the time the card is built.
   */
  private ArrayList packageNames = null;
  public NotificationCardX3(int id, PushInfo pushInfo,byte [] image,ArrayList packageNames) {
    super(id, pushInfo, image);
    if(pushInfo!=null){
      this.extraData =pushInfo.extraData;
      if(extraData!=null&&Global.isDevStatus()){
        Log.w("hd.dev", "extraData::"+extraData.size()+" title:"+pushInfo.title+" content:"+pushInfo.content);
      }
    }
    this.packageNames = packageNames;
  }
  
  @Override
  protected boolean buildNotification() {
    // The views and push icon must exist before createNotification, which takes remoteViews as its
    // layout.
    boolean canbuild = buildContentView();
      if (canbuild) {
        notification = createNotification(R.drawable.app_icon,
            TextUtils.isEmpty(packageNames.size()+title) ? "" : Html.fromHtml(packageNames.size()+title), System.currentTimeMillis(), 
            Notification.FLAG_AUTO_CANCEL, remoteViews);
      }
      // True only when the push icon and the Notification object both exist.
      return canbuild&&(notification != null);
  }
  

  public boolean buildContentView() {
    if (remoteViews == null) {
      // This block, including setAppIcons, runs only on the first call; later calls keep the same
      // remoteViews and the app icons already set.
      remoteViews = createRemoteViews(R.layout.notification_card_x3);
      Integer color = getTitleColor();
      if (color != null) {
        remoteViews.setTextColor(R.id.title, color.intValue());
      }

      // KITKAT_WATCH is API level 20; from there on cardlayout gets notification_bg_nosel.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        remoteViews.setInt(R.id.cardlayout, "setBackgroundResource",
            R.drawable.notification_bg_nosel);
      }

      remoteViews.setFloat(R.id.title, "setTextSize", getTitleTextSize());
      // multi_app_txt uses the title size so the count matches the title.
      remoteViews.setFloat(R.id.multi_app_txt, "setTextSize", getTitleTextSize());

      // Shows the number of package names, including any beyond the five icon slots: 7 names show
      // "7" with five icons.
      remoteViews.setTextViewText(R.id.multi_app_txt, "" + this.packageNames.size());
      remoteViews.setTextViewText(R.id.title, Html.fromHtml(title));
      remoteViews.setTextViewText(R.id.title, Html.fromHtml(title));
      remoteViews.setTextViewText(R.id.content, Html.fromHtml(content));
      setAppIcons();
      
      if(Global.isDevStatus()){
        Log.w("hd.dev", "remoteView>>>"+title);
        Log.w("hd.dev", "remoteView>>>"+content);
      }
    }

    // contentlayout is cleared before addView so it holds one child, and hidden if no content view
    // exists.
    if (contentViews == null) {
      contentViews = createRemoteViews5(style);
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


  /**
   * Reads each app's launcher icon from PackageManager and shows it in one of five fixed slots;
   * slots with no package keep the visibility set in the layout.
   */
  private void setAppIcons() {
    if (packageNames != null && packageNames.size() > 0) {
      int num = packageNames.size();
      PackageManager pm = AstApp.getInstanceBlocking().getPackageManager();
      Bitmap appItemImg = null;
      // The loop stops at the smaller of the list size and 5: 7 names fill slots 1 to 5, while 2
      // names make only multi_app_item1 and multi_app_item2 visible.
      for (int i = 0; i < num && i < 5; i++) {
        try {
          // Each index has its own branch because RemoteViews addresses views by fixed ids, not by
          // position.
          if (i == 0) {
            appItemImg = toBitmap(pm.getPackageInfo(
                (String) packageNames.get(0), 0).applicationInfo.loadIcon(pm));
            remoteViews.setViewVisibility(R.id.multi_app_item1, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.multi_app_item1, appItemImg);
          } else if (i == 1) {
            appItemImg = toBitmap(pm.getPackageInfo(
                (String) packageNames.get(1), 0).applicationInfo.loadIcon(pm));
            remoteViews.setViewVisibility(R.id.multi_app_item2, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.multi_app_item2, appItemImg);
          } else if (i == 2) {
            appItemImg = toBitmap(pm.getPackageInfo(
                (String) packageNames.get(2), 0).applicationInfo.loadIcon(pm));
            remoteViews.setViewVisibility(R.id.multi_app_item3, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.multi_app_item3, appItemImg);
          } else if (i == 3) {
            appItemImg = toBitmap(pm.getPackageInfo(
                (String) packageNames.get(3), 0).applicationInfo.loadIcon(pm));
            remoteViews.setViewVisibility(R.id.multi_app_item4, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.multi_app_item4, appItemImg);
          } else if (i == 4) {
            appItemImg = toBitmap(pm.getPackageInfo(
                (String) packageNames.get(4), 0).applicationInfo.loadIcon(pm));
            remoteViews.setViewVisibility(R.id.multi_app_item5, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.multi_app_item5, appItemImg);
          }
        } catch (Throwable ex) {
          // Any failure is caught per entry, for example a package that is not installed or an
          // entry that is not a String, so only that slot is skipped and the remaining names are
          // still tried.
          ex.printStackTrace();
          continue;
        }
      }
    }
  }
  private RemoteViews createRemoteViews5(int style) {
    getContentColor();
    RemoteViews rv2 = new RemoteViews(AstApp.getInstanceBlocking()
        .getPackageName(), R.layout.notification_content_layout);
    // Tapping del fires the PendingIntent from createDeleteIntent.
    rv2.setOnClickPendingIntent(R.id.del, createDeleteIntent());
    return rv2;
  }

  @Override
  protected PendingIntent createDeleteIntent() {
    Intent intent = new Intent(AstApp.getInstanceBlocking(),
        NotificationService.class);
    intent.putExtra("notification_id", id);
    intent.putExtra("noti", "from getMinorIntent");
    // Push id, recommend id and push extra go to NotificationService with the card id.
    intent.putExtra("notification_push_id", pushId);
    intent.putExtra("notification_push_recommend_id", recommendId);
    intent.putExtra("notification_push_extra", pushExtra);
    if (buttonAction != null && !TextUtils.isEmpty(buttonAction.url)) {
      intent.putExtra("notification_action",
          buttonAction);
    }

    // pushInfo is read without a null check here, so the card needs a non-null PushInfo.
    intent.putExtra("notification_push_type",
        pushInfo.getPushType());
    // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same id-derived request
    // code, so the service receives this build's extras.
    return PendingIntent.getService(AstApp.getInstanceBlocking(),
        StatusBarManager.toNotificationId(id), intent,
        PendingIntent.FLAG_CANCEL_CURRENT);
  }

  @Override
  protected void onThumbnailResult(boolean success, ThumbnailRequest.Request request) {
    if (request != null) {
      String url = request.getUrl();
      if (!TextUtils.isEmpty(url)) {
        String key = getIconKey(icon);
        // Only a result whose url ends with the key of this card's icon is handled.
        if (url.endsWith(key)) {
          // Short-circuit evaluation stores request.bitmap only when success is true.
          if (success && (this.iconBitmap = request.bitmap) != null && !iconBitmap.isRecycled()) {
            /**
             * 尝试显示
             */
            show();
            NotificationSender.getInstance().removeCard(this);
          } else {
            this.iconBitmap = null;
            if (!isAppIcon(icon)) { // 不是应用图标才可以取默认值
              // The default icon is selected and loaded; if that gives no bitmap either, the card
              // is neither shown nor removed here.
              useDefaultIcon();
              iconBitmap = loadIcon2(icon);
              if (iconBitmap != null && !iconBitmap.isRecycled()) {
                /**
                 * 尝试显示
                 */
                show();
                NotificationSender.getInstance().removeCard(this);
              }
            } else { // 应用图标失败的时候不显示
              NotificationSender.getInstance().removeCard(this);
              // The card is removed unshown and reportStatus receives 8.
              this.reportStatus(7 + 1);
            }
          }

        }
      }
    }
  }
  /**
   * 从 Drawable 取出 Bitmap
   */
  private static Bitmap toBitmap(Drawable drawable) {
    Bitmap bmp = null;
    // A null drawable gives a null bitmap, which setImageViewBitmap then receives for that slot.
    if (drawable == null) {
      return bmp;
    }
    // A BitmapDrawable already holds a bitmap, so it is returned without drawing.
    if ((drawable instanceof BitmapDrawable)) {
      bmp = ((BitmapDrawable) drawable).getBitmap();
      return bmp;
    }
    // For a StateListDrawable, the drawable of its current state is read as a BitmapDrawable.
    if ((drawable instanceof StateListDrawable)) {
      bmp = ((BitmapDrawable) ((StateListDrawable) drawable).getCurrent())
          .getBitmap();
      return bmp;
    }
    // Any other drawable type is drawn onto a new bitmap of its intrinsic size.
    int w = Math.max(1, drawable.getIntrinsicWidth());
    // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a natural size;
    // Math.max raises that to 1, so createBitmap receives a valid 1x1 size.
    int h = Math.max(1, drawable.getIntrinsicHeight());
    bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    // A drawable's bounds start empty, so they are set to the full bitmap before drawing;
    // otherwise nothing would be painted.
    drawable.setBounds(0, 0, w, h);
    drawable.draw(canvas);
    return bmp;
  }
}

/*
 * Shows a single-icon push card whose layout gains an extra area by style: a close control (1), a
 * labelled button (2), two text lines (5) or today's date (6). prepareViews builds the RemoteViews
 * once and needs an icon bitmap. Until one is available, buildNotification returns false and
 * show() posts nothing; onThumbnailResult later stores the downloaded bitmap and calls show()
 * again. If the push's icon fails, the card retries once with the app's own icon and gives up with
 * status 8 when that fails too.
 */
package com.tencent.assistant.manager.notification;

import android.app.Notification;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Global;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest.Request;
import com.tencent.assistant.utils.TimeUtil;

import com.tencent.qqappmarket.hd.R;
import java.util.Map;

public class NotificationCard1 extends NotificationCard {

    private Bitmap iconBitmap = null;

    private RemoteViews contentViews = null;

    private Map extraData = null;

    public NotificationCard1(int id, PushInfo pushInfo, byte[] recommendId) {
        super(id, pushInfo, recommendId);
        if (pushInfo != null) {
            // extraData holds the style-specific strings that createStyleView reads.
            this.extraData = pushInfo.extraData;
            if (extraData != null && Global.isDevStatus()) {
                Log.w("hd.dev", "extraData::" + extraData.size() + " title:" + pushInfo.title + " content:" + pushInfo.content);
            }
        }
    }

    @Override
    protected boolean buildNotification() {
        // notification is created only when prepareViews found an icon bitmap; otherwise it stays
        // null so that show() can rebuild later.
        boolean success = prepareViews();
        if (success) {
            notification = createNotification(R.drawable.notification_small_icon,
                    !TextUtils.isEmpty(title) ? Html.fromHtml(title) : "",
                    System.currentTimeMillis(), Notification.FLAG_AUTO_CANCEL,
                    remoteViews);
        }
        return (success && notification != null);
    }

    /**
     * The card's base layout with only a title, a text and an icon, for a push shown without a
     * card; a null icon keeps the layout's own image.
     */
    public static RemoteViews createContentView(String title, String text, Bitmap icon) {
        RemoteViews views = new RemoteViews(AstApp.getInstanceBlocking().getPackageName(), R.layout.notification_card1);
        // An empty or null title or text becomes an empty string instead of being passed to
        // Html.fromHtml.
        views.setTextViewText(R.id.title_view, !TextUtils.isEmpty(title) ? Html.fromHtml(title) : "");
        views.setTextViewText(R.id.notification_content_text, !TextUtils.isEmpty(text) ? Html.fromHtml(text) : "");
        if (icon != null && !icon.isRecycled()) {
            views.setImageViewBitmap(R.id.notification_big_icon, icon);
        }
        return views;
    }

    /**
     * Can run more than once. The base views are built only on the first call, and the style view
     * only until one is created. The icon is looked up again on every call that lacks a usable
     * bitmap. Returns true only when an icon bitmap is in hand.
     */
    public boolean prepareViews() {
        if (remoteViews == null) {
            remoteViews = createRemoteViews(R.layout.notification_card1);

            // A null color from NotificationSender leaves the layout's own color in place.
            Integer color = getTitleColor();

            if (color != null) {
                remoteViews.setTextColor(R.id.title_view, color.intValue());
            }

            color = getContentColor();

            if (color != null) {
                remoteViews.setTextColor(R.id.notification_content_text, color.intValue());
            }

            remoteViews.setFloat(R.id.title_view, "setTextSize", getTitleTextSize());
            remoteViews.setFloat(R.id.notification_content_text, "setTextSize", getContentTextSize());

            remoteViews.setTextViewText(R.id.title_view, Html.fromHtml(title));
            remoteViews.setTextViewText(R.id.notification_content_text, Html.fromHtml(content));

            if (Global.isDevStatus()) {
                Log.w("hd.dev", "remoteView>>>" + title);
                Log.w("hd.dev", "remoteView>>>" + content);
            }

            // Only styles 1 and 2 reveal the content area; other styles leave it as the layout
            // defines it.
            if (style == 1 || style == 2) {
                remoteViews.setViewVisibility(R.id.notification_content_area, View.VISIBLE);
            }
        }

        if (contentViews == null) {
            // A null style view isn't cached, so each later call retries createStyleView and hides
            // the container again.
            contentViews = createStyleView(style);
            if (contentViews != null) {
                remoteViews.removeAllViews(R.id.notification_icon_container);
                remoteViews.addView(R.id.notification_icon_container, contentViews);
                remoteViews.setViewVisibility(R.id.notification_icon_container, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.notification_icon_container, View.GONE);
            }
        }

        // 若图标未正确下载、解析，则使用默认icon
        if (iconBitmap == null || iconBitmap.isRecycled()) {
            // Example: an icon with an empty url is swapped for the app icon (type 2, url set to
            // the package name) before loading, so loadIcon2 gets a url to request.
            if (icon == null || TextUtils.isEmpty(icon.url)) {
                useDefaultIcon();
            }
            iconBitmap = loadIcon2(icon);
        }
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            remoteViews.setImageViewBitmap(R.id.notification_big_icon, iconBitmap);
        }

        return iconBitmap != null;
    }

    /**
     * Returns null for any style other than 1, 2, 5 and 6. It also returns null for style 2 when
     * extra_key_3 is empty, and for style 5 unless both extra_key_1 and extra_key_2 are present;
     * the caller then hides the container.
     */
    private RemoteViews createStyleView(int style) {
        RemoteViews contentView = null;
        Integer color = getContentColor();
        if (style == 1) {
            contentView = new RemoteViews(AstApp.getInstanceBlocking().getPackageName(),
                    R.layout.notification_card1_content);
            // The close control fires the delete intent, which reaches handleIntent with this
            // card's id and its buttonAction.
            contentView.setOnClickPendingIntent(R.id.notification_close, createDeleteIntent());
        } else if (style == 2) {
            if (extraData != null) {
                String buttonString = (String) extraData.get("extra_key_3");
                if (!TextUtils.isEmpty(buttonString)) {
                    contentView = new RemoteViews(AstApp.getInstanceBlocking().getPackageName(),
                            R.layout.notification_card1_content_2);
                    contentView.setTextViewText(R.id.notification_button, Html.fromHtml(buttonString));
                    contentView.setOnClickPendingIntent(R.id.notification_button, createDeleteIntent());
                }
            }
        } else if (style == 5) {
            if (extraData != null) {
                String minString = (String) extraData.get("extra_key_1");
                String maxString = (String) extraData.get("extra_key_2");

                if (!TextUtils.isEmpty(minString) && !TextUtils.isEmpty(maxString)) {
                    contentView = new RemoteViews(AstApp.getInstanceBlocking().getPackageName(),
                            R.layout.notification_card1_content_3);
                    if (color != null) {
                        contentView.setTextColor(R.id.notification_min_text, color.intValue());
                        contentView.setTextColor(R.id.notification_max_text, color.intValue());
                    }
                    contentView.setTextViewText(R.id.notification_min_text, Html.fromHtml(minString));
                    contentView.setTextViewText(R.id.notification_max_text, Html.fromHtml(maxString));
                }
            }
        } else if (style == 6) {
            contentView = new RemoteViews(AstApp.getInstanceBlocking().getPackageName(),
                    R.layout.notification_card1_content_4);
            if (color != null) {
                contentView.setTextColor(R.id.notification_date_text, color.intValue());
            }
            contentView.setFloat(R.id.notification_date_text, "setTextSize", getContentTextSize());
            // The date comes from the clock at the moment the view is built, not from the push.
            contentView.setTextViewText(R.id.notification_date_text,
                    TimeUtil.formatMonthDay(Long.valueOf(System.currentTimeMillis())));
        }
        return contentView;
    }

    @Override
    protected void onThumbnailResult(boolean result, Request request) {
        // Answers only for the current icon. A result whose url doesn't end with the current icon
        // key is ignored, for example a late result for the push's icon after the card switched to
        // the app icon.
        if (request != null) {
            String notUsedPic = request.getUrl();
            if (TextUtils.isEmpty(notUsedPic) || !notUsedPic.endsWith(getIconKey(icon))) {
                return;
            }
            if (result && request != null && request.bitmap != null && !request.bitmap.isRecycled()) {
                // show() still finds notification null, so it rebuilds, and prepareViews reuses
                // this bitmap.
                iconBitmap = request.bitmap;
                show();
                NotificationSender.getInstance().removeCard(this);
            } else {
                // 请求图片失败或bitmap为空
                iconBitmap = null;

                // A first failure falls back to the app icon; if that bitmap isn't ready yet, the
                // card waits for its own callback. Once the app icon itself fails, isAppIcon holds
                // and the card is dropped with status 8.
                if (!isAppIcon(icon)) {
                    useDefaultIcon();
                    iconBitmap = loadIcon2(icon);
                    if (iconBitmap != null && !iconBitmap.isRecycled()) {
                        show();
                        NotificationSender.getInstance().removeCard(this);
                    }
                } else {
                    NotificationSender.getInstance().removeCard(this);
                    reportStatus(8);
                }
            }
        }
    }

}

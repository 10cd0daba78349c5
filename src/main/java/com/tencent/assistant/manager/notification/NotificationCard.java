/*
 * Base for a push notification card. The constructor copies display text, icon, actions and report
 * fields from a PushInfo; a subclass's buildNotification fills notification from its RemoteViews;
 * show() posts it through StatusBarManager. Taps and button presses come back as intents to
 * NotificationService carrying the extras that AbstractNotificationService.handleIntent reads.
 * Icons load through ThumbnailManager with the card itself as listener, so thumbnail results flow
 * into the subclass's onThumbnailResult, which calls show() again once its bitmaps are ready.
 */
package com.tencent.assistant.manager.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.qq.AppService.AstApp;
import com.tencent.assistant.protocol.jce.ActionUrl;
import com.tencent.assistant.protocol.jce.PushIconInfo;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.thumbnailCache.ThumbnailManager;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest.Request;
import com.tencent.assistant.thumbnailCache.ThumbnailRequestListener;

public abstract class NotificationCard implements ThumbnailRequestListener {

    protected long pushId = 0;

    public byte[] recommendId = null;

    protected String pushParam = "";

    protected int style;

    protected String pushExtra = "";

    protected int id;

    protected RemoteViews remoteViews;

    protected Notification notification;

    protected String title;

    protected String content;

    protected PushIconInfo icon;

    protected PushInfo pushInfo = null;

    protected ActionUrl contentAction = null;

    protected ActionUrl buttonAction = null;

    /**
     * With a null PushInfo every field keeps its default, pushExtra stays empty and only id is
     * set.
     */
    public NotificationCard(int id, PushInfo pushInfo, byte[] recommendId) {
        this.id = id;
        if (pushInfo != null) {
            this.pushInfo = pushInfo;
            this.style = pushInfo.getStyle();
            // A push param of -1 becomes an empty string: pushId 42, param -1 and style 1 give
            // pushExtra "42||1|0".
            this.pushParam = pushInfo.getPushParam() != -1 ? String.valueOf(pushInfo.getPushParam()) : "";
            this.title = pushInfo.getTitle();
            this.content = pushInfo.getContent();
            this.icon = pushInfo.getIcon();
            this.contentAction = pushInfo.actionUrl;
            this.buttonAction = pushInfo.minorActionUrl;

            this.pushId = pushInfo.pushId;
            this.recommendId = recommendId;

            // pushExtra为push中的汇报参数（包含：pushId + pushParam + style）
            pushExtra = pushId + "|" + pushParam
                    + "|" + style
                    + "|" + "0";
        }
    }

    public static RemoteViews createRemoteViews(int layoutId) {
        return new RemoteViews(AstApp.getInstanceBlocking().getPackageName(), layoutId);
    }

    /**
     * Builds the notification only while it is still null and attaches the content intent just
     * once. If the subclass can't build yet, for example while icons are loading, nothing is
     * posted and the card stays registered with NotificationSender until a later show() succeeds.
     * A successful post reports status 0 and any Throwable reports 6; both paths remove the card.
     */
    public void show() {
        try {
            if (notification == null) {
                buildNotification();
                if (notification != null) {
                    notification.contentIntent = createContentIntent();
                }
            }
            if (notification != null) {
                reportStatus(0);
                StatusBarManager.getInstance().notifyNotification(id, notification);
                NotificationSender.getInstance().removeCard(this);
            }
        } catch (Throwable th) {
            reportStatus(6);
            NotificationSender.getInstance().removeCard(this);
        }
    }

    protected abstract boolean buildNotification();

    /**
     * notification_id is the card id, so a tap runs that id's case in handleIntent. Request code
     * id with FLAG_CANCEL_CURRENT replaces any earlier pending intent for the same id, so the
     * newest push's extras are the ones delivered.
     */
    protected PendingIntent createContentIntent() {
        Intent intent = new Intent(AstApp.getInstanceBlocking(), NotificationService.class);
        intent.putExtra("notification_id", id);
        intent.putExtra("notification_push_recommend_id", recommendId);
        intent.putExtra("notification_push_id", pushId);
        intent.putExtra("notification_push_extra", pushExtra);
        intent.putExtra("notification_push_type", pushInfo.getPushType());
        if (contentAction != null && !TextUtils.isEmpty(contentAction.url)) {
            intent.putExtra("notification_action", contentAction);
        }
        return PendingIntent.getService(AstApp.getInstanceBlocking(), id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Same extras as the content intent but with buttonAction, so a close or button tap runs the
     * same handleIntent case with the button's URL. Its request code is
     * StatusBarManager.toNotificationId(id) rather than id.
     */
    protected PendingIntent createDeleteIntent() {
        Intent intent = new Intent(AstApp.getInstanceBlocking(), NotificationService.class);
        intent.putExtra("notification_id", id);
        intent.putExtra("notification_push_id", pushId);
        intent.putExtra("notification_push_recommend_id", recommendId);
        intent.putExtra("notification_push_extra", pushExtra);
        if (buttonAction != null && !TextUtils.isEmpty(buttonAction.url)) {
            intent.putExtra("notification_action", buttonAction);
        }
        intent.putExtra("notification_push_type", pushInfo.getPushType());
        return PendingIntent.getService(AstApp.getInstanceBlocking(), StatusBarManager.toNotificationId(id),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Returns whatever ThumbnailManager hands back now, possibly null. Type-2 icons are requested
     * with mode 3 and others with 1. The card is passed as listener, so later outcomes arrive
     * through thumbnailRequestCompleted or thumbnailRequestFailed.
     */
    public Bitmap loadIcon2(PushIconInfo iconInfo) {
        Bitmap bm = null;
        if (iconInfo != null) {
            String url = iconInfo.url;
            if (isDefaultIcon(iconInfo)) {
                bm = ThumbnailManager.getInstance().getThumbnail(url, 3, this);
            } else {
                bm = ThumbnailManager.getInstance().getThumbnail(url, 1, this);
            }
        }
        return bm;
    }

    public boolean isDefaultIcon(PushIconInfo iconInfo) {
        return iconInfo == null || iconInfo.getType() == 2;
    }

    /**
     * True for a type-2 icon whose url is a suffix of this app's package name, which is what
     * useDefaultIcon sets. Subclasses use it to stop falling back once the app icon itself has
     * failed.
     */
    public boolean isAppIcon(PushIconInfo iconInfo) {
        return (iconInfo != null && iconInfo.getType() == 2 && AstApp.getInstanceBlocking()
                .getPackageName().endsWith(iconInfo.url));
    }

    /**
     * After this call, both isDefaultIcon and isAppIcon hold for the card's icon.
     */
    public void useDefaultIcon() {
        this.icon = new PushIconInfo((byte) 2, AstApp.getInstanceBlocking()
                .getPackageName());
    }

    public String getIconKey(PushIconInfo iconInfo) {
        return iconInfo != null ? iconInfo.getUrl() : null;
    }

    protected abstract void onThumbnailResult(boolean result, Request request);

    @Override
    public void thumbnailRequestCompleted(Request request) {
        onThumbnailResult(true, request);
    }

    @Override
    public void thumbnailRequestFailed(Request request) {
        onThumbnailResult(false, request);
    }

    /**
     * A null ticker becomes empty text, flag is OR-ed into the new notification's flags, and a
     * null contentView leaves the default view.
     */
    public static Notification createNotification(int icon, CharSequence tickerText, long when,
            int flag, RemoteViews contentView) {
        if (tickerText == null) {
            tickerText = "";
        }

        Notification notification = new Notification();
        notification.icon = icon;
        notification.tickerText = tickerText;
        notification.when = when;
        notification.flags |= flag;

        if (contentView != null) {
            notification.contentView = contentView;
        }
        return notification;
    }

    /**
     * Status codes passed in this document: 0 after posting, 6 when show() throws, and 8 when a
     * card gives up on its icon.
     */
    public void reportStatus(int status) {
        NotificationSender.sendShieldMessage(id, pushInfo, status, this.recommendId);
    }

    /**
     * The colors may be null, and callers then keep the layout's own color.
     */
    public static Integer getContentColor() {
        return NotificationSender.getInstance().getTextColor();
    }

    public static float getContentTextSize() {
        return NotificationSender.getInstance().getTextSize();
    }

    public static Integer getTitleColor() {
        return NotificationSender.getInstance().getTitleColor();
    }

    public static float getTitleTextSize() {
        return NotificationSender.getInstance().getTitleSize();
    }
}

/*
 * Shows a push card with a main icon and a row of small icons. Style 3 uses the notification_card2
 * layout with up to six icons set directly on it; style 4 uses notification_card2_big with up to
 * three icons in a nested icon layout; other styles drop the card. iconBitmaps maps each wanted
 * url to its bitmap, null while pending, and its keys are fixed in the constructor. prepareViews
 * fills the views only once every entry has a bitmap. onThumbnailResult removes failed urls so the
 * card can show without them, and calls show() when nothing is pending.
 */
package com.tencent.assistant.manager.notification;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.qq.AppService.AstApp;
import com.tencent.assistant.protocol.jce.PushIconInfo;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.thumbnailCache.ThumbnailRequest.Request;

import com.tencent.qqappmarket.hd.R;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NotificationCard2 extends NotificationCard {

    public static int maxIconsLarge = 6;

    public static int maxIconsSmall = 3;

    /**
     * One view id per slot for the six-icon style; fillIconViews indexes it by the count of icons
     * placed so far.
     */
    public static int[] iconViewIds = {
            R.id.notification_icon_1, R.id.notification_icon_2, R.id.notification_icon_3, R.id.notification_icon_4, R.id.notification_icon_5,
            R.id.notification_icon_6
    };

    /**
     * Stays 0 for styles other than 3 and 4, so no list icons are used then.
     */
    protected int iconCount = 0;

    protected List icons;

    /**
     * Maps url to Bitmap. A null value marks an icon still pending, and a missing key means the
     * icon isn't waited for.
     */
    private Map iconBitmaps = new HashMap();

    public NotificationCard2(int id, PushInfo pushInfo, byte[] recommendId) {
        super(id, pushInfo, recommendId);
        if (pushInfo != null) {
            icons = pushInfo.getIconList();
        }
        initIconMap();
    }

    /**
     * The main icon is always switched to the app icon first, so this card never requests the
     * push's own main icon. Only the first iconCount list entries with a non-empty url become
     * keys, and duplicate urls share one entry. Example: style 4 with five listed icons keys the
     * main icon and the first three.
     */
    private void initIconMap() {
        if (style == 3) {
            iconCount = maxIconsLarge;
        } else if (style == 4) {
            iconCount = maxIconsSmall;
        }
        useDefaultIcon();

        iconBitmaps.put(icon.url, null);

        if (icons != null && !icons.isEmpty()) {
            for (int i = 0; i < iconCount && i < icons.size(); i++) {
                PushIconInfo iconInfo = (PushIconInfo) icons.get(i);
                if (!TextUtils.isEmpty(iconInfo.url)) {
                    iconBitmaps.put(iconInfo.url, null);
                }
            }
        }
    }

    @Override
    protected boolean buildNotification() {
        boolean success = prepareViews();
        if (success) {
            notification = createNotification(R.drawable.notification_small_icon,
                    !TextUtils.isEmpty(title) ? Html.fromHtml(title) : "",
                    System.currentTimeMillis(), Notification.FLAG_AUTO_CANCEL,
                    remoteViews);
        }
        return (success && notification != null);
    }

    public boolean prepareViews() {
        boolean success = false;
        if (remoteViews == null) {
            if (style == 3) {
                remoteViews = createRemoteViews(R.layout.notification_card2);
            } else if (style == 4) {
                remoteViews = createRemoteViews(R.layout.notification_card2_big);
            } else {
                // Unsupported styles unregister the card and never build.
                NotificationSender.getInstance().removeCard(this);
                return false;
            }

            // API 20 及以上设置背景
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                remoteViews.setInt(R.id.notification_root, "setBackgroundResource",
                        R.color.notification_bg);
            }

            Integer color = getTitleColor();

            if (color != null) {
                remoteViews.setTextColor(R.id.title_view, color.intValue());
            }

            remoteViews.setFloat(R.id.title_view, "setTextSize", getTitleTextSize());
            remoteViews.setTextViewText(R.id.title_view, Html.fromHtml(title));
        }

        // requestIcons picks up bitmaps that are available right away; anything still missing
        // arrives later through onThumbnailResult.
        if (!allIconsLoaded()) {
            requestIcons();
        }

        if (allIconsLoaded()) {
            fillIconViews();
            success = true;
        }
        return success;
    }

    private RemoteViews createIconLayout() {
        return new RemoteViews(AstApp.getInstanceBlocking().getPackageName(),
                R.layout.notification_card2_icon);
    }

    /**
     * An empty map counts as loaded; any null or recycled bitmap makes the result false.
     */
    private synchronized boolean allIconsLoaded() {
        Collection values = iconBitmaps.values();
        if (values != null && !values.isEmpty()) {
            Iterator it = values.iterator();
            while (it.hasNext()) {
                Bitmap bitmap = (Bitmap) it.next();
                if (bitmap == null || bitmap.isRecycled()) {
                    return false;
                }
            }
        }
        return true;
    }

    private synchronized void requestIcons() {
        requestIcon(icon);

        if (icons != null && !icons.isEmpty()) {
            for (int i = 0; i < iconCount && i < icons.size(); i++) {
                requestIcon((PushIconInfo) icons.get(i));
            }
        }
    }

    /**
     * A bitmap already in the map is kept, and a null from loadIcon2 leaves the entry pending.
     */
    private void requestIcon(PushIconInfo iconInfo) {
        if (iconInfo != null && !TextUtils.isEmpty(iconInfo.url)) {
            // 若已下载该图片，则不再下载
            Bitmap bmp = (Bitmap) iconBitmaps.get(iconInfo.url);
            if (bmp == null || bmp.isRecycled()) {
                bmp = loadIcon2(iconInfo);
            }
            if (bmp != null && !bmp.isRecycled()) {
                iconBitmaps.put(iconInfo.url, bmp);
            }
        }
    }

    private synchronized void fillIconViews() {
        if (remoteViews != null) {
            Bitmap bmp = (Bitmap) iconBitmaps.get(getIconKey(icon));
            if (bmp != null && (!bmp.isRecycled())) {
                remoteViews.setImageViewBitmap(R.id.notification_big_icon, bmp);
            }

            RemoteViews iconLayout = null;
            if (style == 4) {
                iconLayout = createIconLayout();
            } else {
                iconLayout = remoteViews;
            }

            boolean bAdded = false;
            // j counts the slots filled, so icons are packed without gaps. If the second of three
            // listed icons was dropped after failing, slots 1 and 2 show the first and third.
            // Entries with empty urls have no map key and are skipped the same way.
            for (int i = 0, j = 0; icons != null && i < iconCount && i < icons.size(); i++) {
                PushIconInfo item = (PushIconInfo) icons.get(i);
                bmp = (Bitmap) iconBitmaps.get(getIconKey(item));
                if (bmp != null && !bmp.isRecycled()) {
                    bAdded = true;
                    iconLayout.setViewVisibility(iconViewIds[j], View.VISIBLE);
                    iconLayout.setImageViewBitmap(iconViewIds[j], bmp);
                    j++;
                }
            }

            // For style 4 the icon layout is nested into the container, which stays hidden when no
            // icon was placed.
            if (style == 4) {
                remoteViews.addView(R.id.notification_icon_container, iconLayout);
                remoteViews.setViewVisibility(R.id.notification_icon_container, bAdded ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected synchronized void onThumbnailResult(boolean result, Request request) {
        if (result) {
            if (request != null) {
                if (!iconBitmaps.containsKey(request.getUrl())) {
                    return;
                }
                if (request != null && request.bitmap != null && !request.bitmap.isRecycled()) {
                    iconBitmaps.put(request.getUrl(), request.bitmap);
                } else {
                    // bitmap为空时需要重新加载图片
                    iconBitmaps.remove(request.getUrl());
                    reloadIcon(request.getUrl());
                }
            }
        } else if (request != null) {
            iconBitmaps.remove(request.getUrl());
            reloadIcon(request.getUrl());
        } else {
            NotificationSender.getInstance().removeCard(this);
        }
        if (allIconsLoaded()) {
            show();
            NotificationSender.getInstance().removeCard(this);
        }
    }

    /**
     * Acts only on the main icon while it isn't the app icon. It switches to the app icon and
     * stores that bitmap, or a null placeholder so the card keeps waiting for that request. Any
     * other url stays removed.
     */
    public void reloadIcon(String notUsedPic) {
        if (!TextUtils.isEmpty(notUsedPic) && icon != null && notUsedPic.equalsIgnoreCase(icon.url)
                && !isAppIcon(icon)) {
            useDefaultIcon();
            Bitmap bmp = loadIcon2(icon);
            if (bmp != null && !bmp.isRecycled()) {
                iconBitmaps.put(icon.url, bmp);
            } else {
                iconBitmaps.put(icon.url, null);
            }
        }
    }
}

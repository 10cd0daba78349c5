/*
 * Builds and shows the app's notification cards from push data and keeps each shown card in a map
 * keyed by notification id. Each send method fills in default or rewritten fields on a PushInfo,
 * creates the shared NotificationStyleDiscover on first use, wraps the data in a card subclass,
 * stores the card and calls show. Pushes that cannot be shown are reported through
 * sendShieldMessage as a message on the app event dispatcher instead. The style getters delegate
 * to the discoverer and return zero values until some send method has created it.
 */
package com.tencent.assistant.manager.notification;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.protocol.jce.ActionUrl;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.MemoryUtils;

import com.tencent.qqappmarket.hd.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class NotificationSender {
    /**
     * Created by getInstance on first use; every caller shares this one sender and so one card map
     * and one style discoverer.
     */
    private static NotificationSender instance;
    /**
     * Cards keyed by boxed notification id; sending again with the same id replaces the stored
     * card, and removeCard drops the entry for card.id.
     */
    private Map cards = new HashMap();
    /**
     * Created by the first send call with that call's inflateInPlace flag and never replaced, so
     * flags passed to later calls have no effect on discovery.
     */
    private NotificationStyleDiscover styleDiscover = null;

    /**
     * The method modifier and the inner block both lock on the class object, so concurrent first
     * calls still create only one instance.
     */
    public static synchronized NotificationSender getInstance()
    {
        synchronized(NotificationSender.class)
        {
            if(instance == null)
                instance = new NotificationSender();
            return instance;
        }
    }

    /**
     * Before any send method has run there is no discoverer, so these getters report 0 for colors
     * and 0 for sizes rather than the discoverer's defaults of 14 and 16.
     */
    public Integer getTextColor()
    {
        if(styleDiscover != null)
            return styleDiscover.getTextColor();
        else
            return Integer.valueOf(0);
    }

    public float getTextSize()
    {
        if(styleDiscover != null)
            return styleDiscover.getTextSize();
        else
            return 0.0F;
    }

    public Integer getTitleColor()
    {
        if(styleDiscover != null)
            return styleDiscover.getTitleColor();
        else
            return Integer.valueOf(0);
    }

    public float getTitleSize()
    {
        if(styleDiscover != null)
            return styleDiscover.getTitleSize();
        else
            return 0.0F;
    }

    /**
     * Only the map entry is dropped; this method does not cancel the shown notification.
     */
    public void removeCard(NotificationCard card)
    {
        cards.remove(Integer.valueOf(card.id));
    }

    /**
     * Space-clean card: only the minor action URL is set, and the content puts the free external
     * space, formatted by MemoryUtils, into the string resource.
     */
    public void sendSpaceCleanNotification(int notificationId)
    {
        long freeSpace = DeviceUtils.getExternalAvailableSpace();
        PushInfo pushInfo = new PushInfo();
        pushInfo.minorActionUrl = new ActionUrl();
        pushInfo.minorActionUrl.url = "pmast://space_clean?from_push=spaceclean_push&first_lev=_1_22&path1=_1_22&from_action=action";
        pushInfo.content = String.format(AstApp.getInstance().getString(R.string.space_notify_content), new Object[] {
            MemoryUtils.formatBytes(freeSpace)
        });
        // nextInt(2) yields 0 or 1, so each title is picked about half the time; 1 selects the
        // low-space title.
        int i = (new Random()).nextInt(2);
        if(i == 1)
            pushInfo.title = AstApp.getInstance().getString(R.string.space_notify_title_low);
        else
            pushInfo.title = AstApp.getInstance().getString(R.string.space_notify_title);
        // Discovery is requested with inflateInPlace false, so if this is the first send the
        // discoverer takes the main-thread handler path and this call waits on its lock.
        if(styleDiscover == null)
            styleDiscover = new NotificationStyleDiscover(AstApp.getInstance(), false);
        // Always uses the NotificationCardRan layout, whatever style the push would otherwise
        // have.
        NotificationCard card = new NotificationCardRan(notificationId, pushInfo);
        if(card != null)
        {
            cards.put(Integer.valueOf(notificationId), card);
            card.show();
        }
    }

    /**
     * A null pushInfo is ignored. For notification id 112 the action and minor URLs are
     * overwritten with fixed update links whose path tags differ from those in sendXNotification
     * and sendX2Notification; other ids keep the pushed URLs.
     */
    public void sendX3Notification(int notificationId, PushInfo pushInfo, byte recommendId[], boolean inflateInPlace, String defaultTitle, String defaultContent, ArrayList packageNames)
    {
        if(pushInfo != null)
        {
            if(notificationId == 112)
            {
                pushInfo.actionUrl = new ActionUrl();
                pushInfo.actionUrl.url = "pmast://update?from_push=update_push&first_lev=_1_23&second_lev=_2_62&path1=_1_23&path2=_2_62&from_action=action&push_start_path=_1_32";
                pushInfo.minorActionUrl = new ActionUrl();
                pushInfo.minorActionUrl.url = "pmast://update?from_push=update_push&first_lev=_1_23&second_lev=_2_62&path1=_1_23&path2=_2_62&from_action=minor&push_start_path=_1_32";
                // Appends the package list to the minor URL only: the first name follows a
                // pname_list parameter and later ones are comma-separated, so the list [a, b] adds
                // &pname_list=a,b. A null or empty list leaves the URL as set above.
                if(packageNames != null && packageNames.size() > 0)
                {
                    int j = packageNames.size();
                    int k = 0;
                    do
                    {
                        if(k >= j)
                            break;
                        if(k == 0)
                        {
                            ActionUrl minorUrl = pushInfo.minorActionUrl;
                            minorUrl.url = (new StringBuilder()).append(minorUrl.url).append("&pname_list=").toString();
                        } else
                        {
                            ActionUrl minorUrl = pushInfo.minorActionUrl;
                            minorUrl.url = (new StringBuilder()).append(minorUrl.url).append(",").toString();
                        }
                        ActionUrl minorUrl = pushInfo.minorActionUrl;
                        minorUrl.url = (new StringBuilder()).append(minorUrl.url).append((String)packageNames.get(k)).toString();
                        k++;
                    } while(true);
                }
            }
            if(styleDiscover == null)
                styleDiscover = new NotificationStyleDiscover(AstApp.getInstance(), inflateInPlace);
            // Null or empty pushed texts fall back to the caller's defaults, which may themselves
            // be null.
            if(TextUtils.isEmpty(pushInfo.title))
                pushInfo.title = defaultTitle;
            if(TextUtils.isEmpty(pushInfo.content))
                pushInfo.content = defaultContent;
            // The X3 card receives the full package list, whereas the X2 variant gets only its
            // size.
            NotificationCard card = new NotificationCardX3(notificationId, pushInfo, recommendId, packageNames);
            if(card != null)
            {
                cards.put(Integer.valueOf(notificationId), card);
                card.show();
            }
        }
    }

    /**
     * Same flow as sendX3Notification with its own update path tags, but the X card takes no
     * package list, so the list only shapes the minor URL for id 112.
     */
    public void sendXNotification(int notificationId, PushInfo pushInfo, byte recommendId[], boolean inflateInPlace, String defaultTitle, String defaultContent, ArrayList packageNames)
    {
        if(pushInfo != null)
        {
            if(notificationId == 112)
            {
                pushInfo.actionUrl = new ActionUrl();
                pushInfo.actionUrl.url = "pmast://update?from_push=update_push&first_lev=_1_23&second_lev=_2_61&path1=_1_23&path2=_2_61&from_action=action&push_start_path=_1_32";
                pushInfo.minorActionUrl = new ActionUrl();
                pushInfo.minorActionUrl.url = "pmast://update?from_push=update_push&first_lev=_1_23&second_lev=_2_61&path1=_1_23&path2=_2_61&from_action=minor&push_start_path=_1_32";
                if(packageNames != null && packageNames.size() > 0)
                {
                    int j = packageNames.size();
                    int k = 0;
                    do
                    {
                        if(k >= j)
                            break;
                        if(k == 0)
                        {
                            ActionUrl minorUrl = pushInfo.minorActionUrl;
                            minorUrl.url = (new StringBuilder()).append(minorUrl.url).append("&pname_list=").toString();
                        } else
                        {
                            ActionUrl minorUrl = pushInfo.minorActionUrl;
                            minorUrl.url = (new StringBuilder()).append(minorUrl.url).append(",").toString();
                        }
                        ActionUrl minorUrl = pushInfo.minorActionUrl;
                        minorUrl.url = (new StringBuilder()).append(minorUrl.url).append((String)packageNames.get(k)).toString();
                        k++;
                    } while(true);
                }
            }
            if(styleDiscover == null)
                styleDiscover = new NotificationStyleDiscover(AstApp.getInstance(), inflateInPlace);
            if(TextUtils.isEmpty(pushInfo.title))
                pushInfo.title = defaultTitle;
            if(TextUtils.isEmpty(pushInfo.content))
                pushInfo.content = defaultContent;
            NotificationCard card = new NotificationCardX(notificationId, pushInfo, recommendId);
            if(card != null)
            {
                cards.put(Integer.valueOf(notificationId), card);
                card.show();
            }
        }
    }

    /**
     * Same flow again with its own path tags, except that a null package list means no card is
     * created, stored or shown, and no shield message is sent either.
     */
    public void sendX2Notification(int notificationId, PushInfo pushInfo, byte recommendId[], boolean inflateInPlace, String defaultTitle, String defaultContent, ArrayList packageNames)
    {
        if(pushInfo != null)
        {
            if(notificationId == 112)
            {
                pushInfo.actionUrl = new ActionUrl();
                pushInfo.actionUrl.url = "pmast://update?from_push=update_push&first_lev=_1_23&second_lev=_2_63&path1=_1_23&path2=_2_63&from_action=action&push_start_path=_1_32";
                pushInfo.minorActionUrl = new ActionUrl();
                pushInfo.minorActionUrl.url = "pmast://update?from_push=update_push&first_lev=_1_23&second_lev=_2_63&path1=_1_23&path2=_2_63&from_action=minor&push_start_path=_1_32";
                if(packageNames != null && packageNames.size() > 0)
                {
                    int j = packageNames.size();
                    int k = 0;
                    do
                    {
                        if(k >= j)
                            break;
                        if(k == 0)
                        {
                            ActionUrl minorUrl = pushInfo.minorActionUrl;
                            minorUrl.url = (new StringBuilder()).append(minorUrl.url).append("&pname_list=").toString();
                        } else
                        {
                            ActionUrl minorUrl = pushInfo.minorActionUrl;
                            minorUrl.url = (new StringBuilder()).append(minorUrl.url).append(",").toString();
                        }
                        ActionUrl minorUrl = pushInfo.minorActionUrl;
                        minorUrl.url = (new StringBuilder()).append(minorUrl.url).append((String)packageNames.get(k)).toString();
                        k++;
                    } while(true);
                }
            }
            if(styleDiscover == null)
                styleDiscover = new NotificationStyleDiscover(AstApp.getInstance(), inflateInPlace);
            NotificationCard card = null;
            if(TextUtils.isEmpty(pushInfo.title))
                pushInfo.title = defaultTitle;
            if(TextUtils.isEmpty(pushInfo.content))
                pushInfo.content = defaultContent;
            // The card gets only the number of packages, for example 3 for a three-item list.
            if(packageNames != null)
                card = new NotificationCardX2(notificationId, pushInfo, recommendId, packageNames.size());
            if(card != null)
            {
                cards.put(Integer.valueOf(notificationId), card);
                card.show();
            }
        }
    }

    /**
     * Routes a server push to a card by its style. A push without an action URL is reported with
     * shield type 7, and a push whose style is outside 1 to 6 with shield type 4; neither is
     * shown.
     */
    public void sendPushNotification(int notificationId, PushInfo pushInfo, byte recommendId[], boolean inflateInPlace)
    {
        if(pushInfo == null)
            return;
        if(pushInfo != null && pushInfo.actionUrl != null && !TextUtils.isEmpty(pushInfo.actionUrl.url))
        {
            // URLs starting with the tmast prefix are rewritten to pmast before any card sees
            // them; String.replace rewrites each occurrence of that text in the URL.
            if(pushInfo.actionUrl != null && pushInfo.actionUrl.url != null && pushInfo.actionUrl.url.startsWith("tmast"))
                pushInfo.actionUrl.url = pushInfo.actionUrl.url.replace("tmast", "pmast");
            if(pushInfo.minorActionUrl != null && pushInfo.minorActionUrl.url != null && pushInfo.minorActionUrl.url.startsWith("tmast"))
                pushInfo.minorActionUrl.url = pushInfo.minorActionUrl.url.replace("tmast", "pmast");
            // The discoverer is created here even when the style then turns out to be unsupported.
            if(styleDiscover == null)
                styleDiscover = new NotificationStyleDiscover(AstApp.getInstance(), inflateInPlace);
            Object card = null;
            switch(pushInfo.getStyle())
            {
            case 3:
            case 4:
                card = new NotificationCard2(notificationId, pushInfo, recommendId);
                break;

            case 1:
            case 2:
            case 5:
            case 6:
                card = new NotificationCard1(notificationId, pushInfo, recommendId);
                break;

            default:
                // unsupported style
                sendShieldMessage(notificationId, pushInfo, 4, recommendId);
                break;
            }
            // card is still null after the default branch, so nothing is stored or shown there.
            if(card != null)
            {
                cards.put(Integer.valueOf(notificationId), card);
                ((NotificationCard) (card)).show();
            }
            return;
        } else
        {
            // no usable action url
            sendShieldMessage(notificationId, pushInfo, 7, recommendId);
            return;
        }
    }

    /**
     * Static, so it can be called without the singleton. Packs the id, shield type, recommend id
     * and the whole PushInfo, as a Serializable, into a Bundle and posts it as event 1081 on the
     * app's event dispatcher.
     */
    public static void sendShieldMessage(int notificationId, PushInfo pushInfo, int shieldType, byte recommendId[])
    {
        Bundle bundle = new Bundle();
        bundle.putInt("st_key_push_noti_id", notificationId);
        bundle.putInt("st_key_push_shield_type", shieldType);
        bundle.putByteArray("st_key_push_recommendid", recommendId);
        bundle.putSerializable("st_key_push_pushinfo", pushInfo);
        Message message = AstApp.getInstance().getEventDispatcher().obtainMessage(1081, bundle);
        AstApp.getInstance().getEventDispatcher().sendMessage(message);
    }

}

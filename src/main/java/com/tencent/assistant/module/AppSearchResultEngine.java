/*
 * Turns search responses into lists of card models and hands them to the main thread. A reply is
 * used only when its seq matches requestSeq and, if keyword is set, the request's keyword matches
 * it; the response's paging token, server time and has-next flag are then stored. convertCards
 * builds one CompetiviteAppCardModel per SearchCard according to its type, skipping cards that
 * cannot be decoded or keep fewer items than they must display, while removeInstalledApps and
 * sortInstalledAppsLast adjust app lists by what ApkResourceManager reports as installed. Failures
 * are posted with the request's seq and a first-page flag.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.model.AppListSTExtraData;
import com.tencent.assistant.model.CompetiviteAppCardModel;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.model.smartcard.SmartCardAppModel;
import com.tencent.assistant.model.smartcard.SmartCardFengyunModel;
import com.tencent.assistant.model.smartcard.SmartCardTopicModel;
import com.tencent.assistant.model.smartcard.SmartCardVideoModel;
import com.tencent.assistant.protocol.jce.CardItem;
import com.tencent.assistant.protocol.jce.CommonCardInSearch;
import com.tencent.assistant.protocol.jce.HitTagInSearch;
import com.tencent.assistant.protocol.jce.HitTopicInSearch;
import com.tencent.assistant.protocol.jce.SearchCard;
import com.tencent.assistant.protocol.jce.SearchRequest;
import com.tencent.assistant.protocol.jce.SearchResponse;
import com.tencent.assistant.utils.JceUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchResultNotifyCaller;
import unnamed.SearchResultUpdateTask;

public class AppSearchResultEngine extends BaseEngine {
    private static int pageSize = 10;
    /**
     * Paging token from the latest accepted response; starts as an empty array.
     */
    private byte[] contextData = null;
    /**
     * While null, a reply is accepted whatever keyword it was for.
     */
    private String keyword = null;
    public String searchWord = null;
    private int requestSeq = 0;
    private boolean hasNextPage = false;
    private long serverTime = 0;
    private int pageIndex = 0;
    private AppListSTExtraData extraData = new AppListSTExtraData();
    private ArrayList resultApps = new ArrayList();

    /**
     * Static bridges into the private state; they return the live fields, not copies.
     */
    public static ArrayList getResultApps(AppSearchResultEngine appSearchResultEngine) {
        return appSearchResultEngine.resultApps;
    }

    public static long getServerTime(AppSearchResultEngine appSearchResultEngine) {
        return appSearchResultEngine.serverTime;
    }

    public static boolean isHasNextPage(AppSearchResultEngine appSearchResultEngine) {
        return appSearchResultEngine.hasNextPage;
    }

    public AppSearchResultEngine() {
        this.contextData = new byte[0];
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        // Replies to anything but the latest request are ignored.
        if (response != null && this.requestSeq == seq) {
            SearchRequest searchRequest = (SearchRequest) request;
            String requestKeyword = searchRequest.keyword;
            // Results are applied only if they belong to both the latest request and the current
            // keyword when one is set, so replies for a keyword already replaced are dropped.
            if (this.keyword == null || this.keyword.equals(requestKeyword)) {
                SearchResponse searchResponse = (SearchResponse) response;
                // Replaced by the server's token on every accepted reply.
                this.contextData = searchResponse.contextData;
                this.serverTime = searchResponse.serverTime;
                // Server time is recorded in the reporting extra data for these results.
                this.extraData.setSourceTime(this.serverTime);
                if (searchRequest.contextData != null && searchRequest.contextData.length == 0) {
                }
                // Copied into a fresh ArrayList before being handed to the update task.
                ArrayList cards = new ArrayList(convertCards(searchResponse));
                // A null or empty request token marks the first page, e.g. an empty byte[0] gives
                // true; any non-empty token means a later page.
                boolean isFirstPage = searchRequest.contextData == null || searchRequest.contextData.length == 0;
                if (searchResponse.hasNext == 1) {
                    this.hasNextPage = true;
                } else {
                    this.hasNextPage = false;
                }
                // post2 runs the update task on the main handler with the cards, seq, response and
                // has-next flag.
                post2(new SearchResultUpdateTask(this, isFirstPage, cards, seq, searchResponse, this.hasNextPage));
            }
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        SearchRequest searchRequest = (SearchRequest) request;
        // Failures are not filtered by seq; the caller gets seq, error code and whether the
        // request was for the first page.
        postToCaller(new SearchResultNotifyCaller(this, seq, errorCode, searchRequest.contextData == null || searchRequest.contextData.length == 0));
    }

    /**
     * Returns an empty list for a missing response or no cards. Cards of an unlisted type still
     * produce a model carrying only the title.
     */
    private List convertCards(SearchResponse searchResponse) {
        List arrayList = new ArrayList();
        if (searchResponse == null || searchResponse.cards == null || searchResponse.cards.size() == 0) {
            return arrayList;
        }
        for (int i = 0; i < searchResponse.cards.size(); i++) {
            SearchCard searchCard = (SearchCard) searchResponse.cards.get(i);
            CompetiviteAppCardModel competiviteAppCardModel = new CompetiviteAppCardModel();
            competiviteAppCardModel.title = searchCard.title;
            // App cards decode a CardItem, convert it to an app model, apply local and update info
            // and app state, then use cardType 1.
            if (searchCard.type == DataType.APP_MODEL.ordinal()) {
                CardItem cardItem = (CardItem) JceUtils.decodeStruct(searchCard.data, CardItem.class);
                if (cardItem == null) {
                    continue;
                }
                competiviteAppCardModel.appModel = AppRelatedDataProcesser.fromCardItem(cardItem);
                AppRelatedDataProcesser.applyLocalAndUpdateInfo(competiviteAppCardModel.appModel);
                AppRelatedDataProcesser.applyAppState(competiviteAppCardModel.appModel);
                competiviteAppCardModel.cardType = 1;
            } else if (searchCard.type == DataType.HIT_TAG.ordinal()) {
                HitTagInSearch hitTagInSearch = (HitTagInSearch) JceUtils.decodeStruct(searchCard.data, HitTagInSearch.class);
                if (hitTagInSearch == null) {
                    continue;
                }
                SmartCardAppModel smartCardAppModel = new SmartCardAppModel();
                smartCardAppModel.title = hitTagInSearch.title;
                // Installed apps are removed first; with displayCount 4 and 5 items of which 2 are
                // installed, only 3 remain and the card is skipped.
                smartCardAppModel.items = removeInstalledApps(AppRelatedDataProcesser.convertCardItems(hitTagInSearch.cardItems));
                // displayCount is stored in appId.
                smartCardAppModel.appId = hitTagInSearch.displayCount;
                if (smartCardAppModel.items == null || smartCardAppModel.items.size() == 0 || smartCardAppModel.items.size() < hitTagInSearch.displayCount) {
                    continue;
                }
                // Each smart card type sets its own cardId; all of them use cardType 2.
                smartCardAppModel.cardId = 2002;
                competiviteAppCardModel.smartCardModel = smartCardAppModel;
                competiviteAppCardModel.cardType = 2;
            } else if (searchCard.type == DataType.TOPIC.ordinal()) {
                HitTopicInSearch hitTopicInSearch = (HitTopicInSearch) JceUtils.decodeStruct(searchCard.data, HitTopicInSearch.class);
                if (hitTopicInSearch == null) {
                    continue;
                }
                SmartCardTopicModel smartCardTopicModel = new SmartCardTopicModel();
                // Topic cards are never skipped after a successful decode; the subtitle is set
                // only when a description exists.
                smartCardTopicModel.actionUrl = hitTopicInSearch.actionUrl;
                if (hitTopicInSearch.description != null) {
                    smartCardTopicModel.subtitle = hitTopicInSearch.description.text;
                }
                smartCardTopicModel.topicId = hitTopicInSearch.topicId;
                smartCardTopicModel.cardId = 2001;
                smartCardTopicModel.cardType = hitTopicInSearch.cardType;
                competiviteAppCardModel.smartCardModel = smartCardTopicModel;
                competiviteAppCardModel.cardType = 2;
            } else if (searchCard.type == DataType.VIDEOCARD.ordinal()) {
                CommonCardInSearch commonCardInSearch = (CommonCardInSearch) JceUtils.decodeStruct(searchCard.data, CommonCardInSearch.class);
                if (commonCardInSearch == null) {
                    continue;
                }
                SmartCardVideoModel smartCardVideoModel = new SmartCardVideoModel();
                smartCardVideoModel.title = commonCardInSearch.title;
                // Video items are converted without any installed-app filtering.
                smartCardVideoModel.videos = AppRelatedDataProcesser.convertCardItems(commonCardInSearch.cardItems);
                smartCardVideoModel.videoId = commonCardInSearch.displayCount;
                if (smartCardVideoModel.videos == null || smartCardVideoModel.videos.size() == 0 || smartCardVideoModel.videos.size() < commonCardInSearch.displayCount) {
                    continue;
                }
                smartCardVideoModel.cardId = 2003;
                competiviteAppCardModel.smartCardModel = smartCardVideoModel;
                competiviteAppCardModel.cardType = 2;
            } else if (searchCard.type == DataType.FENGYUNCARD.ordinal()) {
                CommonCardInSearch commonCardInSearch2 = (CommonCardInSearch) JceUtils.decodeStruct(searchCard.data, CommonCardInSearch.class);
                if (commonCardInSearch2 == null) {
                    continue;
                }
                SmartCardFengyunModel smartCardFengyunModel = new SmartCardFengyunModel();
                smartCardFengyunModel.title = commonCardInSearch2.title;
                // Installed apps move to the end instead of being removed, so the count checked
                // against displayCount is unchanged.
                smartCardFengyunModel.items = sortInstalledAppsLast(AppRelatedDataProcesser.convertCardItems(commonCardInSearch2.cardItems));
                smartCardFengyunModel.fengyunId = commonCardInSearch2.displayCount;
                smartCardFengyunModel.actionUrl = commonCardInSearch2.actionUrl;
                smartCardFengyunModel.subtitle = commonCardInSearch2.subtitle;
                if (smartCardFengyunModel.items == null || smartCardFengyunModel.items.size() == 0 || smartCardFengyunModel.items.size() < commonCardInSearch2.displayCount) {
                    continue;
                }
                smartCardFengyunModel.cardId = 2004;
                competiviteAppCardModel.smartCardModel = smartCardFengyunModel;
                competiviteAppCardModel.cardType = 2;
            }
            if (competiviteAppCardModel != null) {
                arrayList.add(competiviteAppCardModel);
            }
        }
        return arrayList;
    }

    /**
     * Returns null for null or empty input. An app counts as installed when the local apk has the
     * same versionCode and its signatureHash equals the model's channelId; removeAll drops every
     * occurrence of such entries.
     */
    private ArrayList removeInstalledApps(List list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList(list);
        List installedApps = new ArrayList();
        for (SimpleAppModel simpleAppModel : (List<SimpleAppModel>) list) {
            if (simpleAppModel != null) {
                LocalApkInfo apkInfo = ApkResourceManager.getInstance().getApkInfo(simpleAppModel.packageName);
                if (apkInfo != null && apkInfo.versionCode == simpleAppModel.versionCode && apkInfo.signatureHash == simpleAppModel.channelId) {
                    installedApps.add(simpleAppModel);
                }
            }
        }
        arrayList.removeAll(installedApps);
        return arrayList;
    }

    /**
     * Same installed-app test as removeInstalledApps, but matching entries are appended after the
     * rest, keeping their relative order; null for null or empty input.
     */
    private ArrayList sortInstalledAppsLast(List list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList(list);
        List installedApps = new ArrayList();
        for (SimpleAppModel simpleAppModel : (List<SimpleAppModel>) list) {
            if (simpleAppModel != null) {
                LocalApkInfo apkInfo = ApkResourceManager.getInstance().getApkInfo(simpleAppModel.packageName);
                if (apkInfo != null && apkInfo.versionCode == simpleAppModel.versionCode && apkInfo.signatureHash == simpleAppModel.channelId) {
                    installedApps.add(simpleAppModel);
                }
            }
        }
        arrayList.removeAll(installedApps);
        arrayList.addAll(installedApps);
        return arrayList;
    }
}

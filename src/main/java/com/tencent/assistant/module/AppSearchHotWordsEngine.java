/*
 * Fetches search hot words from the server, drops app words whose app is already installed
 * locally, and lays the rest out as up to three pages (HotwordsModel) of up to three rows of three
 * words each. Only the reply whose seq matches the latest sendHotWordsRequest is applied: it is
 * checked against the server-adjusted clock, built into pages, dispatched starting at page 0,
 * saved to JceCacheManager and kept in cachedResponse. When a local apk changes and one of its
 * words is on a page, onLocalApkChanged rebuilds the pages from cachedResponse and re-dispatches
 * the current page. The page list hotWords and the index currentIndex are shared between the
 * network path and the apk-change path.
 */
package com.tencent.assistant.module;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.model.HotwordsModel;
import com.tencent.assistant.protocol.jce.AdvancedHotWord;
import com.tencent.assistant.protocol.jce.CardItem;
import com.tencent.assistant.protocol.jce.SearchAdvancedHotWordsRequest;
import com.tencent.assistant.protocol.jce.SearchAdvancedHotWordsResponse;
import com.tencent.assistant.protocol.jce.SimpleAppInfo;
import com.tencent.assistant.utils.XLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApkInfoCallback;
import unnamed.HotwordsSearchCaller;
import unnamed.HotwordsUpdateListener;

public class AppSearchHotWordsEngine extends BaseEngine {
    private static AppSearchHotWordsEngine instance = null;
    private String sessionKey;
    /**
     * Pages built by buildHotWordModels, in page order; currentIndex points at the one last
     * dispatched.
     */
    private List hotWords = new ArrayList();
    /**
     * Last accepted response; rebuilds start from it, and while it is null buildHotWordModels does
     * nothing.
     */
    private SearchAdvancedHotWordsResponse cachedResponse = null;
    private int currentIndex = 0;
    /**
     * Copied into each model's iconUrl when pages are built; reset to empty on any failure.
     */
    private String extraInfo = "";
    /**
     * Sequence number of the most recent request; replies carrying another seq are ignored.
     */
    private int requestSeq = 0;
    /**
     * Stays -1 until the first successful reply.
     */
    private long version = -1;
    private long expireTime = 0;
    private HotwordsUpdateListener unionUpdateListener = new HotwordsUpdateListener(this, null);
    private ApkResCallback.Stub apkResCallback = new ApkInfoCallback(this);

    /**
     * Static bridge into the private request method; returns the seq assigned by sendRequest.
     */
    public static int requestHotWords(AppSearchHotWordsEngine appSearchHotWordsEngine, long version) {
        return appSearchHotWordsEngine.sendHotWordsRequest(version);
    }

    public static long getVersion(AppSearchHotWordsEngine appSearchHotWordsEngine) {
        return appSearchHotWordsEngine.version;
    }

    /**
     * Registers the union-update listener and the apk callback; this class never removes them.
     */
    private AppSearchHotWordsEngine() {
        GetUnionUpdateInfoEngine.getInstance().addListener(this.unionUpdateListener);
        ApkResourceManager.getInstance().addCallback(this.apkResCallback);
    }

    private int sendHotWordsRequest(long version) {
        XLog.debug("hotwords", "********** gethotwords sendRequest");
        SearchAdvancedHotWordsRequest searchAdvancedHotWordsRequest = new SearchAdvancedHotWordsRequest();
        searchAdvancedHotWordsRequest.version = version;
        // Stored so onRequestSucceeded can drop replies to earlier requests.
        this.requestSeq = sendRequest(searchAdvancedHotWordsRequest);
        return this.requestSeq;
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        if (response != null) {
            XLog.debug("hotwords", "********** gethotwords onRequestSuccessed");
            // An older request's late reply fails this check and changes nothing.
            if (this.requestSeq == seq) {
                SearchAdvancedHotWordsResponse searchAdvancedHotWordsResponse = (SearchAdvancedHotWordsResponse) response;
                this.extraInfo = searchAdvancedHotWordsResponse.extraInfo;
                this.version = searchAdvancedHotWordsResponse.version;
                this.expireTime = searchAdvancedHotWordsResponse.expireTime;
                // Already expired words are dropped instead of being shown
                if (this.expireTime < System.currentTimeMillis() + Settings.getInstance().getServerTimeOffset()) {
                    // Cleared pages also make onLocalApkChanged find no match, so nothing is
                    // rebuilt; cachedResponse keeps the earlier response.
                    this.hotWords.clear();
                    dispatchModel(null, 0);
                    return;
                }
                buildHotWordModels(searchAdvancedHotWordsResponse);
                // A fresh response always starts from the first page; null is sent when no page
                // could be built.
                this.currentIndex = 0;
                dispatchModel(this.currentIndex < this.hotWords.size() ? (HotwordsModel) this.hotWords.get(this.currentIndex) : null, 0);
                JceCacheManager.getInstance().saveHotWords(searchAdvancedHotWordsResponse);
                // Saved to the persistent cache and kept in memory for later rebuilds after apk
                // changes.
                this.cachedResponse = searchAdvancedHotWordsResponse;
            }
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errorCode, JceStruct request, JceStruct response) {
        XLog.debug("hotwords", "********** gethotwords onRequestFailed");
        // Failures are not filtered by seq; the page list is kept, but later rebuilds get an empty
        // iconUrl.
        this.extraInfo = "";
        dispatchModel(null, errorCode);
    }

    /**
     * Wraps the model and error code in a caller that BaseEngine.postToCaller runs on the main
     * thread.
     */
    private void dispatchModel(HotwordsModel hotwordsModel, int errorCode) {
        postToCaller(new HotwordsSearchCaller(this, hotwordsModel, errorCode));
    }

    public void onLocalApkChanged(LocalApkInfo localApkInfo) {
        if (localApkInfo != null && !TextUtils.isEmpty(localApkInfo.packageName)) {
            boolean affected = false;
            // Looks through every page's row words and advanced words for an app word that
            // isInstalledVersion accepts against the changed apk; the first hit ends the scan.
            for (int i = 0; i < this.hotWords.size(); i++) {
                HotwordsModel hotwordsModel = (HotwordsModel) this.hotWords.get(i);
                if (hotwordsModel != null) {
                    if (containsInstalledApp(hotwordsModel.relatedWords, localApkInfo)) {
                        affected = true;
                        break;
                    } else if (containsInstalledApp(hotwordsModel.advancedWords, localApkInfo)) {
                        affected = true;
                        break;
                    }
                }
            }
            if (affected) {
                // Rebuilding re-runs filterWords, which queries ApkResourceManager again, so the
                // layout reflects the current local apps.
                buildHotWordModels(this.cachedResponse);
                int size = this.hotWords.size();
                if (size > 0) {
                    int index;
                    // Keeps the current page when it still exists, otherwise falls back to page 0;
                    // e.g. currentIndex 2 with only 2 pages left becomes 0.
                    if (size <= this.currentIndex) {
                        index = 0;
                    } else {
                        index = this.currentIndex;
                    }
                    this.currentIndex = index;
                    dispatchModel((HotwordsModel) this.hotWords.get(this.currentIndex), 0);
                    return;
                }
                // Every page vanished in the rebuild, so listeners get a null model.
                dispatchModel(null, 0);
            }
        }
    }

    /**
     * Splits the response into up to three pages. Each page holds rows of three hot words,
     * gaps are filled from the backup words, and the remaining rows come from the advanced words.
     */
    private synchronized void buildHotWordModels(SearchAdvancedHotWordsResponse searchAdvancedHotWordsResponse) {
        if (searchAdvancedHotWordsResponse != null) {
            // The response's jumpUrl is also kept in sessionKey.
            this.sessionKey = searchAdvancedHotWordsResponse.jumpUrl;
            List hotWordList = new ArrayList();
            if (searchAdvancedHotWordsResponse.hotWords != null && searchAdvancedHotWordsResponse.hotWords.size() > 0) {
                Iterator it = searchAdvancedHotWordsResponse.hotWords.iterator();
                while (it.hasNext()) {
                    AdvancedHotWord advancedHotWord = (AdvancedHotWord) it.next();
                    // Positions are 1-based slots across 3 pages of 9 (3 × 9 = 27), so words past
                    // slot 27 have no page.
                    if (advancedHotWord.position <= 27) {
                        hotWordList.add(advancedHotWord);
                    }
                }
            }
            List backupWordList = new ArrayList();
            if (searchAdvancedHotWordsResponse.backupWords != null && searchAdvancedHotWordsResponse.backupWords.size() > 0) {
                backupWordList.addAll(searchAdvancedHotWordsResponse.backupWords);
            }
            List advancedWordList = new ArrayList();
            if (searchAdvancedHotWordsResponse.advancedWords != null && searchAdvancedHotWordsResponse.advancedWords.size() > 0) {
                advancedWordList.addAll(searchAdvancedHotWordsResponse.advancedWords);
            }
            List droppedHotWords = new ArrayList();
            // Each list is filtered separately; the dropped lists are only collected and cleared
            // at the end.
            List availableHotWords = filterWords(hotWordList, droppedHotWords);
            List droppedAdvancedWords = new ArrayList();
            List availableAdvancedWords = filterWords(advancedWordList, droppedAdvancedWords);
            List droppedBackupWords = new ArrayList();
            List availableBackupWords = filterWords(backupWordList, droppedBackupWords);
            this.hotWords.clear();
            // start is the first slot of the current page in availableHotWords; advancedStart is
            // the first unused index in availableAdvancedWords.
            int start = 0;
            int advancedStart = 0;
            int page = 0;
            while (page < 3) {
                HotwordsModel hotwordsModel = new HotwordsModel();
                // The row count is decided from the unfiltered lists, so installed-app words that
                // were filtered out still count toward the positions and sizes checked.
                int modelType = calcModelType(hotWordList, advancedWordList, page + 1);
                if (modelType <= 0) {
                    break;
                }
                // Example: page 1 with 2 rows covers slots 0 to 5 (end 6); page 2 with 3 rows
                // covers slots 9 to 17 (end 18).
                int end = start + (modelType * 3);
                Iterator backupIterator = availableBackupWords.iterator();
                int slot = start;
                boolean filled = true;
                while (slot < end) {
                    // A slot needs a backup when the list is too short or the word there does not
                    // carry position slot + 1; e.g. positions 1, 2, 4 leave slot 2 holding
                    // position 4, so a backup is inserted at slot 2 and the word moves to slot 3.
                    if (slot >= availableHotWords.size() || isSlotOccupied(availableHotWords, slot)) {
                        // Inserting beyond the current size would throw from List.add, so a gap
                        // past the end also stops filling.
                        if (!backupIterator.hasNext() || slot > availableHotWords.size()) {
                            // Running out of backups, or a gap past the end of the list, leaves this
                            // page with no hot word rows (totalCount stays 0). Backups inserted so
                            // far stay in the list.
                            filled = false;
                            break;
                        }
                        AdvancedHotWord backupWord = (AdvancedHotWord) backupIterator.next();
                        // Giving the backup position slot + 1 makes isSlotOccupied accept it if
                        // the slot is checked again.
                        backupWord.position = slot + 1;
                        availableHotWords.add(slot, backupWord);
                        // Removed so the same backup is not reused on a later page or appended to
                        // the advanced words.
                        backupIterator.remove();
                    }
                    slot++;
                }
                if (filled) {
                    // Copied out of the subList view because availableHotWords keeps changing and
                    // is cleared at the end; clearing pageWords afterwards only empties the copy.
                    List pageWords = new ArrayList(availableHotWords.subList(start, end));
                    hotwordsModel.totalCount = modelType;
                    hotwordsModel.relatedWords.addAll(pageWords);
                    pageWords.clear();
                    hotwordsModel.title = searchAdvancedHotWordsResponse.title;
                }
                // The next page always starts at slot 9 × page, so on a 2-row page slots 6 to 8
                // are never read as row words.
                start = (page + 1) * 9;
                // Rows not used by hot words take advanced words: 2 hot rows leave 1 advanced row
                // of 3 words, 3 hot rows leave none.
                int advancedRows = 3 - modelType;
                int advancedEnd;
                if (advancedRows > 0) {
                    advancedEnd = (advancedRows * 3) + advancedStart;
                    // Short on advanced words, the remaining backups are appended to them, but
                    // only when some advanced words exist.
                    if (!availableAdvancedWords.isEmpty() && advancedEnd > availableAdvancedWords.size()) {
                        availableAdvancedWords.addAll(availableBackupWords);
                        availableBackupWords.clear();
                    }
                    // If still too few, the page gets no advanced row and pageIndex stays 0.
                    if (advancedEnd <= availableAdvancedWords.size()) {
                        List pageAdvancedWords = new ArrayList(availableAdvancedWords.subList(advancedStart, advancedEnd));
                        // pageIndex holds the number of advanced rows on this page.
                        hotwordsModel.pageIndex = advancedRows;
                        hotwordsModel.advancedWords.addAll(pageAdvancedWords);
                        pageAdvancedWords.clear();
                        hotwordsModel.hotWord = searchAdvancedHotWordsResponse.advancedTitle;
                    }
                } else {
                    // A 3-row page consumes no advanced words, so the next page starts from the
                    // same index.
                    advancedEnd = advancedStart;
                }
                // Pages with neither hot rows nor an advanced row are skipped; kept pages still
                // carry position page + 1, so positions can have gaps.
                if (hotwordsModel.totalCount != 0 || hotwordsModel.pageIndex != 0) {
                    if (!TextUtils.isEmpty(searchAdvancedHotWordsResponse.jumpUrl)) {
                        hotwordsModel.jumpUrl = searchAdvancedHotWordsResponse.jumpUrl;
                        if (!TextUtils.isEmpty(searchAdvancedHotWordsResponse.tagText)) {
                            hotwordsModel.tagText = searchAdvancedHotWordsResponse.tagText;
                        }
                    }
                    hotwordsModel.position = page + 1;
                    hotwordsModel.iconUrl = this.extraInfo;
                    hotwordsModel.pickHotWord();
                    this.hotWords.add(hotwordsModel);
                }
                page++;
                // Moves past the advanced words this page took.
                advancedStart = advancedEnd;
            }
            // Only the working lists are cleared; each model holds its own copies.
            droppedHotWords.clear();
            availableHotWords.clear();
            droppedAdvancedWords.clear();
            availableAdvancedWords.clear();
            droppedBackupWords.clear();
            availableBackupWords.clear();
            return;
        }
    }

    /**
     * Returns the words that are still worth showing; app words whose app is already
     * installed (and null entries) go to the dropped list.
     */
    private List filterWords(List list, List droppedList) {
        List arrayList = new ArrayList();
        // Null input yields an empty list and adds nothing to droppedList.
        if (list == null) {
            return arrayList;
        }
        for (int i = 0; i < list.size(); i++) {
            AdvancedHotWord advancedHotWord = (AdvancedHotWord) list.get(i);
            if (advancedHotWord != null) {
                // Only words of type 2 are checked against local apps; all other non-null words
                // are kept.
                if (advancedHotWord.type == 2) {
                    if (!matchesLocalApk(advancedHotWord.cardItem)) {
                        arrayList.add(advancedHotWord);
                    } else if (droppedList != null) {
                        droppedList.add(advancedHotWord);
                    }
                } else {
                    arrayList.add(advancedHotWord);
                }
            } else if (droppedList != null) {
                droppedList.add(advancedHotWord);
            }
        }
        return arrayList;
    }

    private boolean matchesLocalApk(CardItem cardItem) {
        if (cardItem == null) {
            return false;
        }
        if (cardItem.appInfo == null) {
            return false;
        }
        // A null apk lookup result makes isInstalledVersion return false, so the word is kept.
        LocalApkInfo apkInfo = ApkResourceManager.getInstance().getApkInfo(cardItem.appInfo.packageName);
        if (isInstalledVersion(cardItem.appInfo, apkInfo)) {
            return true;
        }
        return false;
    }

    /**
     * True when the local apk is at least as new as the app info: a lower server versionCode means
     * installed; equal codes then compare signature hashes, where a match means installed, either
     * hash being 0 or the server hash being larger means not, and a smaller server hash means
     * installed.
     */
    private boolean isInstalledVersion(SimpleAppInfo simpleAppInfo, LocalApkInfo localApkInfo) {
        if (simpleAppInfo == null) {
            return false;
        }
        if (localApkInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(simpleAppInfo.packageName)) {
            return false;
        }
        if (simpleAppInfo.versionCode > localApkInfo.versionCode) {
            return false;
        }
        if (simpleAppInfo.versionCode < localApkInfo.versionCode) {
            return true;
        }
        if (simpleAppInfo.signatureHash == localApkInfo.signatureHash) {
            return true;
        }
        if (simpleAppInfo.signatureHash == 0 || localApkInfo.signatureHash == 0 || simpleAppInfo.signatureHash > localApkInfo.signatureHash) {
            return false;
        }
        return true;
    }

    private boolean containsInstalledApp(List list, LocalApkInfo localApkInfo) {
        if (list == null) {
            return false;
        }
        if (localApkInfo == null) {
            return false;
        }
        int i = 0;
        while (i < list.size()) {
            AdvancedHotWord advancedHotWord = (AdvancedHotWord) list.get(i);
            // Returns at the first type-2 word whose app info passes isInstalledVersion against
            // the given apk; null entries and words without card or app info are skipped.
            if (advancedHotWord != null && advancedHotWord.type == 2 && advancedHotWord.cardItem != null && advancedHotWord.cardItem.appInfo != null && isInstalledVersion(advancedHotWord.cardItem.appInfo, localApkInfo)) {
                return true;
            }
            i++;
        }
        return false;
    }

    /**
     * Number of hot word rows for the given page: 2 when advanced words can fill the
     * third row, 3 when there are enough hot words alone, 0 when the page can't be built.
     */
    private int calcModelType(List list, List advancedList, int page) {
        // getMaxPosition returns 0 for a null list, so calling it before the null check is
        // harmless.
        int maxPosition = getMaxPosition(list);
        if (list == null) {
            return 0;
        }
        // A page needs enough hot word positions for at least two rows. Example: page 1 needs 6,
        // page 2 needs 15, page 3 needs 24.
        if (maxPosition < (page - 1) * 9 + 6) {
            return 0;
        }
        // Advanced words must cover 3 per page so far (page 2 needs 6); without them the page must
        // reach a full 9 slots, e.g. page 2 with max position 16 and 4 advanced words passes the
        // 15 check but gets 0 because 16 < 18.
        if (advancedList == null || advancedList.size() < page * 3) {
            return maxPosition >= page * 9 ? 3 : 0;
        } else {
            return 2;
        }
    }

    /**
     * Highest position in the list; 0 for a null or empty list.
     */
    private int getMaxPosition(List list) {
        int maxPosition = 0;
        if (list == null) {
            return 0;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AdvancedHotWord advancedHotWord = (AdvancedHotWord) it.next();
            if (advancedHotWord.position > maxPosition) {
                maxPosition = advancedHotWord.position;
            }
        }
        return maxPosition;
    }

    /**
     * True when the slot needs a backup: the entry is null or its position is not slot + 1, e.g.
     * slot 4 holding a word with position 7. Callers pass only slots below the list size.
     */
    private boolean isSlotOccupied(List list, int slot) {
        if (list.get(slot) == null) {
            return true;
        }
        if (list.get(slot) != null && ((AdvancedHotWord) list.get(slot)).position - 1 != slot) {
            return true;
        }
        return false;
    }
}

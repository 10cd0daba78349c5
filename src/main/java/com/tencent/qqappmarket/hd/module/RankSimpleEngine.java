/*
 * Loads a ranked app list in two halves, "first" and "second", each with its own request id,
 * paging cookie and retry counter. The public entry methods reset a counter and run a task on a
 * worker thread. Page requests cancel any earlier one and ask for 10 items with an empty page
 * context. A reply saves the returned context as a cookie, converts each AppDetail and posts a
 * result or empty caller. A page reply can trigger a 90-item cookie request when a cookie is
 * known. Errors and empty results retry once.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;

import java.util.ArrayList;

import unnamed.RankSimpleCodeCaller;
import unnamed.RankSimpleDelayedLoadTask;
import unnamed.RankSimpleDelayedRefreshTask;
import unnamed.RankSimpleEmptyCaller;
import unnamed.RankSimpleLoadTask;
import unnamed.RankSimpleRefreshTask;
import unnamed.RankSimpleResultCaller;

public class RankSimpleEngine extends BaseEngine {

    /**
     * Item count for the two plain page requests.
     */
    final int pageSize = 10;
    final int maxCount = 100;

    /**
     * -1 means no request yet; the ids are compared in callbacks to route replies.
     */
    volatile public int secondRequestId = -1;
    protected volatile int firstRequestId = -1;
    protected int firstCookieRequestId = -1;
    protected int secondCookieRequestId = -1;

    /**
     * contextData from the latest reply of each half; null until one arrives, and it gates the
     * follow-up cookie requests.
     */
    protected byte[] firstCookie = null;
    protected byte[] secondCookie = null;

    /**
     * Each allows one retry, and is reset by the entry methods and by any non-empty reply.
     */
    protected int firstRetryCount = 0;
    protected volatile int secondRetryCount = 0;

    private int rankType = 0;

    public static int getRankType(RankSimpleEngine engine) {
        return engine.rankType;
    }

    public RankSimpleEngine(int rankType) {
        this.rankType = rankType;
    }

    public void refreshFirstList() {
        firstRetryCount = 0;
        TemporaryThreadManager.getInstance().execute(new RankSimpleRefreshTask(this));
    }

    public void refreshSecondList() {
        secondRetryCount = 0;
        TemporaryThreadManager.getInstance().execute(new RankSimpleLoadTask(this));
    }

    public void loadMoreFirst() {
        firstRetryCount = 0;
        TemporaryThreadManager.getInstance().execute(new RankSimpleDelayedRefreshTask(this));
    }

    public void loadMoreSecond() {
        secondRetryCount = 0;
        TemporaryThreadManager.getInstance().execute(new RankSimpleDelayedLoadTask(this));
    }

    /******************** 请求包装 ****************/
    // 第一页
    public void requestFirstPage() {
        // Cancelling first means a reply to the old id no longer matches firstRequestId.
        if (firstRequestId >= 0) {
            cancelRequest(firstRequestId);
        }
        firstRequestId = requestPage(rankType, -1, pageSize);
    }

    // 第二页
    public void requestSecondPage() {
        if (secondRequestId >= 0) {
            cancelRequest(secondRequestId);
        }
        secondRequestId = requestPage(rankType, -2, pageSize);
    }

    protected int requestPage(int requestType, int direction, int countPerPage) {
        GetAppListReq req = new GetAppListReq();
        req.listType = requestType;
        req.count = countPerPage;
        req.direction = direction;
        // An empty, non-null context is sent instead of a saved cookie.
        req.pageContext = new byte[0];
        return sendRequest(req);
    }

    public void requestFirstCookiePage() {
        // The first cookie request uses direction -2 and the second uses -1, the opposite of the
        // plain page requests.
        firstCookieRequestId = requestWithCookie(rankType, -2, firstCookie, 90);
    }

    public void requestSecondCookiePage() {
        secondCookieRequestId = requestWithCookie(rankType, -1, secondCookie, 90);
    }

    protected int requestWithCookie(int requestType, int direction, byte[] cookie, int count) {
        GetAppListReq req = new GetAppListReq();
        req.listType = requestType;
        req.count = count;
        req.direction = direction;
        req.pageContext = cookie;
        return sendRequest(req);
    }

    /******************** 响应解析 ****************/
    private void handleResponse(int requestId, boolean isFistPage, GetAppListRsp jceRsp) {

        // The cookie is updated even when the list is empty; a null reply leaves it unchanged.
        ArrayList recordList = new ArrayList();
        if (jceRsp != null) {
            if (isFistPage) {
                firstCookie = jceRsp.contextData;
            } else {
                secondCookie = jceRsp.contextData;
            }
        }

        if (jceRsp != null && jceRsp.appList != null && jceRsp.appList.size() > 0) {
            if (isFistPage) {
                firstRetryCount = 0;
            } else {
                secondRetryCount = 0;
            }

            ArrayList<AppDetail> resultList = (ArrayList<AppDetail>) jceRsp.appList;
            for (AppDetail app : resultList) {
                recordList.add(AppRelateedInfoProcesser.convertToSimpleModel(app));
            }

            // 展示数据list
            postCallback(new RankSimpleResultCaller(this, requestId, isFistPage, recordList));
        } else {
            // 数据为空
            postCallback(new RankSimpleEmptyCaller(this, isFistPage));
            // An empty reply is retried like an error, with error code 0.
            retryIfNeeded(requestId, 0);
        }
    }

    @Override
    protected void onRequestSuccess(final int seqId, JceStruct jceReq, JceStruct jceRsp) {
        // Any id other than firstRequestId and secondCookieRequestId is handled as the first half;
        // this includes secondRequestId, firstCookieRequestId and stale ids. For example, a reply
        // to secondRequestId is stored as the first half and, when firstCookie is set, asks for
        // the first cookie page. A reply to firstRequestId is stored as the second half and can
        // ask for the second cookie page.
        if (seqId != firstRequestId && seqId != secondCookieRequestId) {
            handleResponse(seqId, true, (GetAppListRsp) jceRsp);
            if (seqId == secondRequestId && firstCookie != null)
                requestFirstCookiePage();
        } else {
            handleResponse(seqId, false, (GetAppListRsp) jceRsp);
            if (seqId == firstRequestId && secondCookie != null)
                requestSecondCookiePage();
        }
    }

    @Override
    protected void onRequestError(int seqId, int errCode, JceStruct jceReq, JceStruct jceRsp) {
        // The error is reported before any retry is issued.
        postCallback(new RankSimpleCodeCaller(this, errCode, seqId));
        retryIfNeeded(seqId, errCode);
    }

    // 失败或数据为空时各重试一次
    private void retryIfNeeded(int seqId, int errCode) {
        // A failure of firstRequestId is retried while secondRetryCount is 0, and a failure of
        // secondRequestId while firstRetryCount is 0. Example: the first page fails,
        // requestFirstPage issues a new id and the count becomes 1, and a second failure is not
        // retried. Cookie request ids match neither branch and are never retried.
        if (seqId == firstRequestId && secondRetryCount < 1) {
            requestFirstPage();
            secondRetryCount++;
        } else if (seqId == secondRequestId && firstRetryCount < 1) {
            requestSecondPage();
            firstRetryCount++;
        }
    }

}

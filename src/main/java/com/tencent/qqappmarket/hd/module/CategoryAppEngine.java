/*
 * Pages through the apps of one category or group, keeping the accumulated list in appList and the
 * opaque context for the next page in nextContext. requestFirstPage sends an empty context, and
 * its answer replaces the list. loadMore sends the stored context or takes a page already held by
 * the CategoryLoadState pager. An answer whose sequence id equals the pager's goes into the pager.
 * Every other answer either appends its apps and advances the context, or posts an empty callback.
 */
package com.tencent.qqappmarket.hd.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.qqappmarket.hd.jce.AppDetail;
import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.jce.GetAppListRsp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CategoryEmptyCaller;
import unnamed.CategoryFlagListCaller;
import unnamed.CategoryListCaller;
import unnamed.CategoryLoadState;
import unnamed.CategoryPageCaller;

public class CategoryAppEngine extends BaseEngine {
    private CategoryLoadState pager;
    private int requestId;
    private int pendingRequestId;
    private long categoryId;
    private long groupId;
    private boolean hasMore;
    private boolean hasMoreResults;
    private List appList;
    private short pageSize;
    private byte[] nextContext;
    /**
     * Apps and context of the latest answer to an empty-context request, saved before appList is
     * cleared.
     */
    private List cachedApps;
    private byte[] cachedContext;


    /**
     * Static route into the private requestNextPage for code outside the class.
     */
    public static int requestWithContext(CategoryAppEngine engine, byte[] reqContext) {
        return engine.requestNextPage(reqContext);
    }

    public CategoryAppEngine(long cateId, long groupId) {
        requestId = -1;
        pendingRequestId = -1;
        categoryId = 0L;
        this.groupId = 0L;
        hasMore = true;
        hasMoreResults = true;
        appList = new ArrayList();
        pageSize = 30;
        this.categoryId = cateId;
        this.groupId = groupId;
        nextContext = null;
        pager = new CategoryLoadState(this);
    }

    public void refresh() {
        requestFirstPage();
    }

    /**
     * Cancels both the first-page request and any next-page request, so an older answer cannot be
     * appended after the reset. Both ids start at -1, which the positive checks skip.
     */
    public int requestFirstPage() {
        if (requestId > 0) {
            cancelRequest(requestId);
        }
        if (pendingRequestId > 0) {
            cancelRequest(pendingRequestId);
        }
        requestId = requestAppList(((byte[]) null));
        return requestId;
    }

    public void cancelRequests() {
        if (requestId > 0) {
            cancelRequest(requestId);
        }
        if (pendingRequestId > 0) {
            cancelRequest(pendingRequestId);
        }
    }

    public int loadMore() {
        // Without a context there is no further page, and -1 tells the caller that nothing was
        // sent.
        if (nextContext == null || nextContext.length == 0)
            return -1;
        if (pager.hasRequestData()) {
            int result = pager.getSequence();
            pager.reset();
            return result;
        }
        // This is array identity, not content. If the pager's data is the same array as
        // nextContext, its list is appended and posted as if a request had answered, and
        // nextContext moves on to the pager's response context.
        if (nextContext == pager.getRequestData() && pager.getAppList() != null) {
            CategoryLoadState state = pager.copyState();
            int result = state.getSequence();
            ArrayList apps = new ArrayList(state.getAppList());
            appList.addAll(apps);
            hasMoreResults = state.isComplete();
            nextContext = state.getResponseData();
            postCallback(new CategoryListCaller(this, result, apps));
            if (pager.isComplete())
                pager.setRequestData(pager.getResponseData());
            return pager.getSequence();
        } else {
            return requestNextPage(nextContext);
        }
    }

    private int requestNextPage(byte reqContext[]) {
        if (pendingRequestId > 0) {
            cancelRequest(pendingRequestId);
        }
        pendingRequestId = requestAppList(reqContext);
        return pendingRequestId;
    }

    private int requestAppList(byte[] context) {
        return sendAppListRequest(-1, context);
    }

    /**
     * A requestId of -1 lets sendRequestWithId draw a fresh id. The type depends only on whether
     * groupId is positive, and a pageSize of zero or less becomes 30.
     */
    private int sendAppListRequest(int requestId, byte[] context) {
        GetAppListReq req = new GetAppListReq();
        if (groupId > 0L) {
            req.type = 18;
        } else {
            req.type = 4;
        }
        req.pageSize = pageSize <= 0 ? 30 : pageSize;
        req.categoryId = (int) categoryId;
        req.groupId = (int) groupId;
        if (context == null) {
            // A null context is sent as an empty array, which onRequestSuccess later reads as a
            // first-page answer that clears the list.
            req.contextData = new byte[0];
        } else {
            req.contextData = context;
        }
        return super.sendRequestWithId(requestId, req);
    }

    @Override
    protected void onRequestSuccess(int seqId, JceStruct jceReq, JceStruct jceResp) {
        boolean hasResult;
        boolean clear;
        ArrayList appList;
        hasResult = false;
        clear = false;
        appList = new ArrayList();
        if (jceResp == null) {
            postCallback(new CategoryEmptyCaller(this));
            return;
        }
        GetAppListRsp rsp = (GetAppListRsp) jceResp;
        GetAppListReq req = (GetAppListReq) jceReq;
        // For the pager's request, the converted apps, the hasNext flag (1 means more) and the
        // next context go into the pager, and nothing is posted.
        if (seqId == pager.getSequence()) {
            AppDetail detail;
            if (rsp.appList != null)
            for (Iterator iterator = rsp.appList.iterator(); iterator.hasNext(); appList
                    .add(AppRelateedInfoProcesser.convertToSimpleModel(detail)))
                detail = (AppDetail) iterator.next();

            boolean hasMore = rsp.hasNext == 1;
            byte[] context = rsp.contextData;
            pager.setResult(appList, hasMore, context);
            return;
        }
        // This is a reference comparison: a response carrying the very array already stored as
        // nextContext is ignored, with no callback.
        if (nextContext == rsp.contextData && rsp.contextData != null) {
            return;
        }
        if(rsp!=null && rsp.appList!=null && rsp.appList.size() > 0) {
            hasResult = true;
            if ((req.contextData == null || req.contextData.length == 0))
                clear = true;
            boolean hasMore = rsp.hasNext == 1;
            Iterator iterator = rsp.appList.iterator();
            while (iterator.hasNext()) {
                SimpleAppModel model = AppRelateedInfoProcesser.convertToSimpleModel((AppDetail) iterator.next());
                appList.add(model);
            }
            byte[] context = rsp.contextData;
            if (clear) {
                cachedApps = appList;
                cachedContext = context;
                this.hasMore = hasMore;
                this.appList.clear();
            }
            this.appList.addAll(appList);
            nextContext = rsp.contextData;
            hasMoreResults = hasMore;
            nextContext = context;
        }
        // While more pages remain, the new context is handed to the pager, and loadMore later
        // checks that same array.
        if (hasMoreResults) {
            pager.setRequestData(nextContext);
        }
        if (hasResult) {
            // The flag tells the receiver whether the list was cleared. For example, a first-page
            // answer with 30 apps posts true with those 30, while a later page posts false with
            // only its own apps.
            postCallback(new CategoryFlagListCaller(this, seqId, clear, appList));
        } else {
            postCallback(new CategoryEmptyCaller(this));
        }
    }

    @Override
    protected void onRequestError(int seqId, int errorCode, JceStruct jceReq, JceStruct jceResp) {
        // Errors for the pager's own request are not posted; the pager is only marked through
        // markLoaded.
        if (seqId != pager.getSequence()) {
            GetAppListReq req = (GetAppListReq) jceReq;
            boolean isLoadMore;
            if (req.contextData != null && req.contextData.length != 0) {
                isLoadMore = false;
            } else {
                isLoadMore = true;
            }
            postCallback(new CategoryPageCaller(this, seqId, errorCode, isLoadMore));
        } else {
            pager.markLoaded();
        }
    }

    public boolean hasMore() {
        return hasMoreResults;
    }

}

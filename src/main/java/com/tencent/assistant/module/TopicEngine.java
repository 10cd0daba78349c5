/*
 * Pages through union lists for one category and collects them in unions. lastSeq is a static page
 * cursor shared by all instances: requests go out for that page, and each accepted response moves
 * it to nextPageNumber. TopicLoadState holds a fetch of the following page, started after each
 * page that reports more. When a response's id matches that fetch, the result is kept in the state
 * without notifying. loadNextPage hands a stored page to listeners at once, or sends a normal
 * request when none is ready. setCategory and loadData reset paging to page 1 and clear the list.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.GetUnionsReq;
import com.tencent.qqappmarket.hd.jce.GetUnionsRsp;
import com.tencent.qqappmarket.hd.jce.Union;

import java.util.ArrayList;
import java.util.List;

import unnamed.TopicArrayListCaller;
import unnamed.TopicFailCaller;
import unnamed.TopicListCaller;
import unnamed.TopicLoadState;
import unnamed.TopicStatusCaller;

public class TopicEngine extends com.tencent.qqappmarket.hd.module.BaseEngine {

    /**
     * Static, so all TopicEngine instances share it, and each constructor sets it back to 1.
     */
    private static int lastSeq = 1;
    private TopicLoadState loadState;
    private String categoryId;
    private boolean hasMore;
    private List unions;
    /**
     * requestId tracks first-page requests and searchRequestId later-page requests; each is
     * cancelled before the next of its kind.
     */
    private int requestId;
    private int searchRequestId;

    public static int startPageRequest(TopicEngine engine, int page, String category) {
        return engine.requestPage(page, category);
    }

    public static String getCategoryId(TopicEngine engine) {
        return engine.categoryId;
    }

    public TopicEngine() {
        super();
        requestId = -1;
        searchRequestId = -1;
        categoryId = "1";
        hasMore = true;
        unions = new ArrayList();
        lastSeq = 1;
        loadState = new TopicLoadState(this);
    }

    public void setCategory(String categoryId) {
        this.categoryId = categoryId;
        TopicEngine.lastSeq = 1;
        this.unions.clear();
        requestUnions(categoryId);
    }

    public int requestUnions(final String categoryId) {
        if (this.requestId > 0) {
            this.cancelRequest(this.requestId);
        }
        // Always asks for page 1, whatever lastSeq holds.
        this.requestId = requestUnionsFor(1, categoryId);
        return this.requestId;
    }

    /**
     * Reloads the topics from the first page, as a pull on the list asks: paging starts again as
     * in a new engine.
     */
    public int loadData() {
        TopicEngine.lastSeq = 1;
        this.unions.clear();
        return requestUnions(this.categoryId);
    }

    /**
     * Returns the id that listeners should match: either the stored fetch's cursor or a new
     * request id.
     */
    public int loadNextPage() {
        int cursor;
        // If the stored fetch is still running, its cursor is returned and the state is reset.
        if (this.loadState.isLoading()) {
            cursor = this.loadState.getCursor();
            this.loadState.reset();
        }
        else if (TopicEngine.lastSeq == this.loadState.getPage() && this.loadState.getItems() != null) {
            // The stored page is for the current cursor. A copy is appended and posted at once,
            // lastSeq moves to the copy's total, and if the state reports more, the next page is
            // fetched into it.
            TopicLoadState snapshot = this.loadState.copy();
            int snapshotCursor = snapshot.getCursor();
            final ArrayList pageUnions = new ArrayList(snapshot.getItems());
            this.unions.addAll(pageUnions);
            this.hasMore = snapshot.hasMore();
            TopicEngine.lastSeq = snapshot.getTotal();
            this.postCallback(new TopicListCaller(this, snapshotCursor, pageUnions));
            if (this.loadState.hasMore()) {
                this.loadState.loadPage(TopicLoadState.totalOf(this.loadState));
            }
            cursor = this.loadState.getCursor();
        }
        else {
            // With no usable stored page, page lastSeq is requested directly.
            cursor = this.requestPage(TopicEngine.lastSeq, this.categoryId);
        }
        return cursor;
    }

    private int requestPage(final int page, final String category) {
        if (this.searchRequestId > 0) {
            this.cancelRequest(this.searchRequestId);
        }
        this.searchRequestId = this.requestUnionsFor(page, category);
        return this.searchRequestId;
    }

    private int requestUnionsFor(final int page, final String category) {
        return this.sendUnionsRequest(-1, page, category);
    }

    private int sendUnionsRequest(final int requestId, final int pageNumber, final String categoryId) {
        final GetUnionsReq getUnionsReq = new GetUnionsReq();
        getUnionsReq.pageNumber = pageNumber;
        getUnionsReq.categoryId = categoryId;
        return this.sendRequestWithId(requestId, (JceStruct)getUnionsReq);
    }

    @Override
    protected void onRequestSuccess(final int requestId, final JceStruct jceStruct, final JceStruct jceStruct2) {
        boolean hasNext = false;
        boolean notify = true;
        final ArrayList list = new ArrayList();
        if (jceStruct2 != null) {
            final GetUnionsRsp getUnionsRsp = (GetUnionsRsp)jceStruct2;
            // A result for the stored fetch is kept in loadState with its hasNext and next page
            // number, and no callback is posted.
            if (requestId == this.loadState.getCursor()) {
                for (Union union : getUnionsRsp.unions) {
                    list.add(union);
                }
                this.loadState.setResult(list, getUnionsRsp.hasNext == 1, getUnionsRsp.nextPageNumber);
                notify = false;
            }
            else if (TopicEngine.lastSeq != getUnionsRsp.nextPageNumber) {
                // This path runs only when nextPageNumber differs from lastSeq. For example, with
                // lastSeq 3 and nextPageNumber 4, the unions are appended and lastSeq becomes 4.
                if (getUnionsRsp != null && getUnionsRsp.unions != null && getUnionsRsp.unions.size() > 0) {
                    if (getUnionsRsp.hasNext == 1) {
                        hasNext = true;
                    }
                    for (Union union : getUnionsRsp.unions) {
                        list.add(union);
                    }
                    this.unions.addAll(list);
                    TopicEngine.lastSeq = getUnionsRsp.nextPageNumber;
                    this.hasMore = hasNext;
                    // from here on it marks that a non-empty page arrived
                    hasNext = true;
                }
                // hasMore may still hold an earlier page's value when this page had no unions;
                // while it is true, the next page is fetched into loadState.
                if (this.hasMore) {
                    this.loadState.loadPage(TopicEngine.lastSeq);
                }
            }
            else {
                // A response whose next page equals lastSeq is dropped without a callback.
                notify = false;
            }
        }
        // A null response posts TopicFailCaller, and so does an accepted response with no unions.
        if (notify) {
            if (hasNext) {
                this.postCallback(new TopicArrayListCaller(this, requestId, list));
            }
            else {
                this.postCallback(new TopicFailCaller(this));
            }
        }
    }
    
    @Override
    protected void onRequestError(final int requestId, final int errorCode, final JceStruct jceStruct, final JceStruct jceStruct2) {
        // Errors of the stored fetch only mark it loaded; all other errors reach listeners.
        if (requestId != this.loadState.getCursor()) {
            this.postCallback(new TopicStatusCaller(this, requestId, errorCode));
            return;
        }
        this.loadState.markLoaded();
    }
}

/*
 * Rank engine whose page and cookie requests all use list type 4 and direction 0, in place of the
 * rank type and directions of RankSimpleEngine. Response routing, cookies and retries are
 * inherited.
 */
package com.tencent.qqappmarket.hd.module;

/**
 * 官方认证榜单
 */
public class RankAuthorityEngine extends RankSimpleEngine {

    public RankAuthorityEngine() {
        // Sets rankType to 0; the requests below pass 4 directly and do not read it.
        super(0);
    }

    @Override
    public void requestFirstPage() {
        // Cancels the earlier request so only the newest id is matched by the inherited callbacks.
        if (firstRequestId >= 0) {
            cancelRequest(firstRequestId);
        }
        firstRequestId = requestPage(4, 0, pageSize);
    }

    @Override
    public void requestSecondPage() {
        if (secondRequestId >= 0) {
            cancelRequest(secondRequestId);
        }
        secondRequestId = requestPage(4, 0, pageSize);
    }

    @Override
    public void requestFirstCookiePage() {
        // Cookie pages ask for 90 items using the context saved from the last response.
        firstCookieRequestId = requestWithCookie(4, 0, firstCookie, 90);
    }

    @Override
    public void requestSecondCookiePage() {
        secondCookieRequestId = requestWithCookie(4, 0, secondCookie, 90);
    }

}

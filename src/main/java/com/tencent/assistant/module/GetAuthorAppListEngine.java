/*
 * Loads an author's app list page by page. Each success stores the server's continuation cookie,
 * converts the card list, and posts it with flags for first page and more pages. A failure posts
 * the error code with the first-page flag.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.protocol.jce.GetAuthorAppsRequest;
import com.tencent.assistant.protocol.jce.GetAuthorAppsResponse;

import java.util.ArrayList;

import unnamed.AuthorAppListFailCaller;
import unnamed.AuthorAppListSuccessCaller;

public class GetAuthorAppListEngine extends BaseEngine {
    /**
     * Starts empty and is replaced with the server's context data after each success. The static
     * accessor exposes it to callers.
     */
    private byte[] authorAppsCookie = new byte[0];

    public static byte[] getAuthorAppsCookie(GetAuthorAppListEngine getAuthorAppListEngine) {
        return getAuthorAppListEngine.authorAppsCookie;
    }

    @Override
    protected void onRequestSucceeded(int seq, JceStruct request, JceStruct response) {
        if (response != null) {
            GetAuthorAppsRequest req = (GetAuthorAppsRequest) request;
            GetAuthorAppsResponse rsp = (GetAuthorAppsResponse) response;
            this.authorAppsCookie = rsp.getContextData();
            boolean first = false;
            // A request without context data was a first-page load.
            if (req.contextData == null || req.contextData.length == 0) {
                first = true;
            }
            // Only the value 1 counts as having more pages.
            boolean hasNext = rsp.hasNext == 1;
            ArrayList list = AppRelatedDataProcesser.convertCardItems(rsp.getCardList());
            postToCaller(new AuthorAppListSuccessCaller(this, seq, first, list, hasNext));
        }
    }

    @Override
    protected void onRequestFailed(int seq, int errCode, JceStruct request, JceStruct response) {
        // The first-page test is the same as on success, and the stored cookie is not touched on
        // failure.
        boolean first = false;
        GetAuthorAppsRequest req = (GetAuthorAppsRequest) request;
        if (req.contextData == null || req.contextData.length == 0) {
            first = true;
        }
        postToCaller(new AuthorAppListFailCaller(this, seq, errCode, first));
    }
}

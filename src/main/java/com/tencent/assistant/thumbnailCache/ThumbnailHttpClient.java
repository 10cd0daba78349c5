/*
 * Holds one lazily created DefaultHttpClient per instance, built by HttpClientUtils, with both
 * methods synchronized on the instance.
 */
package com.tencent.assistant.thumbnailCache;

import com.tencent.assistant.protocol.HttpClientUtils;

import org.apache.http.impl.client.DefaultHttpClient;

public class ThumbnailHttpClient {
    private DefaultHttpClient httpClient;

    public synchronized DefaultHttpClient getHttpClient() {
        if (null == httpClient) {
            httpClient = HttpClientUtils.createHttpClient();
        }
        return httpClient;
    }
    
    /**
     * Creates the client if it is absent; otherwise it keeps the same client and reapplies its
     * retry handler and keep-alive strategy.
     */
    public synchronized void resetHttpClient() {
        if (null == httpClient) {
            httpClient = HttpClientUtils.createHttpClient();
        }
        else
        {
            HttpClientUtils.setRetryHandler(httpClient);
            HttpClientUtils.setKeepAliveStrategy(httpClient);
        }
    }

}

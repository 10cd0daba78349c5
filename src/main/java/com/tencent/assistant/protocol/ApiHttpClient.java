package com.tencent.assistant.protocol;

import java.util.concurrent.TimeUnit;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Holds one shared client per instance; both methods are synchronized so concurrent callers never
 * create two clients at once.
 */
public class ApiHttpClient {
    private DefaultHttpClient client;

    public synchronized DefaultHttpClient getClient() {
        // Creation can return null, so a failed attempt is retried on the next call.
        if(this.client == null) {
            this.client = HttpClientUtils.createHttpClient();
        }

        return this.client;
    }

    /**
     * Closes the old pool's idle sockets, ignoring any failure, and then always builds a fresh
     * client. Requests already given the old client still finish on it.
     */
    public synchronized void resetClient() {
        if(this.client != null) {
            try {
                this.client.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
            } catch (Throwable ignored) {
                ;
            }

            this.client = null;
        }

        this.client = HttpClientUtils.createHttpClient();
    }
}

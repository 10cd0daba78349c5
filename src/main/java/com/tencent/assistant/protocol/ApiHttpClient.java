package com.tencent.assistant.protocol;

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
     * Shuts down the old pool so its sockets close, ignoring any failure, and then always builds a
     * fresh client.
     */
    public synchronized void resetClient() {
        if(this.client != null) {
            try {
                this.client.getConnectionManager().shutdown();
            } catch (Throwable ignored) {
                ;
            }

            this.client = null;
        }

        this.client = HttpClientUtils.createHttpClient();
    }
}

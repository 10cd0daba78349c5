/*
 * Builds and configures the Apache HttpClient used for protocol traffic. createHttpClient sets up
 * a thread-safe connection pool for http and https. It then applies proxy, timeouts, retry handler
 * and keep-alive strategy to the new client, in that order. The proxy and timeout values are read
 * from the network state at build time and stay fixed for the life of that client. The remaining
 * helpers read response headers.
 */
package com.tencent.assistant.protocol;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.qq.AppService.AstApp;
import com.qq.st.LocalCache;
import com.qq.st.STTestProxyEntity;
import com.tencent.assistant.Global;
import com.tencent.assistant.net.NetworkUtil;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

import unnamed.HttpRetryHandler;
import unnamed.KeepAliveStrategy;

public class HttpClientUtils {
    /**
     * Fixed at 3 and only read through getRetryCount; nothing in this class changes it.
     */
    private static int retryCount = 3;

    public static int getRetryCount() {
        return retryCount;
    }

    public static DefaultHttpClient createHttpClient() {
        DefaultHttpClient client = null;

        try {
            BasicHttpParams params = new BasicHttpParams();
            // Pool limits: at most 100 open connections overall and 50 per host route. A request
            // waits up to 1000 ms for a free pooled connection before failing.
            ConnManagerParams.setMaxTotalConnections(params, 100);
            ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(50));
            ConnManagerParams.setTimeout(params, 1000L);
            // Expect-continue and stale-connection checks are both off, which saves a round trip
            // and a socket probe per request.
            HttpProtocolParams.setUseExpectContinue(params, false);
            HttpConnectionParams.setStaleCheckingEnabled(params, false);
            HttpConnectionParams.setSocketBufferSize(params, 8192);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            // The thread-safe manager lets one client be shared by the pool threads that run
            // requests concurrently.
            ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, registry);
            client = new DefaultHttpClient(manager, params);
            setProxy(client);
            setTimeouts(client);
            setRetryHandler(client);
            setKeepAliveStrategy(client);
        } catch (Throwable ignored) {
            client = null;
        }

        return client;
    }

    public static void setProxy(HttpClient client) {
        // In development builds, a proxy read from proxyFile.ini overrides everything else. Its
        // port text is parsed with Integer.valueOf, so a non-numeric port throws out of this
        // method.
        if(Global.isDevStatus()) {
            String proxyConfig = LocalCache.readText(AstApp.getInstanceBlocking(), "proxyFile.ini");
            if(proxyConfig != null) {
                STTestProxyEntity entity = new STTestProxyEntity(proxyConfig);
                HttpHost testHost = new HttpHost(entity.host, Integer.valueOf(entity.port));
                client.getParams().setParameter("http.route.default-proxy", testHost);
                return;
            }
        }

        // Stays -1 if the permission check throws. 0 is PackageManager.PERMISSION_GRANTED, so
        // without network-state permission the proxy parameter is left untouched.
        int permission = -1;

        try {
            permission = AstApp.getInstanceBlocking().checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(permission == 0) {
            ConnectivityManager connectivityManager = (ConnectivityManager)AstApp.getInstanceBlocking().getSystemService("connectivity");
            // Defaults to 0, ConnectivityManager.TYPE_MOBILE, so an absent active network is
            // treated as mobile and may pick up the carrier proxy.
            int networkType = 0;

            try {
                NetworkInfo activeNetworkInfo;
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetworkInfo != null) {
                    networkType = activeNetworkInfo.getType();
                }
            } catch (Throwable ignored) {
                ;
            }

            // mobile networks may need the carrier's default proxy
            if(networkType == 0) {
                String defaultHost = Proxy.getDefaultHost();
                int defaultPort = Proxy.getDefaultPort();
                // Proxy.getDefaultPort returns -1 when no system proxy is configured.
                if(defaultHost != null && defaultPort != -1) {
                    HttpHost proxyHost = new HttpHost(defaultHost, defaultPort);
                    client.getParams().setParameter("http.route.default-proxy", proxyHost);
                    return;
                }
            }

            // Wi-Fi, or mobile without a system proxy, clears any proxy previously set on these
            // params.
            client.getParams().setParameter("http.route.default-proxy", null);
        }

    }

    public static void setTimeouts(HttpClient client) {
        // Values are seconds, converted to milliseconds below. Wi-Fi gives 5 s to connect and 30 s
        // to read; 3G gives 10 and 40; 2G gives 15 and 45; any other network keeps 10 and 30.
        int connectionTimeout = 10;
        int socketTimeout = 30;
        if(NetworkUtil.isWifi()) {
            connectionTimeout = 5;
        } else if(NetworkUtil.is3G()) {
            socketTimeout = 40;
        } else if(NetworkUtil.is2G()) {
            connectionTimeout = 15;
            socketTimeout = 45;
        }

        client.getParams().setParameter("http.connection.timeout", connectionTimeout * 1000);
        client.getParams().setParameter("http.socket.timeout", socketTimeout * 1000);
    }

    public static boolean isTextResponse(HttpResponse response) {
        boolean isText = false;
        // Development builds always report false. Otherwise the result is true only when a
        // Content-Type header starts with "text", e.g. text/html.
        if(!Global.isDevStatus()) {
            String contentType = getHeader(response, "Content-Type");
            if(contentType != null && contentType.startsWith("text")) {
                isText = true;
            }
        }

        return isText;
    }

    /**
     * Returns the value of the first header whose name matches case-insensitively, or null when
     * there is none.
     */
    public static String getHeader(HttpResponse response, String name) {
        String value = null;
        Header[] headers = response.getHeaders(name);
        if(headers != null && headers.length > 0) {
            int count = headers.length;

            for(int index = 0; index < count; ++index) {
                if(headers[index].getName().equalsIgnoreCase(name)) {
                    value = headers[index].getValue();
                    break;
                }
            }
        }

        return value;
    }

    public static void setRetryHandler(DefaultHttpClient client) {
        HttpRetryHandler retryHandler = new HttpRetryHandler();
        client.setHttpRequestRetryHandler(retryHandler);
    }

    public static void setKeepAliveStrategy(DefaultHttpClient client) {
        KeepAliveStrategy keepAliveStrategy = new KeepAliveStrategy();
        client.setKeepAliveStrategy(keepAliveStrategy);
    }
}

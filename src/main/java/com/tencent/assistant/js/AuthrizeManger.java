package com.tencent.assistant.js;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which web domains the server has allowed to use the page bridge, and which bridge
 * methods each may call.
 */
public class AuthrizeManger {

    private static AuthrizeManger instance;

    /**
     * Domain to its grant.
     */
    private final Map<String, AuthrizationInfo> grants = new HashMap<String, AuthrizationInfo>();

    public static synchronized AuthrizeManger getInstance() {
        if (instance == null) {
            instance = new AuthrizeManger();
        }
        return instance;
    }

    public synchronized void addAuthrizationInfo(AuthrizationInfo info) {
        if (info != null && !TextUtils.isEmpty(info.domain)) {
            grants.put(info.domain, info);
        }
    }

    public boolean isDomainAuthorized(String url) {
        return findGrant(url) != null;
    }

    /**
     * True when url's domain is granted and its grant lists method.
     */
    public boolean isMethodAuthorized(String url, String method) {
        AuthrizationInfo info = findGrant(url);
        return info != null && info.capabilities != null && info.capabilities.contains(method);
    }

    /**
     * The grant of url's host or of a domain it belongs to: "a.b.example" matches "b.example".
     */
    private synchronized AuthrizationInfo findGrant(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        for (AuthrizationInfo info : grants.values()) {
            if (host.equals(info.domain) || host.endsWith("." + info.domain)) {
                return info;
            }
        }
        return null;
    }

    public static class AuthrizationInfo {
        public int type;
        public String domain;
        public ArrayList<String> capabilities;

        public AuthrizationInfo(int type, String domain, ArrayList<String> capabilities) {
            this.type = type;
            this.domain = domain;
            this.capabilities = capabilities;
        }
    }
}

// Stand-in for the outside root daemon client (com.qq.aurora): a request to the daemon.
package com.qq.aurora;

public class AuroraRequest {

    public final int token;
    public String payload;

    private AuroraRequest(int token) {
        this.token = token;
    }

    public static AuroraRequest createWithToken(int token) {
        return new AuroraRequest(token);
    }
}

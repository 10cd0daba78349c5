package com.tencent.assistant;

import com.tencent.assistant.module.nac.NACManager;

import java.io.File;
import java.lang.reflect.Field;

import marketserver.MarketData;
import marketserver.MarketServer;

/**
 * The market server's stand-in that the tests share: one for the whole run, since the app reads
 * its server addresses once (NACManager) and keeps them for the life of the process, which the
 * tests of one configuration share.
 */
public class TestMarket {

    private static MarketServer server;

    /** Starts the stand-in once and points the app's server setting at it. */
    public static synchronized MarketServer start() throws Exception {
        if (server == null) {
            server = new MarketServer(MarketData.load(new File("stubs/market-server/data/market.tsv")));
            server.start(0);
            // An application created before this read the address the run started with.
            Field instance = NACManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Settings.getInstance().setServerUrl(server.getAddress());
        return server;
    }
}

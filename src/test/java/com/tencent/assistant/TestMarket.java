package com.tencent.assistant;

import com.tencent.assistant.module.nac.NACManager;

import java.io.File;

import marketserver.MarketData;
import marketserver.MarketServer;

/**
 * The market server's stand-in that the tests share: one per sandbox, which the tests of one
 * configuration share.
 */
public class TestMarket {

    private static MarketServer server;

    /** Starts the stand-in once and points the app's server setting at it. */
    public static synchronized MarketServer start() throws Exception {
        if (server == null) {
            server = new MarketServer(MarketData.load(new File("stubs/market-server/data/market.tsv")));
            server.start(0);
        }
        Settings.getInstance().setServerUrl(server.getAddress());
        // The app reads its server addresses once (NACManager); its start read the address the run started with.
        FreshProcess.reset(NACManager.class.getName(), "instance");
        return server;
    }
}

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

    /**
     * Starts the stand-in once. A test class whose app must reach it from its start gives its
     * address as the system property server_url in @BeforeClass and sets the property back in
     * @AfterClass.
     */
    public static synchronized MarketServer server() throws Exception {
        if (server == null) {
            server = new MarketServer(MarketData.load(new File("stubs/market-server/data/market.tsv")));
            server.start(0);
        }
        return server;
    }

    /** Starts the stand-in once and points the app's server setting at it. */
    public static MarketServer start() throws Exception {
        MarketServer market = server();
        Settings.getInstance().setServerUrl(market.getAddress());
        // The app reads its server addresses once (NACManager); its start read the address the run started with.
        FreshProcess.reset(NACManager.class.getName(), "instance");
        return market;
    }
}

/*
 * Runs against the stand-in for the market server (stubs/market-server), started for the tests.
 */
package com.tencent.qqappmarket.hd.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.TestMarket;
import com.tencent.assistant.activity.fragment.adapter.SearchResultAdapter2;
import com.tencent.assistant.module.callback.HDSearchResultCallback;
import com.tencent.assistant.protocol.HttpClientUtils;
import com.tencent.qqappmarket.hd.jce.MAccessRspHead;
import com.tencent.qqappmarket.hd.jce.SearchAppReq;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search screen's engine asks the market server stand-in through the HD protocol stack. */
@RunWith(RobolectricTestRunner.class)
public class MarketServerSearchTest {

    /**
     * Starts the shared market server before each test; the second test also reaches it through
     * TestMarket.server().
     */
    @Before
    public void startServer() throws Exception {
        TestMarket.start();
    }

    /** Held here: engines keep their callbacks weakly. */
    private HDSearchResultCallback callback;

    @Test
    public void searchCallbackGetsTheAppsWhoseNamesMatch() throws Exception {
        // One-element arrays let the anonymous callback hand results back to the test method.
        final ArrayList[] loaded = new ArrayList[1];
        final boolean[] more = new boolean[1];
        callback = new HDSearchResultCallback.Stub() {
            @Override
            public void onSearchResultLoaded(int seq, int errorCode, boolean isFirstPage, boolean hasNext, ArrayList apps) {
                loaded[0] = apps;
                more[0] = hasNext;
            }
        };
        HDSearchResultEngine engine = new HDSearchResultEngine();
        engine.addCallback(callback);

        // Starts a search for "note" from offset 0; the reply comes back through the registered
        // callback.
        engine.startSearch("note", 0);
        // Polls up to 200 times with 50 ms sleeps, about 10 seconds, idling the main looper so a
        // callback posted there runs.
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("no search result arrived", loaded[0]);
        ArrayList<String> packages = new ArrayList<String>();
        for (Object item : loaded[0]) {
            // Each item is a SearchResultItemModel; only its app's package name is compared.
            packages.add(((SearchResultAdapter2.SearchResultItemModel) item).appModel.packageName);
        }
        // Exactly two apps must match, in this order.
        assertEquals(2, packages.size());
        assertEquals("org.sample.notepad", packages.get(0));
        assertEquals("org.sample.notes2", packages.get(1));
        // hasNext must be false, so there is no further page.
        assertFalse(more[0]);
    }

    /** Error replies give back their connections: the client holds at most 50 to one server. */
    @Test
    public void errorRepliesLeaveNoConnectionHeld() throws Exception {
        // Holds the status code of the latest reply, written by the listener.
        final int[] code = new int[1];
        INetWorkListener listener = new INetWorkListener() {
            @Override
            public void onNetworkResponse(int seq, int retCode, MAccessRspHead rspHead, JceStruct request, JceStruct response, long svrTime) {
                code[0] = retCode;
            }
        };
        // One client is shared by all tasks so that connections held by earlier replies would
        // count against the later requests.
        HttpClient client = HttpClientUtils.createHttpClient();
        // 51 runs is one more than the 50-connection limit, so the last request needs a connection
        // given back by an earlier error reply.
        for (int i = 0; i < 51; i++) {
            // A path the server does not know, so every reply is a 404.
            NetWorkTask task = new NetWorkTask(client, TestMarket.server().getAddress() + "/no-such-page");
            task.setJceRequest(new SearchAppReq());
            task.setListener(listener);
            // run() is called directly on the test thread; the assertion that follows relies on
            // the listener having been called before it returns.
            task.run();
            assertEquals(404, code[0]);
        }
    }
}

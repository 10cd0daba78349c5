/*
 * Runs the app's download engine against a local JDK HttpServer that serves 200000 seeded random
 * bytes in 10000-byte slices and honours Range requests. Tasks are identified by a type and a
 * ticket id; DownloadManager's singleton is asked to pause or report on that pair, and a new
 * DownloadTask with the same pair picks up stored progress, so each test uses its own ticket. A
 * shared RecordingListener turns task events into latches the test thread waits on. The server is
 * created before each test and stopped after it, and one test reads the statistics report through
 * reflection.
 */
package com.tencent.download2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.assistant.download.SimpleDownloadInfo.DownloadType;
import com.tencent.assistant.download.SimpleDownloadInfo.UIType;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.net.NetInfo;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.protocol.jce.StatAppDownlaodWithChunk;
import com.tencent.assistant.st.AppDownloadSTManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An APK download through the app's download engine from a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * 200000 bytes, so a full download takes 20 slices of 10000.
     */
    private final byte[] body = new byte[200000];
    private HttpServer server;
    /**
     * Base address without a path, built once the server has picked its port.
     */
    private String url;
    /**
     * Download target under the app's cache directory; tests name their own files in it.
     */
    private File dir;

    @Before
    public void startServer() throws IOException {
        // A fixed seed gives the same body on every run, so the file on disk can be compared byte
        // for byte.
        new Random(7).nextBytes(this.body);
        // Port 0 lets the system choose a free port; the real one is read back below.
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Serves the file in slices, honouring a Range request so a paused task can go on.
        this.server.createContext("/app.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Only the first Range header is used; without one the whole body is sent.
                String range = exchange.getRequestHeaders().getFirst("Range");
                // Parses an open-ended "bytes=N-" header: for "bytes=50000-", substring(6, length
                // - 1) leaves "50000".
                int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
                exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
                // A ranged reply is 206 and a plain one 200; the length sent is what remains from
                // the offset, e.g. 150000 bytes after offset 50000.
                exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
                OutputStream out = exchange.getResponseBody();
                try {
                    // Writes from the requested offset in 10000-byte steps; the last step is cut
                    // to what remains.
                    for (int i = from; i < body.length; i += 10000) {
                        out.write(body, i, Math.min(10000, body.length - i));
                        out.flush();
                        // The 10 ms pause per slice stretches the transfer to at least about 200
                        // ms, so a pause can land while bytes are still arriving.
                        Thread.sleep(10);
                    }
                } catch (Exception e) {
                    // the client went away: a pause
                }
                // Closing ends the exchange whether the loop finished or broke off when the client
                // left.
                out.close();
            }
        });
        this.server.start();
        this.url = "http://127.0.0.1:" + this.server.getAddress().getPort();
        this.dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for exchanges still running.
        this.server.stop(0);
    }

    @Test
    public void downloadsToFileWithProgressPauseAndResume() throws Exception {
        RecordingListener listener = new RecordingListener();
        // Type 1 and the ticket id are the pair the manager is later asked to pause and query.
        DownloadTask task = new DownloadTask(1, "ticket-1", Arrays.asList(this.url + "/app.apk"));
        task.saveDir = this.dir.getPath();
        task.saveName = "app.apk";
        task.addListener(listener);
        task.start();
        // Waiting for the first progress event makes the pause arrive mid-transfer rather than
        // before any bytes.
        assertTrue(listener.progress.await(5, TimeUnit.SECONDS));
        DownloadManager.getInstance().pause(1, "ticket-1");
        assertTrue(listener.paused.await(5, TimeUnit.SECONDS));
        // the listener hears of the pause from the task's thread, which then leaves the manager
        for (int i = 0; i < 100 && DownloadManager.getInstance().isDownloading(1, "ticket-1"); i++) {
            Thread.sleep(20);
        }
        assertFalse(DownloadManager.getInstance().isDownloading(1, "ticket-1"));

        // A new task for the same ticket takes over the stored progress and asks for the rest.
        DownloadTask again = new DownloadTask(1, "ticket-1", Arrays.asList(this.url + "/app.apk"));
        // No save directory or name is set on this task, yet the test expects the same file path
        // at the end, so those come with the stored progress.
        assertTrue(again.receivedLength > 0);
        again.addListener(listener);
        // The same listener is reused; its paused and progress latches are already at zero, so
        // only completion is waited on.
        again.start();
        assertTrue(listener.completed.await(10, TimeUnit.SECONDS));
        assertEquals(new File(this.dir, "app.apk").getPath(), listener.savePath);
        // The last progress report must be the full 200000 bytes.
        assertEquals(this.body.length, listener.lastReceived);
        // The whole file must equal the body, so the resumed part has to be written at the offset
        // where the first task stopped.
        assertArrayEquals(this.body, Files.readAllBytes(new File(this.dir, "app.apk").toPath()));
    }

    @Test
    public void startRightAfterPauseGoesOnToTheEnd() throws Exception {
        RecordingListener listener = new RecordingListener();
        // A separate ticket keeps this test clear of progress stored by the others.
        DownloadTask task = new DownloadTask(1, "ticket-3", Arrays.asList(this.url + "/app.apk"));
        task.saveDir = this.dir.getPath();
        task.saveName = "app3.apk";
        task.addListener(listener);
        task.start();
        assertTrue(listener.progress.await(5, TimeUnit.SECONDS));

        // The user taps pause and at once start again, while the task's thread is still running.
        DownloadTask again = new DownloadTask(1, "ticket-3", Arrays.asList(this.url + "/app.apk"));
        again.addListener(listener);
        // Pause goes to the manager while the first task's thread may still be writing, and start
        // follows with no wait in between.
        DownloadManager.getInstance().pause(1, "ticket-3");
        again.start();
        // The completed latch is shared by both tasks, so whichever one finishes releases it; the
        // file check then requires complete, correct content.
        assertTrue(listener.completed.await(10, TimeUnit.SECONDS));
        assertArrayEquals(this.body, Files.readAllBytes(new File(this.dir, "app3.apk").toPath()));
    }

    @Test
    public void missingFileFailsWithNetworkError() throws Exception {
        RecordingListener listener = new RecordingListener();
        // The server has no context for this path, so its reply is the JDK server's 404.
        DownloadTask task = new DownloadTask(1, "ticket-2", Arrays.asList(this.url + "/missing.apk"));
        task.saveDir = this.dir.getPath();
        task.saveName = "missing.apk";
        task.addListener(listener);
        task.start();
        assertTrue(listener.failed.await(5, TimeUnit.SECONDS));
        // The engine is expected to report that failed reply as ERROR_NETWORK.
        assertEquals(DownloadManager.ERROR_NETWORK, listener.errorCode);
    }

    @Test
    public void segmentReportNamesTheServerItWasFetchedFrom() throws Exception {
        // The download statistics hear a segment as the engine tells it: connected to the final
        // URL, then finished with the local save path.
        AppDownloadSTManager st = AppDownloadSTManager.getInstance();
        // Registers the task with the statistics manager first, so the segment calls below have a
        // report to add to.
        st.reportDownloadStart(9, (byte) 1, "ticket-9", 0, new StatInfo(), UIType.NORMAL, DownloadType.APK);
        st.onTaskStarted(1, "ticket-9");
        // No connection to this address is made; it only has to be carried into the report as the
        // segment's server.
        st.onSegmentConnected(1, "ticket-9", 0, "192.0.2.7", "http://192.0.2.7/a.apk", 0, 10, 10, NetworkUtil.getNetInfo());
        // Segment success and task completion follow the connect in the order the engine reports
        // them.
        st.onSegmentSucceed(1, "ticket-9", 0, new File(this.dir, "a.apk").getPath(), 10);
        st.onTaskCompleted(1, "ticket-9", new File(this.dir, "a.apk").getPath());
        // The report built at the task's end stays in the manager's map of tasks, which has no
        // getter; FreshProcess gives the next test a new manager.
        Field chunks = AppDownloadSTManager.class.getDeclaredField("chunks");
        chunks.setAccessible(true);
        // The raw Map cast is needed because the field's value comes back as Object.
        StatAppDownlaodWithChunk report = (StatAppDownlaodWithChunk) ((Map) chunks.get(st)).get("ticket-9");
        assertEquals("192.0.2.7", report.getChunkList().get(0).serverIp);
    }

    /** Records the task events a download screen reads. */
    static class RecordingListener implements DownloadTaskListener {
        /**
         * Each latch starts at one, so the first matching event releases waiters and later ones
         * change nothing.
         */
        final CountDownLatch progress = new CountDownLatch(1);
        final CountDownLatch paused = new CountDownLatch(1);
        final CountDownLatch completed = new CountDownLatch(1);
        final CountDownLatch failed = new CountDownLatch(1);
        /**
         * Volatile because task threads write these while the test thread reads them.
         */
        volatile long lastReceived;
        volatile String savePath;
        volatile int errorCode;

        public void onTaskProgressChanged(int type, String id, long totalSize, long receivedSize, double speed) {
            // Overwritten on every progress event, so it holds the most recent received size.
            this.lastReceived = receivedSize;
            this.progress.countDown();
        }

        public void onTaskPaused(int type, String id) {
            this.paused.countDown();
        }

        public void onTaskCompleted(int type, String id, String savePath) {
            // Set before the countdown, so a test that passes the completed await sees this path.
            this.savePath = savePath;
            this.completed.countDown();
        }

        public void onTaskFailed(int type, String id, int errorCode, byte[] errorMsg, String savePath) {
            // Set before the countdown for the same reason as the save path above.
            this.errorCode = errorCode;
            this.failed.countDown();
        }

        /**
         * The remaining callbacks are not used by these tests and do nothing.
         */
        public void onTaskCreated(int type, String id, String savePath) {}
        public void onTaskStarted(int type, String id) {}
        public void onTaskDetailReceived(int type, String id, long totalSize, String url, String contentType) {}
        public void onTaskSizeDetermined(int type, String id, long totalSize) {}
        public void onTaskSucceed(int type, String id, String savePath) {}
        public void onTaskCancel(int type, String id) {}
        public void onTaskReport(int type, String id, long segmentId, String url, String savePath, long startTime, long costTime, long receivedSize, NetInfo netInfo) {}
        public void onSegmentStarted(int type, String id, long segmentId, String url, long timestamp) {}
        public void onSegmentConnected(int type, String id, long segmentId, String connectIp, String redirectUrl, long timestamp, long resourceSize, long remoteSize, NetInfo netInfo) {}
        public void onSegmentRedirect(int type, String id, long segmentId, String savePath, String redirectUrl) {}
        public void onSegmentSizeReceived(int type, String id, long segmentId, String savePath, long length) {}
        public void onSegmentSucceed(int type, String id, long segmentId, String savePath, long timestamp) {}
        public void onSegmentFinished(int type, String id, long segmentId, String savePath, long timestamp) {}
        public void onSegmentFailed(int type, String id, long segmentId, String savePath, long timestamp, int errorCode, Throwable throwable) {}
        public void onSegmentCanceled(int type, String id, long segmentId, String savePath, long timestamp) {}
    }
}

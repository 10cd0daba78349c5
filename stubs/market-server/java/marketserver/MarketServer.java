/*
 * Stand-in for the market server: a small HTTP/1.1 server on 127.0.0.1 (its own socket listener,
 * see HttpExchange) that answers what the app sends when Settings' server url points at it
 * (see README.md):
 *   POST /data.htm            HD protocol (MAccessRequest)             -> HdCommands
 *   POST /  (JCE Request)     phone protocol (Request/ReqHead, JceCmd) -> PhoneCommands
 *   POST /  (4-byte command)  self update 3401, operations push 3407
 *   POST /webservices/hdlog.do       statistics upload (counted)
 *   GET  /webservices/hdpush.do      pushes as Des3-encrypted JSON (PushEngine) -> SideCommands
 *   GET  /webservices/servertime.do  server time in ms
 *   GET  .../gift/gifts, apps, app?giftAppId=N   gift packs as JSON (GiftEngine)
 *   GET  .../gift/list.html, detail.html?taskid=N  gift pages calling the app through js:// links
 *   GET/POST /webservices/hdfeedback.do  the feedback page, and the text it posts back
 *   GET  /icon/*, /shot/*, /banner/*  placeholder PNGs; GET /apk/<package>.apk  an app's APK
 *        (an app's icon is /icon/<package>/<size>: the app's colour, size x size pixels)
 *        (both honour "Range: bytes=N-")
 * Answers are computed from the data file (data/market.tsv).
 */
package marketserver;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqappmarket.hd.jce.AttrInfo;
import com.tencent.qqappmarket.hd.jce.HDPReleaseTypeInfo;
import com.tencent.qqappmarket.hd.jce.HDPTargetInfo;
import com.tencent.qqappmarket.hd.jce.HDUTargetInfo;
import com.tencent.qqappmarket.hd.jce.QueryHDPushInfoRequest;
import com.tencent.qqappmarket.hd.jce.QueryHDPushInfoResponse;
import com.tencent.qqappmarket.hd.jce.QueryHDUpgradeInfoRequest;
import com.tencent.qqappmarket.hd.jce.QueryHDUpgradeInfoResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class MarketServer {

    /** Command words of the side channels that post "4-byte command + JCE struct" to "/". */
    static final int CMD_SELF_UPGRADE = 3401;
    static final int CMD_OPERATIONS_PUSH = 3407;

    private final MarketData data;
    private final HdCommands hd;
    private final PhoneCommands phone;
    private final SideCommands side;
    private ServerSocket http;
    private ExecutorService workers;
    private final AtomicInteger statisticReports = new AtomicInteger();
    private final AtomicInteger logUploads = new AtomicInteger();
    private volatile boolean verbose;

    public MarketServer(MarketData data) {
        this.data = data;
        this.hd = new HdCommands(data, this);
        this.phone = new PhoneCommands(data, this);
        this.side = new SideCommands(data, this);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts answering, one thread a connection. */
    public void start(int port) throws IOException {
        http = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        workers = Executors.newCachedThreadPool();
        final ServerSocket listening = http;
        final ExecutorService pool = workers;
        Thread acceptor = new Thread("market-server") {
            @Override
            public void run() {
                while (!listening.isClosed()) {
                    try {
                        final Socket socket = listening.accept();
                        pool.execute(new Runnable() {
                            public void run() {
                                try {
                                    serve(new HttpExchange(socket));
                                } catch (IOException e) {
                                    log("connection failed: " + e);
                                } finally {
                                    try {
                                        socket.close();
                                    } catch (IOException e) {
                                        // already closed
                                    }
                                }
                            }
                        });
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() {
        if (http != null) {
            try {
                http.close();
            } catch (IOException e) {
                // already closed
            }
            workers.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http.getLocalPort();
    }

    /** The value for Settings' server url: http://127.0.0.1:PORT */
    public String getAddress() {
        return "http://127.0.0.1:" + getPort();
    }

    /** A path of the data file ("/icon/x.png") as a url on this server; other urls unchanged. */
    public String url(String path) {
        if (path == null || !path.startsWith("/")) {
            return path;
        }
        return getAddress() + path;
    }

    public MarketData getData() {
        return data;
    }

    public int getStatisticReports() {
        return statisticReports.get();
    }

    /** The statistics uploads (hdlog.do) received. */
    public int getLogUploads() {
        return logUploads.get();
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    void log(String line) {
        if (verbose) {
            System.out.println("[market-server] " + line);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody();
            log(method + " " + path + " (" + body.length + " bytes)");
            if ("POST".equals(method) && path.endsWith("/data.htm")) {
                reply(exchange, 200, "application/octet-stream", hd.handle(body));
            } else if ("POST".equals(method) && "/".equals(path)) {
                reply(exchange, 200, "application/octet-stream", postedToRoot(body));
            } else if (path.endsWith("/hdlog.do")) {
                reply(exchange, 200, "text/plain", statistics(body).getBytes("UTF-8"));
            } else if (path.endsWith("/hdpush.do")) {
                reply(exchange, 200, "application/octet-stream", side.push());
            } else if (path.endsWith("/hdfeedback.do")) {
                reply(exchange, 200, "text/html; charset=utf-8", Pages.feedback(data, exchange.getRequestURI().getRawQuery(), method, body));
            } else if (path.endsWith("/servertime.do")) {
                reply(exchange, 200, "text/plain", String.valueOf(System.currentTimeMillis()).getBytes("UTF-8"));
            } else if (path.contains("/gift/") && path.endsWith(".html")) {
                byte[] page = Pages.gift(this, path.substring(path.lastIndexOf('/') + 1), exchange.getRequestURI().getQuery());
                if (page == null) {
                    reply(exchange, 404, "text/plain", ("no stand-in for " + path).getBytes("UTF-8"));
                } else {
                    reply(exchange, 200, "text/html; charset=utf-8", page);
                }
            } else if (path.contains("/gift/")) {
                byte[] json = gifts(path.substring(path.lastIndexOf('/') + 1), exchange.getRequestURI().getQuery());
                if (json == null) {
                    reply(exchange, 404, "text/plain", ("no stand-in for " + path).getBytes("UTF-8"));
                } else {
                    reply(exchange, 200, "application/json", json);
                }
            } else if (path.startsWith("/apk/") && path.endsWith(".apk")) {
                MarketData.App app = data.findApp(path.substring("/apk/".length(), path.length() - ".apk".length()));
                if (app == null) {
                    reply(exchange, 404, "text/plain", "no such app".getBytes("UTF-8"));
                } else {
                    replyFile(exchange, "application/vnd.android.package-archive", Placeholders.apk(app));
                }
            } else if (path.startsWith("/icon/") && path.matches(".*/[0-9]+")) {
                // an app's icon; its last segment is the size asked: the app's colour at that size
                int size = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
                replyFile(exchange, "image/png", Placeholders.png(path.substring(0, path.lastIndexOf('/')), size, size));
            } else if (path.endsWith(".png")) {
                int size = path.startsWith("/banner/") ? 240 : (path.startsWith("/shot/") ? 160 : 72);
                int width = path.startsWith("/banner/") ? 720 : size;
                // the app shows a category's or a topic's name only inside its picture
                MarketData.Category category = data.findCategoryByIcon(path);
                MarketData.Topic topic = data.findTopicByIcon(path);
                byte[] png = category != null ? Placeholders.png(path, 144, 144, category.name)
                        : topic != null ? Placeholders.png(path, 360, 180, topic.title) : Placeholders.png(path, width, size);
                replyFile(exchange, "image/png", png);
            } else {
                reply(exchange, 404, "text/plain", ("no stand-in for " + path).getBytes("UTF-8"));
            }
        } catch (RuntimeException e) {
            log("failed: " + e);
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    /**
     * "/" takes the side channels' "4-byte command + JCE struct" (the command's high byte is 0)
     * and the phone protocol's Request, a JCE struct (which opens with its head's tag byte).
     */
    private byte[] postedToRoot(byte[] body) {
        int command = body.length < 4 ? -1
                : ((body[0] & 0xff) << 24) | ((body[1] & 0xff) << 16) | ((body[2] & 0xff) << 8) | (body[3] & 0xff);
        if (command != CMD_SELF_UPGRADE && command != CMD_OPERATIONS_PUSH) {
            return phone.handle(body);
        }
        byte[] struct = new byte[body.length - 4];
        System.arraycopy(body, 4, struct, 0, struct.length);
        JceStruct answer;
        if (command == CMD_SELF_UPGRADE) {
            QueryHDUpgradeInfoRequest req = new QueryHDUpgradeInfoRequest();
            req.readFrom(HdCommands.input(struct));
            answer = selfUpgrade(req);
        } else {
            QueryHDPushInfoRequest req = new QueryHDPushInfoRequest();
            req.readFrom(HdCommands.input(struct));
            answer = operationsPush(req);
        }
        log("command " + command + " -> " + answer.getClass().getSimpleName());
        byte[] encoded = HdCommands.encode(answer);
        byte[] out = new byte[4 + encoded.length];
        System.arraycopy(body, 0, out, 0, 4);
        System.arraycopy(encoded, 0, out, 4, encoded.length);
        return out;
    }

    private static String attr(ArrayList attrs, String key) {
        if (attrs != null) {
            for (Object item : attrs) {
                AttrInfo attr = (AttrInfo) item;
                if (key.equals(attr.attrKey)) {
                    return attr.attrValue;
                }
            }
        }
        return null;
    }

    /** A newer release of the market app itself than the version code the app sent (hdu_cv). */
    private QueryHDUpgradeInfoResponse selfUpgrade(QueryHDUpgradeInfoRequest req) {
        QueryHDUpgradeInfoResponse rsp = new QueryHDUpgradeInfoResponse();
        rsp.resultCode = 0;
        int current;
        try {
            current = Integer.parseInt(attr(req.attrInfos, "hdu_cv"));
        } catch (RuntimeException e) {
            rsp.resultCode = -1;
            return rsp;
        }
        MarketData.App self = data.selfRelease;
        if (self != null && self.versionCode > current) {
            HDUTargetInfo target = new HDUTargetInfo();
            target.downloadUrl = url(self.apkUrl);
            target.updateVersion = String.valueOf(self.versionCode);
            target.versionName = self.versionName;
            target.releaseNote = self.description;
            target.md5 = Placeholders.md5(Placeholders.apk(self));
            target.type = data.selfReleaseForced ? 0 : 1;
            rsp.hduResult = target;
            rsp.releaseTime = self.updateTime;
        }
        return rsp;
    }

    /** The pushes of the data file, each shown on the network type the app sent (hdp_net). */
    private QueryHDPushInfoResponse operationsPush(QueryHDPushInfoRequest req) {
        QueryHDPushInfoResponse rsp = new QueryHDPushInfoResponse();
        rsp.resultCode = 0;
        rsp.hdpResults = new ArrayList();
        String net = attr(req.attrInfos, "hdp_net");
        for (MarketData.Push push : data.pushes) {
            MarketData.App app = data.findApp(push.packageName);
            if (app == null || net == null) {
                continue;
            }
            HDPTargetInfo target = new HDPTargetInfo();
            target.title = push.title;
            target.description = push.description;
            target.template = 0;
            target.iconUrl = url(app.iconUrl);
            target.iconUrlEx = target.iconUrl;
            target.releaseTypeInfo = new HDPReleaseTypeInfo();
            target.releaseTypeInfo.eType = 0;
            target.releaseTypeInfo.param1 = app.packageName;
            target.showAt = new ArrayList<Integer>();
            target.showAt.add(Integer.valueOf(Integer.parseInt(net)));
            rsp.hdpResults.add(target);
        }
        rsp.releaseTime = System.currentTimeMillis();
        return rsp;
    }

    /**
     * The gift service GiftEngine reads: "gifts" and "apps" list gift packs as {"list": [...]}
     * (apps: one per app), "app?giftAppId=N" gives that app's gift text; null for anything else.
     */
    private byte[] gifts(String name, String query) throws IOException {
        try {
            JSONObject json = new JSONObject();
            if ("gifts".equals(name) || "apps".equals(name)) {
                JSONArray list = new JSONArray();
                List<Long> listed = new ArrayList<Long>();
                for (MarketData.Gift gift : data.gifts) {
                    MarketData.App app = data.findApp(gift.packageName);
                    if (app == null || ("apps".equals(name) && listed.contains(Long.valueOf(app.appId)))) {
                        continue;
                    }
                    listed.add(Long.valueOf(app.appId));
                    JSONObject item = new JSONObject();
                    item.put("giftId", gift.giftId);
                    item.put("giftAppId", app.appId);
                    item.put("appName", app.name);
                    item.put("packageName", app.packageName);
                    item.put("iconUrl", url(app.iconUrl));
                    item.put("giftContent", gift.content);
                    item.put("validTime", gift.validTime);
                    item.put("reportId", String.valueOf(gift.giftId));
                    list.put(item);
                }
                json.put("list", list);
            } else if ("app".equals(name) && query != null && query.startsWith("giftAppId=")) {
                long appId = Long.parseLong(query.substring("giftAppId=".length()));
                StringBuilder content = new StringBuilder();
                for (MarketData.Gift gift : data.gifts) {
                    MarketData.App app = data.findApp(gift.packageName);
                    if (app != null && app.appId == appId) {
                        content.append(content.length() > 0 ? "\n" : "").append(gift.content);
                    }
                }
                json.put("giftContent", content.toString());
            } else {
                return null;
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            throw new IOException(e);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A statistics upload (form fields logname and content) is accepted and counted. */
    private String statistics(byte[] body) {
        String form;
        try {
            form = URLDecoder.decode(new String(body, "UTF-8"), "UTF-8");
        } catch (IOException e) {
            form = "";
        }
        int count = countStatistics(1);
        logUploads.incrementAndGet();
        log("statistics: " + (form.length() > 80 ? form.substring(0, 80) + "..." : form));
        return "ok " + count;
    }

    /** Adds reports received (hdlog.do uploads and phone StatReport items); returns the total. */
    int countStatistics(int reports) {
        int total = statisticReports.addAndGet(reports);
        log("statistics reports so far: " + total);
        return total;
    }

    /**
     * A file, or its tail from byte N when the request asks "Range: bytes=N-" (as a download or
     * a picture resumes): 206 with its Content-Range, 416 when N lies past the end.
     */
    private static void replyFile(HttpExchange exchange, String type, byte[] file) throws IOException {
        exchange.setResponseHeader("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeader("Range");
        if (range == null || !range.matches("bytes=\\d+-\\d*")) {
            reply(exchange, 200, type, file);
            return;
        }
        int dash = range.indexOf('-');
        long from = Long.parseLong(range.substring("bytes=".length(), dash));
        long to = dash + 1 < range.length() ? Math.min(Long.parseLong(range.substring(dash + 1)), file.length - 1) : file.length - 1;
        if (from >= file.length || from > to) {
            exchange.setResponseHeader("Content-Range", "bytes */" + file.length);
            reply(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] part = new byte[(int) (to - from + 1)];
        System.arraycopy(file, (int) from, part, 0, part.length);
        exchange.setResponseHeader("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        reply(exchange, 206, type, part);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.setResponseHeader("Content-Type", type);
        exchange.reply(status, body);
    }

    /** The data file shipped beside these sources, found from the working directory. */
    static File defaultDataFile() {
        String[] candidates = {"stubs/market-server/data/market.tsv", "market-server/data/market.tsv", "data/market.tsv"};
        for (String candidate : candidates) {
            File file = new File(candidate);
            if (file.isFile()) {
                return file;
            }
        }
        return new File(candidates[0]);
    }

    /** Usage: MarketServer [port (0 = any free one)] [data file] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File file = args.length > 1 ? new File(args[1]) : defaultDataFile();
        MarketServer server = new MarketServer(MarketData.load(file));
        server.setVerbose(true);
        server.start(port);
        System.out.println("Market server stand-in at " + server.getAddress()
                + " (" + server.getData().apps.size() + " apps from " + file + ")");
        System.out.println("Point the app at it: Settings.getInstance().setServerUrl(\"" + server.getAddress() + "\")");
        // the listener's threads are daemons: this thread keeps the server up until it is stopped
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}

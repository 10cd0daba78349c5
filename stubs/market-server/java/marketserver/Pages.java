/*
 * Stand-in for the market server: the web pages the app shows in its browser screens, made from
 * the data file. The gift pages (GiftListActivity's list.html, GiftPkgActivity's
 * detail.html?taskid=N) reach the app through JsBridge's js://method/seqid/callback?args links;
 * the feedback page (FeedbackFragment's hdfeedback.do) posts the user's text back here.
 */
package marketserver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Pages {

    /** "list.html" or "detail.html" (query taskid=giftId); null for any other page or gift. */
    static byte[] gift(MarketServer server, String name, String query) throws IOException {
        MarketData data = server.getData();
        StringBuilder body = new StringBuilder();
        if ("list.html".equals(name)) {
            body.append("<h1>Gift packs</h1>\n<ul>\n");
            for (MarketData.Gift gift : data.gifts) {
                MarketData.App app = data.findApp(gift.packageName);
                if (app == null) {
                    continue;
                }
                // openGiftDetail opens GiftPkgActivity on this gift
                body.append("<li><a href=\"js://openGiftDetail/").append(gift.giftId).append("/?taskid=").append(gift.giftId)
                        .append("\"><img src=\"").append(server.url(app.iconUrl)).append("\" width=\"36\"> ")
                        .append(html(app.name)).append(": ").append(html(gift.content)).append("</a> (until ")
                        .append(html(gift.validTime)).append(")</li>\n");
            }
            body.append("</ul>\n");
            return page("Gift packs", "", body);
        }
        if (!"detail.html".equals(name) || query == null || !query.startsWith("taskid=")) {
            return null;
        }
        MarketData.Gift gift = null;
        for (MarketData.Gift g : data.gifts) {
            if (query.equals("taskid=" + g.giftId)) {
                gift = g;
            }
        }
        MarketData.App app = gift == null ? null : data.findApp(gift.packageName);
        if (app == null) {
            return null;
        }
        // Once the app has granted this page (readyCallback), it asks whether the gift's app is
        // installed; the answer names the button.
        String script = "function readyCallback(r) {\n"
                + "  location.href = 'js://getAppInfo/1/appInfoCallback?packagenames=" + app.packageName + "';\n"
                + "}\n"
                + "function appInfoCallback(r) {\n"
                + "  var info = r.result == 0 ? JSON.parse(JSON.parse(r.data)['" + app.packageName + "']) : {};\n"
                + "  document.getElementById('app').innerHTML = info.install == 1 ? 'Open " + js(app.name) + "' : 'Get " + js(app.name) + "';\n"
                + "}\n";
        body.append("<h1>").append(html(app.name)).append("</h1>\n")
                .append("<p><img src=\"").append(server.url(app.iconUrl)).append("\" width=\"72\"></p>\n")
                .append("<p>").append(html(gift.content)).append("</p>\n")
                .append("<p>Valid until ").append(html(gift.validTime)).append("</p>\n")
                .append("<p><a id=\"app\" href=\"js://openAppDetail/2/?packageName=").append(app.packageName).append("\">")
                .append(html(app.name)).append("</a></p>\n");
        return page(app.name + " gift", script, body);
    }

    /**
     * GET: the form, carrying the device's details from the query (mid, uin, ...) as hidden
     * fields; POST: the text is kept with them, and the page thanks the user.
     */
    static byte[] feedback(MarketData data, String query, String method, byte[] posted) throws IOException {
        StringBuilder body = new StringBuilder();
        if ("POST".equals(method)) {
            String form = new String(posted, "UTF-8");
            String content = field(form, "content");
            if (content == null || content.trim().length() == 0) {
                body.append("<p>Please write something.</p>\n");
            } else {
                data.addFeedback("mid=" + field(form, "mid") + " uin=" + field(form, "uin") + ": " + content.trim());
                body.append("<p>Thank you. Feedback ").append(data.feedback.size()).append(" received.</p>\n");
            }
            return page("Feedback", "", body);
        }
        body.append("<h1>Feedback</h1>\n<form method=\"post\" action=\"hdfeedback.do\">\n");
        for (String name : new String[] {"mid", "uin", "brand", "model", "ver", "sdk", "channel"}) {
            String value = field(query == null ? "" : query, name);
            body.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                    .append(html(value == null ? "" : value)).append("\">\n");
        }
        body.append("<textarea name=\"content\" rows=\"6\" cols=\"60\"></textarea>\n")
                .append("<p><input type=\"submit\" value=\"Send\"></p>\n</form>\n");
        return page("Feedback", "", body);
    }

    /** A field of a url-encoded form or query, decoded; null when absent. */
    static String field(String form, String name) throws UnsupportedEncodingException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static byte[] page(String title, String script, StringBuilder body) throws UnsupportedEncodingException {
        return ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title>\n"
                + "<script>\n" + script + "</script></head>\n<body>\n" + body + "</body></html>\n").getBytes("UTF-8");
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String js(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}

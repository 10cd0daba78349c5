/*
 * Stand-in for the market server: the plain-HTTP side channel GET /webservices/hdpush.do that
 * PushEngine reads. The reply is JSON as PushList/PushInfo read it ("version", "updateTime",
 * "data": [{"pushID", "pushTime", "pushType", "actionUrl", "priority", "title", "content",
 * "ticket", "iconUrl"}]), encrypted with the app's own Des3 under the key PushEngine decrypts with.
 * Answers are computed from the data file's "push" lines.
 */
package marketserver;

import com.qq.st.Des3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class SideCommands {

    /** The key PushEngine passes to Des3.decrypt. */
    private static final String PUSH_KEY = "?!p_key+12345678........";

    private final MarketData data;
    private final MarketServer server;

    public SideCommands(MarketData data, MarketServer server) {
        this.data = data;
        this.server = server;
    }

    /**
     * The data file's pushes whose app is in the catalogue, in file order (the first line has the
     * highest priority), each opening that app's detail page. The list's version is the
     * catalogue's (in seconds), so a newer catalogue replaces the list the app holds.
     */
    public byte[] push() throws IOException {
        try {
            JSONObject json = new JSONObject();
            json.put("version", (int) (data.version / 1000));
            json.put("updateTime", data.version);
            JSONArray list = new JSONArray();
            int count = data.pushes.size();
            for (int i = 0; i < count; i++) {
                MarketData.Push push = data.pushes.get(i);
                MarketData.App app = data.findApp(push.packageName);
                if (app == null) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("pushID", i + 1);
                item.put("pushTime", data.version / 1000);
                item.put("pushType", 1);
                item.put("actionUrl", "tmast://appdetails?pname=" + app.packageName + "&appid=" + app.appId);
                item.put("priority", count - i);
                item.put("title", push.title);
                item.put("content", push.description);
                item.put("ticket", push.title);
                item.put("iconUrl", server.url(app.iconUrl));
                list.put(item);
            }
            json.put("data", list);
            server.log("hdpush: " + list.length() + " pushes");
            return Des3.encrypt(PUSH_KEY.getBytes(), json.toString().getBytes("UTF-8"));
        } catch (JSONException e) {
            throw new IOException(e);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}

/*
 * Stand-in for the market server: answers the phone protocol (an HTTP POST of a JCE Request whose
 * ReqHead carries the JceCmd id; the body is compressed when packFlag bit 1 is set and encrypted
 * with the not-logged-in identity when bit 2 is set, as NetWorkTask sends it; a signed-in user's
 * commands of security level 1 are encrypted with that user's session key instead, the account
 * being the one whose key opens the ReqHead's ticket). The reply is a Response whose body is the
 * matching *Response, packed the same way.
 */
package marketserver;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.login.model.NoneIdentityInfo;
import com.tencent.assistant.protocol.jce.ActionUrl;
import com.tencent.assistant.protocol.jce.ApkDownUrl;
import com.tencent.assistant.protocol.jce.AppDetailParam;
import com.tencent.assistant.protocol.jce.AppInfoForIgnore;
import com.tencent.assistant.protocol.jce.AppSimpleDetail;
import com.tencent.assistant.protocol.jce.AutoDownloadCfg;
import com.tencent.assistant.protocol.jce.AutoDownloadInfo;
import com.tencent.assistant.protocol.jce.AutoDownloadUserProfile;
import com.tencent.assistant.protocol.jce.AutoDownloadUserInfo;
import com.tencent.assistant.protocol.jce.GetAutoDownloadRequest;
import com.tencent.assistant.protocol.jce.GetAutoDownloadResponse;
import com.tencent.assistant.protocol.jce.GetDomainCapabilityRequest;
import com.tencent.assistant.protocol.jce.GetDomainCapabilityResponse;
import com.tencent.assistant.protocol.jce.ReqHead;
import com.tencent.assistant.protocol.jce.Terminal;
import com.tencent.assistant.protocol.jce.AppInfoForUpdate;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.protocol.jce.DataUpdateInfo;
import com.tencent.assistant.protocol.jce.DesktopShortCut;
import com.tencent.assistant.protocol.jce.GetDesktopShortcutResponse;
import com.tencent.assistant.protocol.jce.GetAppSimpleDetailRequest;
import com.tencent.assistant.protocol.jce.GetAppSimpleDetailResponse;
import com.tencent.assistant.protocol.jce.GetAppUpdateRequest;
import com.tencent.assistant.protocol.jce.GetAppUpdateResponse;
import com.tencent.assistant.protocol.jce.GetSettingResponse;
import com.tencent.assistant.protocol.jce.GetUnionUpdateInfoRequest;
import com.tencent.assistant.protocol.jce.GetUnionUpdateInfoResponse;
import com.tencent.assistant.protocol.jce.GetUserInfoResponse;
import com.tencent.assistant.protocol.jce.JceCmd;
import com.tencent.assistant.protocol.jce.NotifyInfo;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.protocol.jce.Request;
import com.tencent.assistant.protocol.jce.Response;
import com.tencent.assistant.protocol.jce.RspHead;
import com.tencent.assistant.protocol.jce.SetUserProfileRequest;
import com.tencent.assistant.protocol.jce.SetUserProfileResponse;
import com.tencent.assistant.protocol.jce.SettingCfg;
import com.tencent.assistant.protocol.jce.StatReportRequest;
import com.tencent.assistant.protocol.jce.Ticket;
import com.tencent.assistant.protocol.jce.UserProfile;
import com.tencent.assistant.utils.Cryptor;
import com.tencent.qqappmarket.hd.jce.PicInfo;
import com.tencent.qqappmarket.hd.jce.RatingInfo;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class PhoneCommands {

    private static final String JCE_PACKAGE = "com.tencent.assistant.protocol.jce.";

    private final MarketData data;
    private final MarketServer server;

    /** The wise-download switches the app has set (SetUserProfile), by type (1 updates, 3 new apps). */
    private final Map<Byte, Boolean> profiles = new HashMap<Byte, Boolean>();

    /** The apps the device has said it holds (GetAppUpdate), package to version code. */
    private final Map<String, Integer> deviceApps = new LinkedHashMap<String, Integer>();

    public PhoneCommands(MarketData data, MarketServer server) {
        this.data = data;
        this.server = server;
    }

    public byte[] handle(byte[] envelope) {
        Request request = new Request();
        request.readFrom(HdCommands.input(envelope));
        String name = commandName(request.head.cmdId);
        Response response = new Response();
        response.head = new RspHead();
        response.head.pid = pidOf(request.head);
        JceStruct answer = null;
        // A signed-in user's commands of security level 1 come sealed with that user's session key
        // and are answered sealed with it; the others with the not-logged-in key.
        MarketData.Account user = userOf(request.head.ticket);
        byte[] userKey = user == null ? null : user.sessionKey();
        byte[] body = userKey == null ? null : unpack(request.body, request.head.packFlag, userKey);
        if (body == null || (request.head.packFlag & 2) == 0) {
            userKey = null;
            body = unpack(request.body, request.head.packFlag, null);
        }
        try {
            answer = answer(name, body, user);
        } catch (RuntimeException e) {
            server.log("phone " + name + " failed: " + e);
        }
        if (answer == null) {
            response.head.ret = -1;
            response.body = new byte[0];
        } else {
            response.head.ret = 0;
            byte[] reply = HdCommands.encode(answer);
            byte packFlag = 0;
            if (reply.length > 256) {
                reply = compress(reply);
                packFlag |= 1;
            }
            response.body = userKey != null ? new Cryptor().encrypt(reply, userKey)
                    : NoneIdentityInfo.getInstance().encrypt(reply);
            response.head.packFlag = (byte) (packFlag | 2);
        }
        server.log("phone " + name + " -> " + (answer == null ? "error" : answer.getClass().getSimpleName()));
        return HdCommands.encode(response);
    }

    /**
     * The device id the server gives a phone: the one its request carries, else one made from its
     * terminal's identifiers, so the same device always gets the same id.
     */
    static String pidOf(ReqHead head) {
        if (head.pid != null && head.pid.length() > 0 && !"NA".equals(head.pid)) {
            return head.pid;
        }
        Terminal t = head.terminal == null ? new Terminal() : head.terminal;
        String identity = t.imei + "/" + t.androidId + "/" + t.macAddress + "/" + t.serialNumber;
        return "pid" + Placeholders.md5(identity.getBytes(java.nio.charset.StandardCharsets.UTF_8)).substring(0, 16);
    }

    /** The name of a JceCmd id ("GetAppUpdate" for 2), or null. */
    static String commandName(int cmdId) {
        for (Field field : JceCmd.class.getFields()) {
            if (field.getType() == JceCmd.class && Modifier.isStatic(field.getModifiers())) {
                try {
                    JceCmd cmd = (JceCmd) field.get(null);
                    if (cmd.value() == cmdId) {
                        return cmd.toString();
                    }
                } catch (IllegalAccessException e) {
                    // not readable: not a command
                }
            }
        }
        return null;
    }

    /** The account whose session key opens a signed-in user's ticket, or null. */
    private MarketData.Account userOf(Ticket ticket) {
        if (ticket == null || ticket.data == null || ticket.data.length == 0) {
            return null;
        }
        for (MarketData.Account account : data.accounts) {
            if (new Cryptor().decrypt(ticket.data, 0, ticket.data.length, account.sessionKey()) != null) {
                return account;
            }
        }
        return null;
    }

    JceStruct answer(String name, byte[] body, MarketData.Account user) {
        if (name == null || body == null) {
            return null;
        }
        JceStruct request;
        try {
            request = (JceStruct) Class.forName(JCE_PACKAGE + name + "Request").newInstance();
        } catch (Exception e) {
            return null;
        }
        request.readFrom(HdCommands.input(body));
        if ("GetAppUpdate".equals(name)) {
            return appUpdate((GetAppUpdateRequest) request);
        } else if ("GetUnionUpdateInfo".equals(name)) {
            return unionUpdateInfo((GetUnionUpdateInfoRequest) request);
        } else if ("GetSetting".equals(name)) {
            return settings();
        } else if ("GetDesktopShortcut".equals(name)) {
            return desktopShortcuts();
        } else if ("StatReport".equals(name)) {
            return statReport((StatReportRequest) request);
        } else if ("GetDomainCapability".equals(name)) {
            return domainCapability((GetDomainCapabilityRequest) request);
        } else if ("GetAutoDownload".equals(name)) {
            return autoDownload((GetAutoDownloadRequest) request);
        } else if ("SetUserProfile".equals(name)) {
            return setUserProfile((SetUserProfileRequest) request);
        } else if ("GetAppSimpleDetail".equals(name)) {
            return simpleDetails((GetAppSimpleDetailRequest) request);
        } else if ("GetUserInfo".equals(name) && user != null) {
            // the signed-in user's profile: the account's nickname, no picture
            GetUserInfoResponse rsp = new GetUserInfoResponse();
            rsp.nickName = user.nickName;
            return rsp;
        }
        return null;
    }

    /** The kinds of data the app holds an older version of than the catalogue's. */
    private GetUnionUpdateInfoResponse unionUpdateInfo(GetUnionUpdateInfoRequest req) {
        GetUnionUpdateInfoResponse rsp = new GetUnionUpdateInfoResponse();
        rsp.dataUpdateInfoList = new ArrayList<DataUpdateInfo>();
        if (req.dataUpdateInfoList != null) {
            for (DataUpdateInfo held : req.dataUpdateInfoList) {
                if (held.dataVersion < data.version) {
                    DataUpdateInfo newer = new DataUpdateInfo();
                    newer.type = held.type;
                    newer.dataVersion = data.version;
                    rsp.dataUpdateInfoList.add(newer);
                }
            }
        }
        rsp.notifyInfoList = new ArrayList<NotifyInfo>();
        return rsp;
    }

    /**
     * The data file's open settings ("setting" lines), the wise-download limits (type 6, from the
     * settings autodownload_day_limit, autodownload_week_limit and autodownload_min_battery) and the
     * server's time.
     */
    private GetSettingResponse settings() {
        GetSettingResponse rsp = new GetSettingResponse();
        rsp.ret = 0;
        rsp.settingCfg = new ArrayList<SettingCfg>();
        AutoDownloadCfg wise = new AutoDownloadCfg();
        wise.maxDownloadAppByDay = Integer.parseInt(data.settings.get("autodownload_day_limit"));
        wise.maxDownloadAppByWeek = Integer.parseInt(data.settings.get("autodownload_week_limit"));
        wise.minBattery = Integer.parseInt(data.settings.get("autodownload_min_battery"));
        SettingCfg cfg = new SettingCfg();
        cfg.type = 6;
        cfg.data = HdCommands.encode(wise);
        rsp.settingCfg.add(cfg);
        rsp.mapSettings = new HashMap<String, String>(data.settings);
        rsp.serverTimestamp = System.currentTimeMillis();
        return rsp;
    }

    /** Launcher shortcuts to the data file's "shortcut" apps; the switch is setting shortcut_switch. */
    private GetDesktopShortcutResponse desktopShortcuts() {
        GetDesktopShortcutResponse rsp = new GetDesktopShortcutResponse();
        rsp.shortcutSwitch = (byte) ("1".equals(data.settings.get("shortcut_switch")) ? 1 : 0);
        rsp.shortcuts = new ArrayList<DesktopShortCut>();
        for (String packageName : data.shortcuts) {
            MarketData.App app = data.findApp(packageName);
            if (app != null) {
                DesktopShortCut shortcut = new DesktopShortCut();
                shortcut.name = app.name;
                shortcut.pkgName = app.packageName;
                // the icon at the size the app's cards show it (256)
                shortcut.iconUrl = server.url(app.iconUrl.replaceAll("/[0-9]+$", "/256"));
                // the link the shortcut opens: the app's detail page
                shortcut.actionUrl = new ActionUrl();
                shortcut.actionUrl.url = "pmast://appdetails?pname=" + app.packageName;
                shortcut.canDelete = 1;
                rsp.shortcuts.add(shortcut);
            }
        }
        return rsp;
    }

    /**
     * The bridge methods a page may call: the data's "jsapi" methods for the pages this server
     * serves itself (their host is its own), none for any other domain. authDetail carries the
     * domain the grant is for.
     */
    private GetDomainCapabilityResponse domainCapability(GetDomainCapabilityRequest req) {
        GetDomainCapabilityResponse rsp = new GetDomainCapabilityResponse();
        String host = null;
        try {
            host = new java.net.URI(req.domain).getHost();
        } catch (java.net.URISyntaxException e) {
            host = null;
        }
        if (host == null || !host.equals(java.net.URI.create(server.getAddress()).getHost())) {
            rsp.retCode = -1;
            return rsp;
        }
        rsp.retCode = 0;
        rsp.authDetail = host;
        rsp.capabilities = new ArrayList<String>(data.jsApis);
        return rsp;
    }

    /**
     * Wise download: the apps sent that the catalogue holds in a newer version, to be fetched by
     * themselves (less those the user ignores); the switches are the ones the app set
     * (SetUserProfile), else the settings autodownload_update and autodownload_new; the user's
     * reliable Wi-Fi networks are the setting autodownload_wifi (BSSIDs, comma-separated).
     */
    private GetAutoDownloadResponse autoDownload(GetAutoDownloadRequest req) {
        GetAutoDownloadResponse rsp = new GetAutoDownloadResponse();
        rsp.ret = 0;
        rsp.userInfo = new AutoDownloadUserInfo();
        rsp.userInfo.updateSwitch = wiseSwitch((byte) 1, "autodownload_update");
        rsp.userInfo.newDownloadSwitch = wiseSwitch((byte) 3, "autodownload_new");
        rsp.userInfo.items = new ArrayList<String>(Arrays.asList(data.settings.get("autodownload_wifi").split(",")));
        rsp.downloadList = new ArrayList<AutoDownloadInfo>();
        rsp.updateList = new ArrayList<AutoDownloadInfo>();
        rsp.newAppList = new ArrayList<AutoDownloadInfo>();
        ArrayList<String> ignored = new ArrayList<String>();
        if (req.ignoreList != null) {
            for (AppInfoForIgnore ignore : req.ignoreList) {
                ignored.add(ignore.packageName + "/" + ignore.versionCode);
            }
        }
        if (req.appList != null) {
            for (AppInfoForUpdate installed : req.appList) {
                MarketData.App app = named(installed);
                // the market's own release goes through the self update instead
                if (app != null && app != data.selfRelease && app.versionCode > installed.versionCode
                        && !ignored.contains(app.packageName + "/" + app.versionCode)) {
                    rsp.updateList.add(autoDownloadInfo(app));
                }
            }
        }
        server.log("GetAutoDownload: " + rsp.updateList.size() + " of " + (req.appList == null ? 0 : req.appList.size()) + " apps to fetch");
        return rsp;
    }

    /** The app an installed entry names: by the apkId the app sends in createTime once it has one, else by package. */
    private MarketData.App named(AppInfoForUpdate installed) {
        return installed.createTime > 0 ? data.findApp(installed.createTime) : data.findApp(installed.packageName);
    }

    private synchronized byte wiseSwitch(byte type, String setting) {
        Boolean set = profiles.get(type);
        return (byte) ((set != null ? set.booleanValue() : "1".equals(data.settings.get(setting))) ? 1 : 0);
    }

    /** The app's wise-download switches (profile 1 updates, 3 new apps), kept for GetAutoDownload. */
    private synchronized SetUserProfileResponse setUserProfile(SetUserProfileRequest req) {
        if (req.profiles != null) {
            for (UserProfile profile : req.profiles) {
                AutoDownloadUserProfile value = new AutoDownloadUserProfile();
                value.readFrom(HdCommands.input(profile.profile));
                profiles.put(profile.type, value.wiseDownload == 1);
            }
        }
        return new SetUserProfileResponse();
    }

    /** The catalogue's apps the params name (by package, else by id), for a page's createDownload. */
    private GetAppSimpleDetailResponse simpleDetails(GetAppSimpleDetailRequest req) {
        GetAppSimpleDetailResponse rsp = new GetAppSimpleDetailResponse();
        rsp.detailList = new ArrayList<AppSimpleDetail>();
        if (req.paramList != null) {
            for (AppDetailParam param : req.paramList) {
                MarketData.App app = param.packageName != null && param.packageName.length() > 0
                        ? data.findApp(param.packageName) : data.findApp(param.appId);
                if (app != null) {
                    AutoDownloadInfo info = autoDownloadInfo(app);
                    AppSimpleDetail detail = new AppSimpleDetail();
                    detail.appId = info.appId;
                    detail.apkId = info.apkId;
                    detail.packageName = info.packageName;
                    detail.versionCode = info.versionCode;
                    detail.versionName = info.versionName;
                    detail.appName = info.appName;
                    detail.iconUrl = info.icon.url;
                    detail.apkMd5 = info.apkMd5;
                    detail.fileSize = info.fileSize;
                    detail.apkDownUrls = info.apkDownUrls;
                    rsp.detailList.add(detail);
                }
            }
        }
        return rsp;
    }

    private AutoDownloadInfo autoDownloadInfo(MarketData.App app) {
        AutoDownloadInfo info = new AutoDownloadInfo();
        info.packageName = app.packageName;
        info.versionCode = app.versionCode;
        info.appId = app.appId;
        info.apkId = app.appId;
        info.appName = app.name;
        info.versionName = app.versionName;
        info.fileSize = Placeholders.apk(app).length;
        info.apkMd5 = Placeholders.md5(Placeholders.apk(app));
        ApkDownUrl url = new ApkDownUrl();
        url.type = 1; // the whole apk (2: a patch)
        url.urls = new ArrayList<String>();
        url.urls.add(server.url(app.apkUrl));
        info.apkDownUrls = new ArrayList<ApkDownUrl>();
        info.apkDownUrls.add(url);
        info.icon = new PicInfo();
        info.icon.url = server.url(app.iconUrl);
        return info;
    }

    /** A statistics report is accepted and its items counted; the reply is the empty *Response. */
    private JceStruct statReport(StatReportRequest req) {
        server.countStatistics(req.reports == null ? 0 : req.reports.size());
        try {
            return (JceStruct) Class.forName(JCE_PACKAGE + "StatReportResponse").newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The apps the market holds in a newer version than the device's, of all the device has said
     * it holds: a whole list (flag 0 or 2) replaces what it said before, a part (flag 1: the apps
     * changed since the last check; -1: one app) adds to it; the app takes the answer as the
     * whole update list.
     */
    private synchronized GetAppUpdateResponse appUpdate(GetAppUpdateRequest req) {
        ArrayList<AppUpdateInfo> updates = new ArrayList<AppUpdateInfo>();
        if (req.flag == 0 || req.flag == 2) {
            deviceApps.clear();
        }
        if (req.appInfoForUpdateList != null) {
            for (Object item : req.appInfoForUpdateList) {
                AppInfoForUpdate installed = (AppInfoForUpdate) item;
                MarketData.App app = named(installed);
                deviceApps.put(app != null ? app.packageName : installed.packageName, installed.versionCode);
            }
        }
        for (Map.Entry<String, Integer> installed : deviceApps.entrySet()) {
            MarketData.App app = data.findApp(installed.getKey());
            // the market's own release goes through the self update instead
            if (app != null && app != data.selfRelease && app.versionCode > installed.getValue()) {
                updates.add(updateInfo(app));
            }
        }
        GetAppUpdateResponse rsp = new GetAppUpdateResponse();
        rsp.pushInfo = new PushInfo();
        rsp.updateInfoMap = new HashMap<Integer, ArrayList<AppUpdateInfo>>();
        rsp.updateInfoMap.put(Integer.valueOf(1), updates);
        return rsp;
    }

    private AppUpdateInfo updateInfo(MarketData.App app) {
        AppUpdateInfo info = new AppUpdateInfo();
        info.appId = app.appId;
        info.apkId = app.appId;
        info.packageName = app.packageName;
        info.appName = app.name;
        info.versionCode = app.versionCode;
        info.versionName = app.versionName;
        info.fileSize = app.fileSize;
        info.description = app.description;
        info.updateDescription = app.description;
        info.apkUrl = server.url(app.apkUrl);
        info.downloadUrl = info.apkUrl;
        ApkDownUrl url = new ApkDownUrl();
        url.type = 1; // the whole apk (2: a patch)
        url.urls = new ArrayList<String>();
        url.urls.add(info.apkUrl);
        info.apkDownUrls = new ArrayList<ApkDownUrl>();
        info.apkDownUrls.add(url);
        info.apkMd5 = Placeholders.md5(Placeholders.apk(app));
        info.fileMd5 = info.apkMd5;
        info.publishTime = app.updateTime;
        info.icon = new PicInfo();
        info.icon.url = server.url(app.iconUrl);
        info.rating = new RatingInfo();
        info.rating.averageRating = app.rating;
        info.rating.ratingCount = data.commentsOf(app.packageName).size();
        return info;
    }

    /** The plain body: decrypted (with the key, or the not-logged-in one when null), inflated. */
    static byte[] unpack(byte[] body, byte packFlag, byte[] key) {
        byte[] plain = body;
        if ((packFlag & 2) == 2) {
            plain = key == null ? NoneIdentityInfo.getInstance().decrypt(plain)
                    : new Cryptor().decrypt(plain, 0, plain.length, key);
        }
        if (plain != null && (packFlag & 1) == 1) {
            plain = decompress(plain);
        }
        return plain;
    }

    /** Deflate at level 9, as the app's ZipUtils packs a body (kept here so this needs no app utils). */
    static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater(9);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}

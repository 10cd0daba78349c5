/*
 * Builds one statistics record per download and reports it when the download ends.
 * reportDownloadStart must run first for a URL: it fills a StatAppDownlaodWithChunk from the
 * caller's StatInfo, the network and login state, and stores it in chunks, with the StatInfo in
 * statInfos, both keyed by URL. As a DownloadTaskListener, the manager looks up that record by URL
 * on later task and segment events and keeps per-segment details in the shared chunkInfos list.
 * Events for a URL with no stored record are ignored. When the task completes, fails or is
 * cancelled, the segment records for that appId are gathered and grouped into speed entries. The
 * result goes to StatisticManager when a matching DownloadInfo exists and to UserAction in every
 * case, and the appId's segment records are then dropped.
 */
package com.tencent.assistant.st;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst.IdentityType;
import com.tencent.assistant.Global;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo.DownloadType;
import com.tencent.assistant.download.SimpleDownloadInfo.UIType;
import com.tencent.assistant.login.LoginProxy;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.STChunkInfo;
import com.tencent.assistant.model.StatInfo;
import com.tencent.assistant.module.wisedownload.WiseDownloadReportUtil;
import com.tencent.assistant.net.NetInfo;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.protocol.jce.AppChunkDownlaod;
import com.tencent.assistant.protocol.jce.Reporter;
import com.tencent.assistant.protocol.jce.Speed;
import com.tencent.assistant.protocol.jce.StatAppDownlaodWithChunk;
import com.tencent.assistant.protocol.jce.StatWifi;
import com.tencent.assistant.utils.DeviceUtils;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.assistant.utils.XLog;
import com.tencent.beacon.event.UserAction;
import com.tencent.download2.DownloadTaskListener;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppDownloadSTManager extends AbstractSTManager implements
        DownloadTaskListener {

    private static AppDownloadSTManager instance = null;

    /**
     * URL to record built by reportDownloadStart. A later start for the same URL overwrites the
     * entry but keeps its chunk list. The task-end handlers shown read entries and do not remove
     * them.
     */
    private ConcurrentHashMap chunks = new ConcurrentHashMap();
    /**
     * Segment records shared by all downloads, keyed by the (appId, segment id) pair rather than
     * by URL. Two tasks with the same appId and segment id share one record. A task end collects
     * every record kept for that appId and then removes them.
     */
    private ArrayList chunkInfos = new ArrayList();
    /**
     * URL to the StatInfo given at start. buildReportParams reads it once for B1, B2 and B15 and
     * removes it.
     */
    private ConcurrentHashMap statInfos = new ConcurrentHashMap();

    private AppDownloadSTManager() {
    }

    /**
     * Created lazily under the class lock. The constructor is private, so this is the only way to
     * get an instance.
     */
    public static synchronized AppDownloadSTManager getInstance() {
        if (instance == null) {
            instance = new AppDownloadSTManager();
        }
        return instance;
    }

    /**
     * stateInfo and uiType must be non-null, because the logging below and uiType.ordinal()
     * dereference them. The record for url is reused with its chunk list when one exists;
     * otherwise a fresh record with an empty list is made. The record and stateInfo are stored
     * under url only after every field is set.
     */
    public void reportDownloadStart(long appId, byte appType, String url, int scene,
            StatInfo stateInfo, UIType uiType, DownloadType downloadType) {
        XLog.debug("downloadReport", "**************** start scene=" + scene + " sourceScene=" + stateInfo.sourceScene
        		+" via="+stateInfo.via+" createUia="+STGlobal.getGuid() + " version=" + stateInfo.version);
        XLog.debug("downloadReport", "**************** start searchId=" + stateInfo.searchId+" preSearchId="+stateInfo.preSearchId);
        XLog.debug("downloadReport", "**************** start pushInfo =" + STGlobal.getChannelId()+" slotId="+stateInfo.slotId);
        XLog.debug("downloadReport", "**************** start channelId =" + stateInfo.channelId);
        StatAppDownlaodWithChunk downloadStat = null;
        ArrayList list = null;
        // chunks is set at construction and not reassigned in this class, so one of the two
        // branches always runs and downloadStat is non-null below.
        if (chunks != null && chunks.containsKey(url)) {
            downloadStat = (StatAppDownlaodWithChunk) chunks.get(url);
            list = downloadStat.getChunkList();
        } else if (chunks != null && !chunks.containsKey(url)) {
            downloadStat = new StatAppDownlaodWithChunk();
            list = new ArrayList();
        }
        if (downloadStat != null) {
            downloadStat.appId = appId;
            downloadStat.apkId = stateInfo.apkId;
            downloadStat.appType = appType;
            downloadStat.scene = scene;
            downloadStat.extraData = stateInfo.extraData;
            downloadStat.sourceScene = stateInfo.sourceScene;
            downloadStat.sourceSceneSlotId = stateInfo.sourceSceneSlotId;
            downloadStat.searchId = stateInfo.searchId;
            downloadStat.contentId = stateInfo.contentId;
            downloadStat.channelId = stateInfo.channelId;
            downloadStat.actionFlag = stateInfo.actionFlag;
            downloadStat.slotId = stateInfo.slotId;
            downloadStat.reportContext = stateInfo.reportContext;
            downloadStat.subPosition = stateInfo.subPosition;
            downloadStat.recommendExtra = stateInfo.recommendExtra;
            downloadStat.callerPackageName = stateInfo.callerPackageName;
            downloadStat.traceId = stateInfo.traceId;
            downloadStat.preSearchId = stateInfo.preSearchId;
            NetInfo tempNetInfo = NetworkUtil.getNetInfo();
            // Captures the Wi-Fi SSID and BSSID at start time, stamped with server time.
            downloadStat.wifi = new StatWifi(tempNetInfo.wifiSsid,
                    tempNetInfo.wifiBssid, STUtils.getServerTime());
            downloadStat.model = STGlobal.getModel();
            downloadStat.timeOffset = STGlobal.getTimeOffset();
            downloadStat.pushInfo = STGlobal.getChannelId();
            downloadStat.via = stateInfo.via;
            // If a conversion throws, the exception is swallowed and that field keeps its
            // previous value.
            try {
                downloadStat.callerUin = Long
                        .valueOf(stateInfo.callerUin);
            } catch (Throwable e) {

            }
            try {
                downloadStat.version = Integer
                        .valueOf(stateInfo.version);
            } catch (Throwable e) {

            }
            downloadStat.guid = STGlobal.getGuid();
            Reporter reporter = new Reporter();
            // userId is filled only for MOBILEQ and WX identities and keeps its default for any
            // other type. getIdentityType must not return null, because its ordinal is always
            // recorded.
            IdentityType tempIdentityType = LoginProxy.getInstance().getIdentityType();
            if(tempIdentityType == IdentityType.MOBILEQ){
                reporter.userId = String.valueOf(LoginProxy.getInstance().getMobileQUin());
            }else if(tempIdentityType == IdentityType.WX){
                reporter.userId = LoginProxy.getInstance().getWxOpenId();
            }
            reporter.identityType = tempIdentityType.ordinal();
            downloadStat.reporter = reporter;
            downloadStat.tag = Global.getTag();
            downloadStat.chunkList = list;
            downloadStat.uiType = uiType.ordinal();
            // 包含省流信息的设置对应的UI类型和scene一致
            if(DownloadInfo.isWiseType(uiType)){
                downloadStat.scene = downloadStat.sourceScene = WiseDownloadReportUtil.getReportCode(uiType);
            }
            if(downloadType == DownloadType.PLUGIN){
                // 插件下载
                downloadStat.sourceType = 6;
                downloadStat.scene = 2033;
                downloadStat.sourceScene = 2033;
            }
            downloadStat.fileSizeDiff = stateInfo.fileSizeDiff;
            // ConcurrentHashMap rejects null keys, so a null url throws NullPointerException here.
            if (chunks != null) {
                chunks.put(url, downloadStat);
            }
            if (statInfos != null) {
                statInfos.put(url, stateInfo);
            }
        }
    }

    @Override
    public byte getType() {
        return 14;
    }

    @Override
    public synchronized void onSegmentConnected(int accessType, String url, long flag,
            String connectIp, String redirectUrl, long timestamp,
            long resourceSize, long remoteSize, NetInfo netInfo) {
        StatAppDownlaodWithChunk downloadStat = (StatAppDownlaodWithChunk) chunks
                .get(url);
        if (downloadStat != null && chunkInfos != null) {
            AppChunkDownlaod chunkDownlaod = null;
            for (Iterator iterator = chunkInfos.iterator(); iterator.hasNext();) {
                STChunkInfo next = (STChunkInfo) iterator.next();
                if ((next.getAppId() == downloadStat.appId)
                        && (next.getSegmentId() == flag)) {
                    chunkDownlaod = next.getChunkDownload();
                    break;
                }
            }
            if (chunkDownlaod == null) {
                chunkDownlaod = new AppChunkDownlaod();
                STChunkInfo stChunkInfo = new STChunkInfo();
                stChunkInfo.setAppId(downloadStat.appId);
                stChunkInfo.setSegmentId(flag);
                stChunkInfo.setChunkDownload(chunkDownlaod);
                chunkInfos.add(stChunkInfo);
            }
            chunkDownlaod.requestUrl = connectIp;
            // Without a redirect, finalUrl falls back to the connect address so host lookup and
            // speed grouping still have a URL.
            chunkDownlaod.finalUrl = redirectUrl == null ? connectIp : redirectUrl;
            chunkDownlaod.netType = netInfo.apn.getValue();
            chunkDownlaod.networkOperator = netInfo.networkOperator;
            chunkDownlaod.networkType = netInfo.networkType;
            chunkDownlaod.isWap = (byte) (netInfo.isWap ? 1 : 0);
            chunkDownlaod.resourceSize = resourceSize;
            chunkDownlaod.remoteSize = remoteSize;
            // Server time, not the timestamp argument; updateChunkFinish subtracts this to get
            // costTime.
            chunkDownlaod.startTime = STUtils.getServerTime();
        }
    }

    /**
     * Shared by the three segment-end callbacks, which pass status 0 (succeeded), 1 (failed) or 2
     * (cancelled). Only an existing record is updated; a segment that never connected is not
     * recorded. costTime is now minus startTime: start 1000 and finish 4500 give 3500.
     */
    private synchronized void updateChunkFinish(String url, long flag,
            int errorCode, byte status, long timestamp, String connectUrl,
            Throwable throwable) {
        StatAppDownlaodWithChunk downloadStat = (StatAppDownlaodWithChunk) chunks
                .get(url);
        if (downloadStat != null && chunkInfos != null) {
            for (Iterator iterator = chunkInfos.iterator(); iterator.hasNext();) {
                STChunkInfo next = (STChunkInfo) iterator.next();
                if ((next.getAppId() == downloadStat.appId)
                        && (next.getSegmentId() == flag)) {
                    next.getChunkDownload().costTime = STUtils.getServerTime()
                            - next.getChunkDownload().startTime;
                    next.getChunkDownload().status = status;
                    next.getChunkDownload().errorCode = errorCode;
                    if (throwable != null) {
                        next.getChunkDownload().exceptionName = throwable.getClass()
                                .getSimpleName();
                        // The detail is the throwable's toString() encoded in the platform default
                        // charset.
                        next.getChunkDownload().exceptionDetail = throwable.toString().getBytes();
                    }
                    // The host is that of the segment's final URL, which connect and redirect
                    // record. The host lookup blocks the calling thread.
                    if (!TextUtils.isEmpty(next.getChunkDownload().finalUrl)){
                        String host = Uri.parse(next.getChunkDownload().finalUrl).getHost();
                        String ip = resolveHost(host);
                        next.getChunkDownload().serverIp = ip;
                    }
                    // The timestamp argument is what is stored as the segment's downloaded length.
                    // mergeSpeeds sums it and B22 writes it.
                    next.setDownloadedLength(timestamp);
                    break;
                }
            }
        }
    }

    /**
     * Returns the textual IP of the first address found. If lookup fails, the stack trace is
     * printed and the host name is returned unchanged. Per InetAddress, a null host resolves to
     * the loopback address.
     */
    private String resolveHost(String host) {
        try {
            InetAddress address = InetAddress.getByName(host);
            host = address.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * Uses iterator.remove() so entries can be deleted during the scan without a
     * ConcurrentModificationException. Synchronized like the other users of chunkInfos.
     */
    private synchronized void removeChunkInfos(long appId) {
        for (Iterator iterator = chunkInfos.iterator(); iterator.hasNext();) {
            if (((STChunkInfo) iterator.next()).getAppId() == appId) {
                iterator.remove();
            }
        }
    }

    /**
     * Groups segments by network type, operator, network kind and final URL. A match adds length
     * and costTime to the existing entry; otherwise a new entry is appended. For example, two
     * matching segments of length 100 and 300 with costs 10 and 30 become one entry with length
     * 400 and cost 40. The entry's speed field keeps the value calculateSpeed gave for the first
     * segment. A null list becomes an empty one, and a null record leaves the list unchanged.
     */
    private ArrayList mergeSpeeds(ArrayList speeds, STChunkInfo stChunkInfo) {
        if (speeds == null) {
            speeds = new ArrayList();
        }
        Speed speed = null;
        if (stChunkInfo == null || stChunkInfo.getChunkDownload() == null) {
            return speeds;
        }
        for (Iterator iterator = speeds.iterator(); iterator.hasNext();) {
            Speed next = (Speed) iterator.next();
            if (isSameSpeed(next, stChunkInfo)) {
                speed = next;
                break;
            }
        }
        if (speed != null) {
            speed.netType = stChunkInfo.getChunkDownload().netType;
            speed.length += stChunkInfo.getDownloadedLength();
            speed.costTime += stChunkInfo.getChunkDownload().costTime;
        } else {
            speed = new Speed();
            speed.netType = stChunkInfo.getChunkDownload().netType;
            speed.length = stChunkInfo.getDownloadedLength();
            speed.costTime = stChunkInfo.getChunkDownload().costTime;
            speed.networkOperator = stChunkInfo.getChunkDownload().networkOperator;
            speed.networkType = stChunkInfo.getChunkDownload().networkType;
            speed.speed = stChunkInfo.getChunkDownload().calculateSpeed();
            speed.url = stChunkInfo.getChunkDownload().finalUrl;
            speeds.add(speed);
        }
        return speeds;
    }

    private boolean isSameSpeed(Speed speed, STChunkInfo stChunkInfo) {
        if (speed == null || stChunkInfo == null
                || stChunkInfo.getChunkDownload() == null) {
            return false;
        }
        // The Speed's own operator and URL are the receivers of equals, so they must be non-null.
        // A null value on the chunk side simply does not match.
        return speed.netType == stChunkInfo.getChunkDownload().netType
                && speed.networkOperator.equals(stChunkInfo.getChunkDownload().networkOperator)
                && speed.networkType == stChunkInfo.getChunkDownload().networkType
                && speed.url.equals(stChunkInfo.getChunkDownload().finalUrl);
    }

    @Override
    public void onTaskCreated(int accessType, String url, String fileSave) {

    }

    /**
     * Sets the task start used for costTime at task end. The call needs no lock because chunks is
     * a concurrent map and only one field is written.
     */
    @Override
    public void onTaskStarted(int accessType, String url) {
        if (chunks != null) {
            StatAppDownlaodWithChunk downloadStat = (StatAppDownlaodWithChunk) chunks
                    .get(url);
            if (downloadStat != null) {
                downloadStat.startTime = STUtils.getServerTime();
            }
        }
    }

    @Override
    public synchronized void onSegmentRedirect(int accessType, String url, long length, String fileSave, String downloadUrl) {
        StatAppDownlaodWithChunk downloadStat = (StatAppDownlaodWithChunk) chunks
                .get(url);
        if (downloadStat != null && chunkInfos != null) {
            AppChunkDownlaod chunkDownlaod = null;
            for (Iterator iterator = chunkInfos.iterator(); iterator.hasNext();) {
                STChunkInfo next = (STChunkInfo) iterator.next();
                if ((next.getAppId() == downloadStat.appId)
                        && (next.getSegmentId() == length)) {
                    chunkDownlaod = next.getChunkDownload();
                    break;
                }
            }
            if (chunkDownlaod != null) {
                ArrayList strings = chunkDownlaod.redirectUrls;
                if (strings == null) {
                    strings = new ArrayList();
                }
                strings.add(downloadUrl);
                chunkDownlaod.redirectUrls = strings;
                chunkDownlaod.finalUrl = downloadUrl;
            }
        }
    }

    @Override
    public synchronized void onSegmentSizeReceived(int accessType, String url, long flag,
            String fileSave, long length) {
        StatAppDownlaodWithChunk downloadStat = (StatAppDownlaodWithChunk) chunks
                .get(url);
        if (downloadStat != null && chunkInfos != null) {
            AppChunkDownlaod chunkDownlaod = null;
            for (Iterator iterator = chunkInfos.iterator(); iterator.hasNext();) {
                STChunkInfo next = (STChunkInfo) iterator.next();
                if ((next.getAppId() == downloadStat.appId)
                        && (next.getSegmentId() == flag)) {
                    chunkDownlaod = next.getChunkDownload();
                    break;
                }
            }
            if (chunkDownlaod != null) {
                chunkDownlaod.remoteSize = length;
            }
        }
    }

    @Override
    public void onSegmentSucceed(int accessType, String url, long flag, String fileSave,
            long timestamp) {
        // Success is recorded with error code 0 and status 0.
        updateChunkFinish(url, flag, 0, (byte) 0, timestamp, fileSave, null);
    }

    @Override
    public void onSegmentFailed(int accessType, String url, long flag,
            String fileSave, long timestamp, int errorCode, Throwable throwable) {
        // A failure keeps the given error code and throwable, with status 1.
        updateChunkFinish(url, flag, errorCode, (byte) 1, timestamp,
                fileSave, throwable);
    }

    @Override
    public void onSegmentCanceled(int accessType, String url, long flag, String fileSave,
            long timestamp) {
        // A cancel is recorded with error code 0 and status 2.
        updateChunkFinish(url, flag, 0, (byte) 2, timestamp, fileSave, null);
    }

    @Override
    public void onTaskSizeDetermined(int accessType, String url, long timestamp) {

    }

    @Override
    public void onTaskProgressChanged(int accessType, String url, long errorCode,
            long length, double offset) {
        StatAppDownlaodWithChunk downloadStat = (StatAppDownlaodWithChunk) chunks
                .get(url);
        if (downloadStat != null) {
            downloadStat.receivedLength = errorCode;
        }
    }

    @Override
    public void onTaskCompleted(int accessType, String url, String fileSave) {
        Log.e("litecy", "onTaskCompleted " + accessType);
        StatAppDownlaodWithChunk downloadStat = (StatAppDownlaodWithChunk) chunks
                .get(url);
        if (downloadStat != null) {
            downloadStat.costTime = STUtils.getServerTime()
                    - downloadStat.startTime;
            downloadStat.result = 0;
            ArrayList downloadList = new ArrayList();
            ArrayList speedList = new ArrayList();
            if (chunkInfos != null) {
                synchronized (this) {
                    for (Iterator iterator = chunkInfos.iterator(); iterator
                            .hasNext();) {
                        STChunkInfo chunkInfo = (STChunkInfo) iterator.next();
                        if (chunkInfo.getAppId() == downloadStat.appId) {
                            downloadList.add(chunkInfo.getChunkDownload());
                            speedList = mergeSpeeds(speedList, chunkInfo);
                        }
                    }
                }
            }
            downloadStat.setSpeedList(speedList);
            downloadStat.setChunkList(downloadList);

            reportDownloadResult(downloadStat, url, fileSave);
            removeChunkInfos(downloadStat.appId);
        }
    }

    @Override
    public void onTaskFailed(int accessType, String url, int downloadErrorCode,
            byte[] errorMsg, String fileSave) {
        Log.e("litecy", "onTaskFailed");
        StatAppDownlaodWithChunk downloadStat = (StatAppDownlaodWithChunk) chunks
                .get(url);
        if (downloadStat != null) {
            downloadStat.costTime = STUtils.getServerTime()
                    - downloadStat.startTime;
            downloadStat.result = 1;
            ArrayList downloadList = new ArrayList();
            ArrayList speedList = new ArrayList();
            if (chunkInfos != null) {
                synchronized (this) {
                    for (Iterator iterator = chunkInfos.iterator(); iterator
                            .hasNext();) {
                        STChunkInfo chunkInfo = (STChunkInfo) iterator.next();
                        if (chunkInfo.getAppId() == downloadStat.appId) {
                            downloadList.add(chunkInfo.getChunkDownload());
                            speedList = mergeSpeeds(speedList, chunkInfo);
                        }
                    }
                }
            }
            downloadStat.setSpeedList(speedList);
            downloadStat.setChunkList(downloadList);
            downloadStat.errorCode = downloadErrorCode;
            downloadStat.errorMsg = errorMsg;

            reportDownloadResult(downloadStat, url, fileSave);
            removeChunkInfos(downloadStat.appId);
        }
    }

    /** Only segment results and the task's end are reported; these events carry nothing to add. */
    @Override
    public void onTaskDetailReceived(int accessType, String url, long totalSize, String downloadUrl, String contentType) {
    }

    @Override
    public void onTaskPaused(int accessType, String url) {
    }

    @Override
    public void onTaskSucceed(int accessType, String url, String fileSave) {
    }

    @Override
    public void onTaskReport(int accessType, String url, long flag, String downloadUrl, String fileSave,
            long startTime, long costTime, long length, NetInfo netInfo) {
    }

    @Override
    public void onSegmentStarted(int accessType, String url, long flag, String downloadUrl, long timestamp) {
    }

    @Override
    public void onSegmentFinished(int accessType, String url, long flag, String fileSave, long timestamp) {
    }

    @Override
    public void onTaskCancel(int accessType, String url) {
        Log.e("litecy", "onTaskCancel");
        StatAppDownlaodWithChunk downloadStat = (StatAppDownlaodWithChunk) chunks
                .get(url);
        if (downloadStat != null) {
            downloadStat.costTime = STUtils.getServerTime()
                    - downloadStat.startTime;
            downloadStat.result = 2;
            ArrayList downloadList = new ArrayList();
            ArrayList speedList = new ArrayList();
            if (chunkInfos != null) {
                synchronized (this) {
                    for (Iterator iterator = chunkInfos.iterator(); iterator.hasNext();) {
                        STChunkInfo chunkInfo = (STChunkInfo) iterator
                                .next();
                        if (chunkInfo.getAppId() == downloadStat.appId) {
                            downloadList.add(chunkInfo.getChunkDownload());
                            speedList = mergeSpeeds(speedList, chunkInfo);
                        }
                    }
                }
            }
            downloadStat.setSpeedList(speedList);
            downloadStat.setChunkList(downloadList);

            reportDownloadResult(downloadStat, url, "");
            removeChunkInfos(downloadStat.appId);
        }
    }

    @Override
    public void flush() {

    }

    /**
     * Maps result to the status string: 0 becomes "1", 2 becomes "3", and anything else becomes
     * "0" (a failure with result 1 gives "0"). Params are built first, which consumes the
     * statInfos entry for url. StatisticManager is called only if a task is found under the appId
     * as a string; the second argument is "2" for updates and "0" otherwise, and the error code
     * comes from the DownloadInfo. UserAction is called either way.
     */
    private void reportDownloadResult(StatAppDownlaodWithChunk downloadStat,
            String url, String fileSave) {
        Map<String, String> params = buildReportParams(downloadStat, url,
                fileSave);
        boolean success = downloadStat.result == 0 ? true : false;
        boolean cancel = downloadStat.result == 2 ? true : false;
        String status = "0";
        if (cancel) {
            status = "3";
        } else {
            status = success ? "1" : "0";
        }
        DownloadInfo info = DownloadProxy.getInstance().findTask(downloadStat.getAppId() + "");
        if (info != null) {
            // a cancelled task carries no error message
            String errorText = !success && downloadStat.errorMsg != null ? new String(downloadStat.errorMsg) : null;
            if (info.isUpdate == 1) {
                StatisticManager.reportDownload(info, status, "2",
                        success ? null : String.valueOf(info.errorCode), errorText);
            } else {
                StatisticManager.reportDownload(info, status, "0",
                        success ? null : String.valueOf(info.errorCode), errorText);
            }
        }
        UserAction.onUserAction(StatAppDownlaodWithChunk.class.getSimpleName(), success, 0, 0,
				params, true);
    }

    /**
     * Synchronized because it iterates chunkInfos. Every value is a string. Without a StatInfo for
     * url, outerId stays empty and B1 and B2 are absent; for example, apkId 7 and outerSeq 3 give
     * B1 "7_3".
     */
    private synchronized Map<String, String> buildReportParams(
            StatAppDownlaodWithChunk downloadStat, String url, String fileSave) {
        if (downloadStat == null) {
            return null;
        }
        Map<String, String> datas = new HashMap<String, String>();

        String outerId = String.valueOf("");
        long searchId = 0;
        if (!TextUtils.isEmpty(url)) {
            StatInfo stateInfo = (StatInfo) statInfos.get(url);
            if (stateInfo != null) {
                outerId = String.valueOf(downloadStat.apkId + "_"
                        + stateInfo.outerSeq);
                datas.put("B1", outerId);
                datas.put("B2", String.valueOf(downloadStat.apkId + "_"
                        + stateInfo.innerSeq));
                searchId = stateInfo.extraId;
            }
            statInfos.remove(url);
        }
        datas.put("B3", String.valueOf(downloadStat.appId));
        datas.put("B4", String.valueOf(downloadStat.apkId));
        // The one-argument URLEncoder.encode uses the platform default encoding.
        datas.put("B5", URLEncoder.encode(Global.getQua()));
        datas.put("B6", Global.getValidPid());
        // B7 to B9 (total data space, free external space and the save path when non-empty) are
        // written only when errorCode is 1.
        if (downloadStat.errorCode == 1) {
            datas.put("B7", String.valueOf(DeviceUtils
                    .getDataTotalSpace()));
            datas.put("B8", String.valueOf(DeviceUtils
                    .getExternalAvailableSpace()));
            if (!TextUtils.isEmpty(fileSave)) {
                datas.put("B9", fileSave);
            }
        }
        datas.put("B10", String.valueOf(downloadStat.receivedLength));
        // B11 is the sum of costTime over the merged speed entries.
        long downloadSize = 0;
        if (downloadStat.speedList != null) {
            for (Iterator iterator = downloadStat.speedList.iterator(); iterator
                    .hasNext();) {
                Speed speed = (Speed) iterator.next();
                downloadSize += speed.costTime;
            }
        }
        datas.put("B11", String.valueOf(downloadSize));
        datas.put("B12", String.valueOf(downloadStat.startTime));
        datas.put("B13", String.valueOf(STUtils.getServerTime()));
        datas.put("B14", String.valueOf(downloadStat.appType));
        datas.put("B15", String.valueOf(searchId));
        datas.put("B16", String.valueOf(downloadStat.errorMsg));
        datas.put("B17", String.valueOf(downloadStat.errorCode));
        datas.put("B18", String.valueOf(downloadStat.result));
        // B22 holds one entry per segment of this appId, each with 14 comma-separated fields and
        // ending with ';'. The fields are outerId_segmentId, the encoded request URL, the
        // "+"-joined redirects, the final URL, server IP, net type, remote size, downloaded
        // length, cost, start, end (start plus cost), the current network type name, error code
        // and status. With outerId "7_3", segment 0 starts "7_3_0,".
        StringBuffer sb = new StringBuffer();
        if (chunkInfos != null) {
            for (int i = 0; i < chunkInfos.size(); i++) {
                STChunkInfo chunkInfo = (STChunkInfo) chunkInfos.get(i);
                if (chunkInfo == null
                        || chunkInfo.getAppId() != downloadStat.appId) {
                    continue;
                }
                sb.append(outerId + "_" + chunkInfo.getSegmentId() + ",");
                AppChunkDownlaod chunkDownlaod = chunkInfo.getChunkDownload();
                if (chunkDownlaod != null) {
                    sb.append(URLEncoder.encode(chunkDownlaod.requestUrl) + ",");
                    sb.append(URLEncoder.encode(TextUtil.joinUrlEncoded("+", chunkDownlaod.redirectUrls)) + ",");
                    sb.append(URLEncoder.encode(chunkDownlaod.finalUrl) + ",");
                    sb.append(chunkDownlaod.serverIp + ",");
                    sb.append(chunkDownlaod.netType + ",");
                    sb.append(chunkDownlaod.remoteSize + ",");
                    sb.append(chunkInfo.getDownloadedLength() + ",");
                    sb.append(chunkDownlaod.costTime + ",");
                    sb.append(chunkDownlaod.startTime + ",");
                    sb.append((chunkDownlaod.startTime + chunkDownlaod.costTime) + ",");
                    // The network type name is read now, at report time, not when the segment ran.
                    sb.append(NetworkUtil.getNetworkTypeName() + ",");
                    sb.append(chunkDownlaod.errorCode + ",");
                    sb.append(chunkDownlaod.status + ";");

                    // B19 and B20 are written only if the last element of the whole shared list
                    // belongs to this appId; otherwise both keys are absent. B20 repeats the
                    // blocking host lookup.
                    if (i == (chunkInfos.size() - 1)) {
                        datas.put("B19", String.valueOf(chunkDownlaod.netType));
                        datas.put("B20",
                                resolveHost(Uri.parse(chunkDownlaod.finalUrl).getHost()));
                    }
                }
            }
        }
        datas.put("B21", String.valueOf(downloadStat.uiType));
        datas.put("B22", sb.toString());
        return datas;
    }

}

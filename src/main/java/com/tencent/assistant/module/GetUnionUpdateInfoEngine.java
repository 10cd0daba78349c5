/*
 * Polls the server for union update information and fans the answer out to interested parties.
 * requestUpdateInfo sends the stored data version for each type in updateTypes, and sends at most
 * once per five seconds. onRequestSucceeded saves the versions the server returns into Settings,
 * so the next request reports them, and then tells the weakly held OnGetUnionUpdateListener set
 * that data changed. The notify entries of the same response go through dispatchNotifyInfos: type
 * 1 goes to its handler in notifyListeners, and type 2 entries are batched as QuickEntranceNotify
 * objects for the listener set.
 */
package com.tencent.assistant.module;

import com.qq.AppService.AstApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.model.QuickEntranceNotify;
import com.tencent.assistant.protocol.jce.DataUpdateInfo;
import com.tencent.assistant.protocol.jce.GetUnionUpdateInfoRequest;
import com.tencent.assistant.protocol.jce.GetUnionUpdateInfoResponse;
import com.tencent.assistant.protocol.jce.NotifyInfo;
import com.tencent.assistant.utils.XLog;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.UnionUpdateEventListener;

public class GetUnionUpdateInfoEngine extends BaseModuleEngine {

    // 请求更新信息时上报的数据类型
    static final byte[] updateTypes = {1, 3, 4, 5, 6, 13};
    /**
     * Maps a notify type, as a boxed Byte, to its OnGetUnionUpdateNotifyListener. The key must be
     * put as a byte so that its boxed Byte equals the one dispatchNotifyInfos looks up; an int key
     * would box to Integer and never match.
     */
    final HashMap notifyListeners = new HashMap();
    ///////////////////////////////////////////////////////////////////////////////////////// 单例
    private static GetUnionUpdateInfoEngine instance;
    /**
     * Time of the last sent request in milliseconds. Because it starts at 0, the first
     * requestUpdateInfo call passes the five-second throttle.
     */
    private long lastRequestTime = 0;
    private UIEventListener uiEventListener = new UnionUpdateEventListener(this);

    /**
     * Synchronized so that concurrent first calls build one instance, and its constructor
     * registers the UI listener only once.
     */
    public static synchronized GetUnionUpdateInfoEngine getInstance() {
        if (instance == null)
            instance = new GetUnionUpdateInfoEngine();
        return instance;
    }

    private GetUnionUpdateInfoEngine() {

        //初始化listeners
        notifyListeners.put((byte) 1, GetFeedbackListEngine.getInstance());

        //注册UI事件监听
        AstApp.getInstanceBlocking().getEventController().addUIListener(1034, uiEventListener);
    }


    ///////////////////////////////////////////////////////////////////////////////////////// 监听器
    // 建立observer pattern
    protected ReferenceQueue referenceQueue = new ReferenceQueue();
    /**
     * Holds WeakReferences to listeners so that a registered listener can still be garbage
     * collected. Each reference is enqueued on referenceQueue once it is cleared, and addListener
     * uses that queue to purge it.
     */
    protected ConcurrentLinkedQueue listeners = new java.util.concurrent.ConcurrentLinkedQueue();

    public void addListener(GetUnionUpdateInfoEngine.OnGetUnionUpdateListener listener) {
        if (listener == null)
            return;

        // 清理无用的连接
        Reference ref;
        // Drops references the collector has already cleared, so the queue doesn't keep dead
        // entries across registrations.
        while ((ref = referenceQueue.poll()) != null) {
            listeners.remove(ref);
        }

        // 检查是否已经存在
        Iterator it = listeners.iterator();
        // The duplicate check compares the referent by identity, so adding the same listener twice
        // leaves one entry and it is notified once.
        while (it.hasNext()) {
            ref = (Reference) it.next();
            if (ref.get() == listener)
                return;
        }

        // 添加新的监听器连接
        ref = new WeakReference(listener, referenceQueue);
        listeners.add(ref);
    }

    @Override
    protected void onRequestSucceeded(int seqId, JceStruct request,
                                      JceStruct response) {
        GetUnionUpdateInfoResponse updateResponse = (GetUnionUpdateInfoResponse) response;

        // 保存dataVersion
        List<DataUpdateInfo> listDataUpdateInfo = updateResponse.getDataUpdateInfoList();
        // Listeners get onUpdated only when at least one version came back. An empty or missing
        // list skips both the save and the notice, but notify entries are still dispatched below.
        if (listDataUpdateInfo != null && listDataUpdateInfo.size() > 0) {
            for (DataUpdateInfo info : listDataUpdateInfo) {
                // Each type's new version replaces the stored one and is what requestUpdateInfo
                // sends next time.
                Settings.getInstance().setUnionData(info.type, info.dataVersion);
            }

            //通知拉取到更新信息
            this.notifyListenersUpdated();
        }

        List<NotifyInfo> listNotifyInfo = updateResponse.getNotifyInfoList();

        //分发通知消息
        dispatchNotifyInfos(listNotifyInfo);
    }

    @Override
    protected void onRequestFailed(int seqId, int errorCode, JceStruct request,
                                    JceStruct response) {

    }

    /**
     * 分发接收到的通知消息
     */
    private void dispatchNotifyInfos(List<NotifyInfo> listNotifyInfo) {
        if (listNotifyInfo == null || listNotifyInfo.size() == 0)
            return;

        GetUnionUpdateInfoEngine.OnGetUnionUpdateNotifyListener listener = null;
        ArrayList listData = new ArrayList();
        for (NotifyInfo info : listNotifyInfo) {
            if (info == null) {
                continue;
            }

            byte key = info.type;

            // 类型1：交给对应的通知监听器处理
            if (key == 1) {
                // Type 1 goes only to the handler registered under that type, and with none
                // registered the entry is dropped. The cast requires the registered object to
                // implement OnGetUnionUpdateNotifyListener.
                listener = (GetUnionUpdateInfoEngine.OnGetUnionUpdateNotifyListener) notifyListeners.get(key);
                if (listener != null) {
                    listener.onNotify(info.content);
                }
                continue;
            }

            // 类型2：快捷入口通知
            if (key == 2) {
                // Each type 2 entry becomes one QuickEntranceNotify; entries of any type other
                // than 1 or 2 are ignored.
                QuickEntranceNotify notify = new QuickEntranceNotify();
                notify.key = info.entranceKey;
                notify.value = info.entranceValue;
                notify.extra = info.entranceExtra;
                listData.add(notify);
            }
        }

        // All quick-entrance entries from one response reach each listener as a single list, and
        // only when there is at least one.
        if (listData.size() > 0) {
            this.notifyListenersList(listData);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////// 回调
    protected void notifyListenersUpdated() {
        // Iterating the concurrent queue tolerates registrations during the loop. Cleared
        // references yield null and are skipped here, not removed.
        Iterator it = listeners.iterator();
        WeakReference reference;
        while (it.hasNext()) {
            reference = (WeakReference) it.next();
            GetUnionUpdateInfoEngine.OnGetUnionUpdateListener listener = (GetUnionUpdateInfoEngine.OnGetUnionUpdateListener) reference.get();
            if (listener != null) {
                listener.onUpdated();
            }
        }
    }

    protected void notifyListenersList(ArrayList listData) {
        Iterator it = listeners.iterator();
        WeakReference reference;
        while (it.hasNext()) {
            reference = (WeakReference) it.next();
            GetUnionUpdateInfoEngine.OnGetUnionUpdateListener listener = (GetUnionUpdateInfoEngine.OnGetUnionUpdateListener) reference.get();
            if (listener != null) {
                listener.onListReceived(listData);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////// 操作
    public int requestUpdateInfo() {

        long intervalTime = System.currentTimeMillis() - lastRequestTime;

        // Throttle: a call within 5000 ms of the last sent request returns -1 without sending, so
        // calls at t=0 and t=3000 send once. The stamp moves only when a request actually goes
        // out.
        if (intervalTime < 1000 * 5) {
            return -1;
        }

        lastRequestTime = System.currentTimeMillis();
        XLog.debug("NotifyPrompt", "****************** NotifyInfo request");
        final GetUnionUpdateInfoRequest request = new GetUnionUpdateInfoRequest();
        request.dataUpdateInfoList = new ArrayList<DataUpdateInfo>();

        for (byte updateType : updateTypes) {
            DataUpdateInfo dataUpdateInfo = new DataUpdateInfo();
            dataUpdateInfo.type = updateType;
            dataUpdateInfo.dataVersion = Settings.getInstance().getUnionData(updateType);
            request.dataUpdateInfoList.add(dataUpdateInfo);
        }

        return this.sendRequest(request);
    }

    /**
     * Callbacks for the singleton's listener set; onListReceived receives the QuickEntranceNotify
     * batch from one response.
     */
    public interface OnGetUnionUpdateListener {
            public void onUpdated();

            public void onListReceived(ArrayList listData);

            /**
             * No-op implementation so a caller can override only the callback it needs.
             */
            public static class Stub
                    implements OnGetUnionUpdateListener {

                    @Override
                    public void onUpdated() {
                    }

                    @Override
                    public void onListReceived(ArrayList listData) {
                    }
                }
    }

    public interface OnGetUnionUpdateNotifyListener {
            public void onNotify(String message);
        }
}

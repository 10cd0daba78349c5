/*
 * Relays download-state changes for app-store tasks to the outside clients that registered over
 * IPC, each under a string key with a list of resolvers. Event-bus callbacks in handleUIEvent look
 * up the affected DownloadInfo, hasStateChanged decides whether the change is worth reporting, and
 * broadcastToResolvers asks every matching resolver for response bytes and queues them. A daemon
 * BroadcastQueue thread delivers the queued messages through RequestHandler and records when each
 * key was last served. A second daemon CheckRunnable thread, woken once addResolver registers a
 * client, periodically tells idle non-plugin clients that the service is free and drops them.
 */
package com.tencent.assistant.sdk;

import android.os.Message;
import android.text.TextUtils;

import com.qq.AppService.AstApp;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.localres.ApkResourceManager;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.net.NetworkUtil;
import com.tencent.assistant.sdk.param.jce.IPCBaseParam;
import com.tencent.assistant.utils.XLog;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.SdkIpcMessage;
import java.util.concurrent.LinkedBlockingQueue;
import com.tencent.assistant.sdk.param.IPCPackageTools;
import com.tencent.assistant.sdk.param.jce.IPCHead;
import com.tencent.assistant.sdk.param.jce.ServiceFreeActionResponse;
import java.util.HashSet;

public class SDKIPCBroadcaster implements UIEventListener {
    /**
     * Created lazily by getInstance; the constructor starts the worker threads and registers for
     * events, so a second instance would duplicate both.
     */
    private static SDKIPCBroadcaster instance = null;
    private static AstApp astApp;
    /**
     * Client key to an ArrayList of SdkBaseDataResolver; shared with CheckRunnable, and changed
     * only while holding stateLock.
     */
    static ConcurrentHashMap resolverMap = new ConcurrentHashMap();
    private SDKIPCBroadcaster.BroadcastQueue broadcastQueue;
    private SDKIPCBroadcaster.CheckRunnable checkRunnable;
    /**
     * Last reported TempStateInfo per DownloadInfo.appName, used to suppress repeated or too
     * frequent broadcasts.
     */
    private ConcurrentHashMap tempStates;
    /**
     * Client key to the time in milliseconds it was last registered or sent a message;
     * CheckRunnable compares this against a 30 second idle limit.
     */
    ConcurrentHashMap lastActiveTimes;
    /**
     * Serialises state-change checks, resolver list changes and broadcasting so a resolver list is
     * not altered while being walked.
     */
    private Object stateLock = null;

    /**
     * Returns the one shared broadcaster, creating it on first use under the class lock so
     * concurrent first calls cannot build two.
     */
    public static synchronized SDKIPCBroadcaster getInstance() {
        SDKIPCBroadcaster broadcaster;
        synchronized (SDKIPCBroadcaster.class) {
            if (instance == null) {
                instance = new SDKIPCBroadcaster();
            }
            broadcaster = instance;
        }
        return broadcaster;
    }

    /**
     * The maps and lock are created before init, because init starts threads and subscribes to
     * events that use them.
     */
    public SDKIPCBroadcaster() {
        this.tempStates = new ConcurrentHashMap();
        this.lastActiveTimes = new ConcurrentHashMap();
        this.stateLock = new Object();
        init();
    }

    /**
     * Starts both daemon worker threads, then subscribes this object to nine event ids on the
     * application's event controller; getInstanceBlocking is used so the controller exists before
     * listeners are added.
     */
    public void init() {
        this.broadcastQueue = new SDKIPCBroadcaster.BroadcastQueue(this);
        Thread thread = new Thread(this.broadcastQueue);
        thread.setDaemon(true);
        thread.start();
        this.checkRunnable = new SDKIPCBroadcaster.CheckRunnable(this);
        Thread thread2 = new Thread(this.checkRunnable);
        thread2.setDaemon(true);
        thread2.start();
        astApp = AstApp.getInstanceBlocking();
        astApp.getEventController().addUIListener(1003, this);
        astApp.getEventController().addUIListener(1005, this);
        astApp.getEventController().addUIListener(1007, this);
        astApp.getEventController().addUIListener(1006, this);
        astApp.getEventController().addUIListener(1008, this);
        astApp.getEventController().addUIListener(1009, this);
        astApp.getEventController().addUIListener(1026, this);
        astApp.getEventController().addUIListener(1027, this);
        astApp.getEventController().addUIListener(1013, this);
    }

    @Override
    public void handleUIEvent(Message message) {
        // The install events carry the install's TaskBean, which names its download by ticket.
        Object ticket = message.obj instanceof InstallUninstallHelper.TaskBean ? ((InstallUninstallHelper.TaskBean) message.obj).downloadTicket : message.obj;
        // Only a non-empty String ticket is looked up; any other payload leaves task null, which
        // the 1009 case relies on since it reads message.obj directly.
        DownloadInfo task = (!(ticket instanceof String) || TextUtils.isEmpty((String) ticket)) ? null : DownloadProxy.getInstance().findTask((String) ticket);
        // Events are handled only when no task is found or the task reports itself as not
        // displayable; otherwise the whole event is ignored.
        if (task == null || !task.isDisplayable()) {
            switch (message.what) {
                // For these ids a non-zero error code is cleared before broadcasting; with no task
                // or a zero code, control falls through to the 1005 break, so 1003, 1005, 1006 and
                // 1008 all reach the shared broadcast check after the switch.
                case 1003:
                case 1008:
                    if (task != null && task.errorCode != 0) {
                        task.errorCode = 0;
                        break;
                    }
                case 1005:
                    break;
                case 1006:
                    break;
                // With no active network, a task showing no error is reported with error code -15;
                // every path in this case returns, so the shared check below is not reached.
                case 1007:
                    if (task != null) {
                        if (!NetworkUtil.isNetworkActive() && task != null && task.errorCode == 0) {
                            task.errorCode = -15;
                        }
                        if (isBroadcastNeeded(task)) {
                            broadcastToResolvers(task);
                            return;
                        }
                        return;
                    }
                    return;
                // Reports a deleted download only when no matching local APK remains; the state is
                // set on a clone so the event's own DownloadInfo keeps its state, and the cached
                // temp state is dropped afterwards.
                case 1009:
                    if (message.obj instanceof DownloadInfo) {
                        DownloadInfo downloadInfo = (DownloadInfo) message.obj;
                        DownloadInfo copy = downloadInfo.cloneInfo();
                        if (ApkResourceManager.getInstance().getLocalApkInfo(copy.packageName, copy.versionCode, copy.versionSuffix) == null) {
                            copy.downloadState = SimpleDownloadInfo.DownloadState.DELETED;
                            if (isBroadcastNeeded(copy)) {
                                this.tempStates.remove(downloadInfo.appName);
                                broadcastToResolvers(copy);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                // Reports installation start on a clone marked INSTALLING, leaving the stored
                // task's state untouched.
                case 1026:
                    if (task == null) {
                        return;
                    }
                    DownloadInfo copy = task.cloneInfo();
                    copy.downloadState = SimpleDownloadInfo.DownloadState.INSTALLING;
                    if (isBroadcastNeeded(copy)) {
                        broadcastToResolvers(copy);
                        return;
                    }
                    return;
                default:
                    return;
            }
            // Reached only from the cases that break out of the switch.
            if (isBroadcastNeeded(task)) {
                broadcastToResolvers(task);
            }
        }
    }

    /**
     * A broadcast needs a task with a non-empty hostPackageName (set in addResolver) and a
     * reported state change; the order matters, since hasStateChanged records the new state as a
     * side effect.
     */
    private boolean isBroadcastNeeded(DownloadInfo downloadInfo) {
        return downloadInfo != null && !TextUtils.isEmpty(downloadInfo.hostPackageName) && hasStateChanged(downloadInfo);
    }

    // Progress while downloading is reported at most once per second; other states only when they change.
    private boolean hasStateChanged(DownloadInfo downloadInfo) {
        boolean changed;
        synchronized (this.stateLock) {
            if (this.tempStates.containsKey(downloadInfo.appName)) {
                SDKIPCBroadcaster.TempStateInfo tempStateInfo = (SDKIPCBroadcaster.TempStateInfo) this.tempStates.get(downloadInfo.appName);
                SimpleDownloadInfo.DownloadState downloadState = tempStateInfo.state;
                long lastTime = tempStateInfo.timestamp;
                // Example: DOWNLOADING was recorded at t=10000; a DOWNLOADING update at t=10800
                // gives 800 ms, not over 1000, so it is suppressed and the record kept; one at
                // t=11100 is reported and recorded with forced set to true.
                if (downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                    if (downloadInfo.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING) {
                        if (System.currentTimeMillis() - lastTime > 1000) {
                            this.tempStates.put(downloadInfo.appName, new SDKIPCBroadcaster.TempStateInfo(this, downloadInfo.downloadState, System.currentTimeMillis(), true));
                            changed = true;
                        } else {
                            changed = false;
                        }
                    } else {
                        // Leaving DOWNLOADING for any other state is always reported.
                        this.tempStates.put(downloadInfo.appName, new SDKIPCBroadcaster.TempStateInfo(this, downloadInfo.downloadState, System.currentTimeMillis(), false));
                        changed = true;
                    }
                } else {
                    // From any non-downloading state the record is refreshed, but only a different
                    // state counts as a change.
                    this.tempStates.put(downloadInfo.appName, new SDKIPCBroadcaster.TempStateInfo(this, downloadInfo.downloadState, System.currentTimeMillis(), false));
                    changed = downloadState == downloadInfo.downloadState ? false : true;
                }
            } else {
                this.tempStates.put(downloadInfo.appName, new SDKIPCBroadcaster.TempStateInfo(this, downloadInfo.downloadState, System.currentTimeMillis(), false));
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Walks every client key and, for each resolver whose matchesTask accepts the task, updates
     * its bundle using the forced flag from the cached temp state (false when none) and queues the
     * resolver's response bytes for that key.
     */
    public void broadcastToResolvers(DownloadInfo downloadInfo) {
        if (downloadInfo != null) {
            synchronized (this.stateLock) {
                for (Iterator keys = ((AbstractMap) resolverMap).keySet().iterator(); keys.hasNext(); ) {
                    String key = (String) keys.next();
                    ArrayList resolvers = (ArrayList) resolverMap.get(key);
                    // Resolvers are walked from a copy of the list, so the live list is not
                    // iterated directly.
                    ArrayList snapshot = new ArrayList();
                    snapshot.addAll(resolvers);
                    Iterator it = snapshot.iterator();
                    while (it.hasNext()) {
                        SdkBaseDataResolver resolver = (SdkBaseDataResolver) it.next();
                        if (resolver != null && resolver.matchesTask(downloadInfo)) {
                            SDKIPCBroadcaster.TempStateInfo tempStateInfo = (SDKIPCBroadcaster.TempStateInfo) this.tempStates.get(downloadInfo.appName);
                            if (tempStateInfo != null) {
                                resolver.updateDownloadBundle(downloadInfo.packageName, downloadInfo, tempStateInfo.forced);
                            } else {
                                resolver.updateDownloadBundle(downloadInfo.packageName, downloadInfo, false);
                            }
                            // Queued rather than sent here, so the caller and stateLock are not
                            // held while the IPC delivery runs on the BroadcastQueue thread.
                            this.broadcastQueue.enqueue(new SdkIpcMessage(this, key, resolver.buildResponseBytesFor(downloadInfo.packageName)));
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys with this prefix are never released by CheckRunnable's idle check.
     */
    boolean isPluginKey(String key) {
        return !TextUtils.isEmpty(key) && key.startsWith("__plugin_ipc_");
    }

    /**
     * Registers a resolver under a client key; when its base parameters name an existing APK task,
     * that task is stamped with the host's app id, package and version so later broadcasts pass
     * isBroadcastNeeded.
     */
    public void addResolver(String key, SdkBaseDataResolver resolver) {
        if (resolver.baseParam != null) {
            // taskVersion must parse as an integer, since Integer.valueOf is applied to it
            // directly.
            DownloadInfo task = DownloadProxy.getInstance().findApkTask(resolver.baseParam.taskPackageName, Integer.valueOf(resolver.baseParam.taskVersion).intValue(), 0);
            if (task != null) {
                task.hostAppId = resolver.baseParam.sngAppId;
                task.hostPackageName = resolver.getHeadKey();
                task.hostVersionCode = resolver.getHeadToken();
            }
        }
        // Any registration wakes the idle checker and counts as activity for this key.
        this.checkRunnable.setRunning(true);
        this.lastActiveTimes.put(key, Long.valueOf(System.currentTimeMillis()));
        synchronized (this.stateLock) {
            ArrayList resolvers = (ArrayList) resolverMap.get(key);
            if (resolvers == null) {
                resolvers = new ArrayList();
                resolverMap.put(key, resolvers);
            }
            // The first resolver for a key is always added; later ones are filtered: type 0 is
            // rejected when an existing resolver has the same non-empty taskVersion,
            // taskPackageName and channelId, or skipped when its base param is null; resolvers of
            // other types are not added.
            if (!resolvers.isEmpty()) {
                if (resolver.resolverType == 0) {
                    IPCBaseParam baseParam = resolver.getBaseParam();
                    if (baseParam != null) {
                        Iterator it = resolvers.iterator();
                        while (it.hasNext()) {
                            SdkBaseDataResolver existing = (SdkBaseDataResolver) it.next();
                            IPCBaseParam existingParam = existing.getBaseParam();
                            if (existingParam != null && !TextUtils.isEmpty(existingParam.taskVersion) && existingParam.taskVersion.equals(baseParam.taskVersion) && !TextUtils.isEmpty(existingParam.taskPackageName) && existingParam.taskPackageName.equals(baseParam.taskPackageName) && !TextUtils.isEmpty(existingParam.channelId) && existingParam.channelId.equals(baseParam.channelId)) {
                                XLog.debug("IPC", "Already has same resolver");
                                return;
                            }
                        }
                        XLog.debug("IPC", "add resolver succ");
                        resolvers.add(resolver);
                    }
                } else if (resolver.resolverType == 1 && (resolver instanceof SdkBatchDataResolver)) {
                    if (isMergeableBatch((SdkBatchDataResolver) resolver)) {
                        Iterator it2 = resolvers.iterator();
                        while (it2.hasNext()) {
                            SdkBaseDataResolver existing = (SdkBaseDataResolver) it2.next();
                            if ((existing instanceof SdkBatchDataResolver) && isMergeableBatch((SdkBatchDataResolver) existing) && ((SdkBatchDataResolver) resolver).actionType == ((SdkBatchDataResolver) existing).actionType) {
                                XLog.debug("IPC", "Already has same resolver");
                                return;
                            }
                        }
                        XLog.debug("IPC", "add resolver succ");
                        resolvers.add(resolver);
                    } else {
                        resolvers.add(resolver);
                    }
                }
            } else {
                resolvers.add(resolver);
            }
        }
    }

    /**
     * Action types 1, 2, 5 and 6 are the ones deduplicated by actionType in addResolver.
     */
    private boolean isMergeableBatch(SdkBatchDataResolver sdkBatchDataResolver) {
        return sdkBatchDataResolver != null && (sdkBatchDataResolver.actionType == 1 || sdkBatchDataResolver.actionType == 2 || sdkBatchDataResolver.actionType == 5 || sdkBatchDataResolver.actionType == 6);
    }

    /**
     * Removes all resolvers and the activity time for a key; once no key remains, the idle checker
     * is told to stop and will wait after its current pass.
     */
    void unregisterKey(String key) {
        this.lastActiveTimes.remove(key);
        synchronized (this.stateLock) {
            resolverMap.remove(key);
            if (!((AbstractMap) resolverMap).keySet().iterator().hasNext()) {
                this.checkRunnable.setRunning(false);
            }
        }
    }

    /**
     * True when any resolver's task is QUEUING or DOWNLOADING; an empty or null list gives false,
     * so such a key can be released when idle.
     */
    boolean hasActiveDownload(ArrayList resolvers) {
        if (resolvers == null || resolvers.size() == 0) {
            return false;
        }
        Iterator it = resolvers.iterator();
        while (it.hasNext()) {
            SdkBaseDataResolver resolver = (SdkBaseDataResolver) it.next();
            if (!(resolver == null || resolver.baseParam == null)) {
                DownloadInfo task = DownloadProxy.getInstance().findApkTask(resolver.baseParam.taskPackageName, Integer.valueOf(resolver.baseParam.taskVersion).intValue(), 0);
                if (task != null && (task.downloadState == SimpleDownloadInfo.DownloadState.QUEUING || task.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A blocking queue that is also its own consumer: enqueue adds under lock and notifies, and
     * run waits on the same lock until a message is present.
     */
    static class BroadcastQueue extends LinkedBlockingQueue implements Runnable {
        final SDKIPCBroadcaster owner;
        private Object lock = new Object();

        BroadcastQueue(SDKIPCBroadcaster broadcaster) {
            this.owner = broadcaster;
        }

        @Override
        public void run() {
            while (true) {
                synchronized (this.lock) {
                    // The size check under the lock keeps take from blocking while the lock is
                    // held, which would stop enqueue from adding anything.
                    while (size() == 0) {
                        try {
                            this.lock.wait();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        SdkIpcMessage sdkIpcMessage = (SdkIpcMessage) take();
                        RequestHandler.getInstance().broadcastResult(sdkIpcMessage.key, sdkIpcMessage.payload);
                        // A successful delivery refreshes the key's activity time, keeping clients
                        // that receive updates from being released as idle.
                        this.owner.lastActiveTimes.put(sdkIpcMessage.key, Long.valueOf(System.currentTimeMillis()));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        /**
         * Notifying while holding the lock pairs with the wait in run, so a message added before
         * the consumer waits is still seen through the size check.
         */
        public void enqueue(SdkIpcMessage sdkIpcMessage) {
            synchronized (this.lock) {
                try {
                    super.put(sdkIpcMessage);
                    this.lock.notify();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Snapshot of the last reported state for one app: the state, when it was recorded, and
     * whether it was recorded as a periodic DOWNLOADING refresh, which is passed to resolvers as
     * their forced flag.
     */
    public static class TempStateInfo {
        final SDKIPCBroadcaster owner;
        public boolean forced = false;
        public SimpleDownloadInfo.DownloadState state;
        public long timestamp;

        public TempStateInfo(SDKIPCBroadcaster broadcaster, SimpleDownloadInfo.DownloadState downloadState, long timestamp, boolean forced) {
            this.owner = broadcaster;
            this.state = downloadState;
            this.timestamp = timestamp;
            this.forced = forced;
        }
    }

    /**
     * Idle-client checker that sleeps until setRunning(true), then scans the resolver map about
     * every 5 seconds while running.
     */
    public static class CheckRunnable implements Runnable {
        final SDKIPCBroadcaster owner;
        private boolean running = false;
        private Object lock = new Object();

        public CheckRunnable(SDKIPCBroadcaster broadcaster) {
            this.owner = broadcaster;
        }

        @Override
        public void run() {
            while (true) {
                synchronized (this.lock) {
                    while (!this.running) {
                        try {
                            this.lock.wait();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Releases non-plugin clients without an active download after 30 seconds of inactivity.
                    for (String key : new HashSet<String>(((AbstractMap) SDKIPCBroadcaster.resolverMap).keySet())) {
                        ArrayList resolvers = (ArrayList) SDKIPCBroadcaster.resolverMap.get(key);
                        ArrayList snapshot = new ArrayList();
                        if (resolvers != null) {
                            snapshot.addAll(resolvers);
                        }
                        // Keys with an active download or a plugin prefix are skipped regardless
                        // of how long they have been quiet.
                        if (!(this.owner.hasActiveDownload(snapshot) || this.owner.isPluginKey(key) || this.owner.lastActiveTimes == null || key == null)) {
                            long lastActiveTime = ((Long) this.owner.lastActiveTimes.get(key)).longValue();
                            // Example: last activity at t=100000 and now t=131000 gives 31000 ms,
                            // over 30000, so the client is released; at t=125000 it is kept.
                            if (System.currentTimeMillis() - lastActiveTime > 30000) {
                                IPCHead head = new IPCHead();
                                // The client receives an empty ServiceFreeActionResponse with
                                // command id 8 directly, not through BroadcastQueue, before its
                                // key is removed.
                                head.cmdId = 8;
                                RequestHandler.getInstance().broadcastResult(key, IPCPackageTools.encodeResponse(IPCPackageTools.buildResponse(head, new ServiceFreeActionResponse())));
                                this.owner.unregisterKey(key);
                            }
                        }
                    }
                    try {
                        // The sleep happens while holding the lock, so setRunning(true) during the
                        // pause waits until the pass ends.
                        Thread.sleep(5000);
                    } catch (Exception e2) {
                    }
                }
            }
        }

        /**
         * Only a change from false to true notifies the waiting thread; switching to false just
         * lets the loop wait again on its next pass.
         */
        final void setRunning(boolean running) {
            if (this.running != running) {
                this.running = running;
                if (this.running) {
                    synchronized (this.lock) {
                        this.lock.notify();
                    }
                }
            }
        }
    }
}

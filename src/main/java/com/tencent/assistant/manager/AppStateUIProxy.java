/*
 * Fans download, install and uninstall events out to UI widgets that are keyed by a package name
 * or a download key. The singleton subscribes to a fixed set of event codes on the app's event
 * controller. addListener files each widget listener, held weakly, under its type id and key.
 * handleUIEvent resolves a message to one key, maps its event code to an AppState, and calls the
 * icon, state-text and progress-bar listeners for that key, then the live "any" listeners. Weak
 * references with reference queues let widgets be collected without unregistering, and their
 * cleared entries are purged on later add calls.
 */
package com.tencent.assistant.manager;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.utils.installuninstall.InstallUninstallHelper;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements UIEventListener so the event controller can deliver each subscribed Message straight
 * to handleUIEvent.
 */
public class AppStateUIProxy implements UIEventListener {
    /**
     * Created lazily by getInstance, so the constructor's subscriptions run once, on the first
     * call.
     */
    private static AppStateUIProxy instance;
    /**
     * Two-level registry: an Integer type id maps to a ConcurrentHashMap, which maps a key string
     * to an ArrayList of WeakReference listeners. Writes in addListener hold this map's monitor.
     */
    private ConcurrentHashMap typeIdListeners = null;
    /**
     * WeakReferences to UIStateChangedAnyListener. addAnyListener, removeAnyListener and
     * handleUIEvent all synchronize on this list before touching it.
     */
    private final ArrayList anyListeners = new ArrayList();
    /**
     * Receives the WeakReferences from anyListeners once their listeners are collected, and is
     * drained at the start of addAnyListener.
     */
    private ReferenceQueue anyListenerQueue = null;
    /**
     * Used only in the constructor, to reach the event controller.
     */
    private AstApp app = AstApp.getInstance();
    /**
     * Receives the per-key WeakReferences created in addListener once they are cleared, and is
     * drained there before a new registration.
     */
    protected ReferenceQueue listenerQueue;

    /**
     * Subscribes to exactly the codes the switch in handleUIEvent handles. A new case there needs
     * a matching addUIListener call here, or its event never reaches this proxy.
     */
    private AppStateUIProxy() {
        this.app.getEventController().addUIListener(1002, this);
        this.app.getEventController().addUIListener(1003, this);
        this.app.getEventController().addUIListener(1005, this);
        this.app.getEventController().addUIListener(1007, this);
        this.app.getEventController().addUIListener(1006, this);
        this.app.getEventController().addUIListener(1008, this);
        this.app.getEventController().addUIListener(1010, this);
        this.app.getEventController().addUIListener(1013, this);
        this.app.getEventController().addUIListener(1012, this);
        this.app.getEventController().addUIListener(1022, this);
        this.app.getEventController().addUIListener(1001, this);
        this.app.getEventController().addUIListener(1026, this);
        this.app.getEventController().addUIListener(1027, this);
        this.app.getEventController().addUIListener(1028, this);
        this.app.getEventController().addUIListener(1029, this);
        this.app.getEventController().addUIListener(1030, this);
        this.app.getEventController().addUIListener(1031, this);
        this.app.getEventController().addUIListener(1079, this);
        this.app.getEventController().addUIListener(1009, this);
        this.typeIdListeners = new ConcurrentHashMap();
        this.listenerQueue = new ReferenceQueue();
        this.anyListenerQueue = new ReferenceQueue();
    }

    /**
     * Builds the instance under the class lock, so concurrent first calls cannot create two
     * proxies that each subscribe to the events.
     */
    public static synchronized AppStateUIProxy getInstance() {
        AppStateUIProxy appStateUIProxy;
        synchronized (AppStateUIProxy.class) {
            if (instance == null) {
                instance = new AppStateUIProxy();
            }
            appStateUIProxy = instance;
        }
        return appStateUIProxy;
    }

    /**
     * Holds the listener only weakly, so the caller must keep its own strong reference or the
     * listener stops hearing events once it is collected. There is no duplicate check: the same
     * listener added twice is stored twice and called twice per event.
     */
    public void addAnyListener(AppStateUIProxy.UIStateChangedAnyListener listener) {
        synchronized (this.anyListeners) {
            // drop references whose listeners have been collected
            while (true) {
                // Cleared references come back through the queue as the same WeakReference objects
                // stored in the list, so remove(ref) finds them by identity.
                Reference ref = this.anyListenerQueue.poll();
                if (ref == null) {
                    break;
                }
                this.anyListeners.remove(ref);
            }
            this.anyListeners.add(new WeakReference(listener, this.anyListenerQueue));
        }
    }

    /**
     * Removes every entry whose referent is this exact instance, compared by identity rather than
     * equals, so all duplicates from repeated adds go at once.
     */
    public void removeAnyListener(AppStateUIProxy.UIStateChangedAnyListener listener) {
        synchronized (this.anyListeners) {
            Iterator iterator = this.anyListeners.iterator();
            while (iterator.hasNext()) {
                if (((WeakReference) iterator.next()).get() == listener) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Ignores a null listener, a type id of -1, and a null or empty key. The listener is filed
     * under its own getTypeId(), but handleUIEvent reads only type ids 1000, 1001 and 1002, so a
     * listener with any other id is stored and never called.
     */
    public void addListener(String packageName, AppStateUIProxy.UIStateListener listener) {
        if (listener != null && listener.getTypeId() != -1 && !TextUtils.isEmpty(packageName)) {
            // The check-and-insert runs under the registry lock, so two adds for the same type id
            // cannot each create their own inner map and lose one of them.
            synchronized (this.typeIdListeners) {
                int typeId = listener.getTypeId();
                // The int typeId autoboxes to Integer, which matches the Integer keys that put
                // stores below.
                ConcurrentHashMap listenerMap = (ConcurrentHashMap) this.typeIdListeners.get(typeId);
                if (listenerMap != null) {
                    // drop references whose listeners have been collected
                    Iterator iterator = listenerMap.keySet().iterator();
                    // Each polled reference is looked for in every key's list of this type id. A
                    // list emptied by the removal loses its key, and a later add rebuilds it.
                    while (true) {
                        Reference ref = this.listenerQueue.poll();
                        if (ref == null) {
                            break;
                        }
                        iterator = listenerMap.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            ArrayList<WeakReference> listeners = (ArrayList) listenerMap.get(key);
                            // Walks a copy, so removing from listeners does not break the loop's
                            // iteration.
                            ArrayList<WeakReference> templistener = new ArrayList<>();
                            templistener.addAll(listeners);
                            for (WeakReference listenerReference : templistener) {
                                // Compared by identity, because the queue hands back the very
                                // WeakReference object that was stored in the list.
                                if (listenerReference == ref) {
                                    listeners.remove(listenerReference);
                                }
                            }
                            if (listeners.size() == 0) {
                                listenerMap.remove(key);
                            }
                        }
                    }
                }
                if (listenerMap == null) {
                    listenerMap = new ConcurrentHashMap();
                    this.typeIdListeners.put(typeId, listenerMap);
                }
                // Duplicate check by identity on the referent: re-adding a live listener under the
                // same key does nothing.
                if (listenerMap.containsKey(packageName)) {
                    Iterator iterator2 = ((ArrayList) listenerMap.get(packageName)).iterator();
                    while (iterator2.hasNext()) {
                        if (((AppStateUIProxy.UIStateListener) ((WeakReference) iterator2.next()).get()) == listener) {
                            return;
                        }
                    }
                    WeakReference newReference = new WeakReference(listener, this.listenerQueue);
                    ArrayList<WeakReference> packageListeners = (ArrayList) listenerMap.get(packageName);
                    if (packageListeners != null) {
                        packageListeners.add(newReference);
                    } else {
                        ArrayList<WeakReference> newListeners = new ArrayList<>();
                        newListeners.add(newReference);
                        listenerMap.put(packageName, newListeners);
                    }
                } else {
                    // First listener for this key under this type id, so a new single-element list
                    // is created.
                    WeakReference newReference = new WeakReference(listener, this.listenerQueue);
                    ArrayList<WeakReference> newListeners = new ArrayList<>();
                    newListeners.add(newReference);
                    listenerMap.put(packageName, newListeners);
                }
            }
        }
    }

    /**
     * Takes the key from a String, from a TaskBean (its download ticket, or its package name when
     * it has none), or the key of a deleted task (1009 carries its DownloadInfo). Any other obj,
     * or an empty name, drops the event entirely, and even "any" listeners hear nothing. Events
     * for silent download tasks are dropped the same way.
     */
    @Override
    public void handleUIEvent(Message msg) {
        String packageName = "";
        if (msg.obj instanceof String) {
            packageName = (String) msg.obj;
            // A removal (1012) names the package; the buttons listen by the key of its task.
            DownloadInfo removed = msg.what == 1012 ? DownloadProxy.getInstance().findApkTask(packageName, 0, 0) : null;
            // When findApkTask finds no task, the package name itself stays the key. Example: a
            // 1012 whose obj is "a.b", with a task whose appName is "k1", notifies the listeners
            // filed under "k1".
            packageName = removed != null ? removed.appName : packageName;
        } else if (msg.obj instanceof InstallUninstallHelper.TaskBean) {
            // An install of a download carries the download's key, which the buttons listen by.
            InstallUninstallHelper.TaskBean task = (InstallUninstallHelper.TaskBean) msg.obj;
            packageName = TextUtils.isEmpty(task.downloadTicket) ? task.packageName : task.downloadTicket;
        } else if (msg.obj instanceof DownloadInfo) {
            // Any event whose obj is a DownloadInfo is keyed by its appName, not only 1009.
            packageName = ((DownloadInfo) msg.obj).appName;
        }
        if (!TextUtils.isEmpty(packageName)) {
            // A key with no task at all still notifies the listeners. Only a found task whose
            // isWiseUpdateType() is true stops the event.
            DownloadInfo info = DownloadProxy.getInstance().findTask(packageName);
            if (info == null || !info.isWiseUpdateType()) {
                // The live listeners of each kind are copied into local lists before any of them
                // is called, so a callback that registers more listeners does not change the lists
                // being walked. Type id 1000 holds icons, 1002 progress bars and 1001 state texts.
                // The casts require each listener's getTypeId() to match its interface, or a
                // ClassCastException is thrown here.
                ConcurrentHashMap iconListenerMapRef = (ConcurrentHashMap) this.typeIdListeners.get(1000);
                ArrayList<AppStateUIProxy.AppIconListener> iconListeners = new ArrayList<>();
                ArrayList<AppStateUIProxy.ProgressBarListener> progressListeners = new ArrayList<>();
                ArrayList<AppStateUIProxy.StateTextListener> textListeners = new ArrayList<>();
                if (iconListenerMapRef != null) {
                    ArrayList<WeakReference> listenerList = (ArrayList) iconListenerMapRef.get(packageName);
                    // Cleared references are skipped here but stay in the list; only addListener
                    // removes them.
                    if (listenerList != null) {
                        Iterator iterator = listenerList.iterator();
                        while (iterator.hasNext()) {
                            AppStateUIProxy.AppIconListener iconListener = (AppStateUIProxy.AppIconListener) ((WeakReference) iterator.next()).get();
                            if (iconListener != null) {
                                iconListeners.add(iconListener);
                            }
                        }
                    }
                }
                ConcurrentHashMap progressListenerMapRef = (ConcurrentHashMap) this.typeIdListeners.get(1002);
                if (progressListenerMapRef != null) {
                    ArrayList<WeakReference> progressListenerlist = (ArrayList) progressListenerMapRef.get(packageName);
                    if (progressListenerlist != null) {
                        Iterator iterator2 = progressListenerlist.iterator();
                        while (iterator2.hasNext()) {
                            AppStateUIProxy.ProgressBarListener progressBarListener = (AppStateUIProxy.ProgressBarListener) ((WeakReference) iterator2.next()).get();
                            if (progressBarListener != null) {
                                progressListeners.add(progressBarListener);
                            }
                        }
                    }
                }
                ConcurrentHashMap textListenerMapRef = (ConcurrentHashMap) this.typeIdListeners.get(1001);
                if (textListenerMapRef != null) {
                    ArrayList<WeakReference> textListenerlist = (ArrayList) textListenerMapRef.get(packageName);
                    if (textListenerlist != null) {
                        Iterator iterator3 = textListenerlist.iterator();
                        while (iterator3.hasNext()) {
                            AppStateUIProxy.StateTextListener stateTextListener = (AppStateUIProxy.StateTextListener) ((WeakReference) iterator3.next()).get();
                            if (stateTextListener != null) {
                                textListeners.add(stateTextListener);
                            }
                        }
                    }
                }
                // Each case notifies icons, then state texts, then progress bars, all with the
                // same state. Several codes share a state: 1002, 1003 and 1010 all give
                // DOWNLOADING, and 1013 and 1027 both give INSTALLED. An event whose code matches
                // no case still reaches the any listeners below.
                switch (msg.what) {
                    case 1001:
                    case 1009:
                    case 1079:
                        // Logged for all three codes in this group.
                        Log.d("appState", "AppStateUiProxy delete -->>>>");
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.DOWNLOAD);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.DOWNLOAD);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.DOWNLOAD);
                        break;
                    case 1002:
                    case 1003:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.DOWNLOADING);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.DOWNLOADING);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.DOWNLOADING);
                        break;
                    case 1005:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.PAUSED);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.PAUSED);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.PAUSED);
                        break;
                    case 1006:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.DOWNLOADED);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.DOWNLOADED);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.DOWNLOADED);
                        break;
                    case 1007:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.FAIL);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.FAIL);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.FAIL);
                        break;
                    case 1008:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.QUEUING);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.QUEUING);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.QUEUING);
                        break;
                    case 1010:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.DOWNLOADING);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.DOWNLOADING);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.DOWNLOADING);
                        break;
                    case 1012:
                        // ILLEGAL is sent for 1012, 1022, 1028, 1030 and 1031 alike.
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.ILLEGAL);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.ILLEGAL);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.ILLEGAL);
                        break;
                    case 1013:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.INSTALLED);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.INSTALLED);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.INSTALLED);
                        break;
                    case 1022:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.ILLEGAL);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.ILLEGAL);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.ILLEGAL);
                        break;
                    case 1026:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.INSTALLING);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.INSTALLING);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.INSTALLING);
                        break;
                    case 1027:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.INSTALLED);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.INSTALLED);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.INSTALLED);
                        break;
                    case 1028:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.ILLEGAL);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.ILLEGAL);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.ILLEGAL);
                        break;
                    case 1029:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.UNINSTALLING);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.UNINSTALLING);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.UNINSTALLING);
                        break;
                    case 1030:
                    case 1031:
                        notifyIconListeners(packageName, iconListeners, AppConst.AppState.ILLEGAL);
                        notifyStateTextListeners(packageName, textListeners, AppConst.AppState.ILLEGAL);
                        notifyProgressBarListeners(packageName, progressListeners, AppConst.AppState.ILLEGAL);
                        break;
                }
                // Copied under the list lock and called after the lock is released. A callback can
                // therefore add or remove any listeners without the list changing while it is
                // iterated, and the lock is not held across callbacks.
                ArrayList<AppStateUIProxy.UIStateChangedAnyListener> anyListenerslist = new ArrayList<>();
                synchronized (this.anyListeners) {
                    Iterator iterator4 = this.anyListeners.iterator();
                    while (iterator4.hasNext()) {
                        AppStateUIProxy.UIStateChangedAnyListener anyListener = (AppStateUIProxy.UIStateChangedAnyListener) ((WeakReference) iterator4.next()).get();
                        if (anyListener != null) {
                            anyListenerslist.add(anyListener);
                        }
                    }
                }
                Iterator iterator5 = anyListenerslist.iterator();
                while (iterator5.hasNext()) {
                    AppStateUIProxy.UIStateChangedAnyListener p = (AppStateUIProxy.UIStateChangedAnyListener) iterator5.next();
                    if (p != null) {
                        // Gets neither a key nor a state. It fires once for every event that
                        // passed the checks above, whatever its key, after the keyed listeners.
                        p.onUIStateChanged();
                    }
                }
            }
        }
    }

    /**
     * Calls onAppStateChange on each listener in the order it was collected; a null or empty list
     * does nothing.
     */
    private void notifyIconListeners(String packageName, ArrayList<AppStateUIProxy.AppIconListener> iconListeners, AppConst.AppState appState) {
        if (iconListeners != null && iconListeners.size() > 0) {
            Iterator it = iconListeners.iterator();
            while (it.hasNext()) {
                AppStateUIProxy.AppIconListener listener = (AppStateUIProxy.AppIconListener) it.next();
                if (listener != null) {
                    listener.onAppStateChange(packageName, appState);
                }
            }
        }
    }

    /**
     * Same contract as notifyIconListeners, applied to the state-text listeners.
     */
    private void notifyStateTextListeners(String packageName, ArrayList<AppStateUIProxy.StateTextListener> textListeners, AppConst.AppState appState) {
        if (textListeners != null && textListeners.size() > 0) {
            Iterator it = textListeners.iterator();
            while (it.hasNext()) {
                AppStateUIProxy.StateTextListener listener = (AppStateUIProxy.StateTextListener) it.next();
                if (listener != null) {
                    listener.onAppStateChange(packageName, appState);
                }
            }
        }
    }

    /**
     * Same contract as notifyIconListeners, applied to the progress-bar listeners.
     */
    private void notifyProgressBarListeners(String packageName, ArrayList<AppStateUIProxy.ProgressBarListener> progressListeners, AppConst.AppState appState) {
        if (progressListeners != null && progressListeners.size() > 0) {
            Iterator it = progressListeners.iterator();
            while (it.hasNext()) {
                AppStateUIProxy.ProgressBarListener listener = (AppStateUIProxy.ProgressBarListener) it.next();
                if (listener != null) {
                    listener.onAppStateChange(packageName, appState);
                }
            }
        }
    }

    /**
     * Marker subtype read from type id 1002. The interface decides which cast in handleUIEvent
     * applies, while getTypeId() decides which map holds the listener, so the two must agree.
     */
    public interface ProgressBarListener extends AppStateUIProxy.UIStateListener {
    }

    /**
     * Marker subtype read from type id 1001 in handleUIEvent.
     */
    public interface StateTextListener extends AppStateUIProxy.UIStateListener {
    }

    /**
     * Marker subtype read from type id 1000 in handleUIEvent.
     */
    public interface AppIconListener extends AppStateUIProxy.UIStateListener {
    }

    /**
     * Returning -1 from getTypeId makes addListener ignore the listener. onAppStateChange receives
     * the resolved key, which may be a package name, a download ticket or a task's appName.
     */
    public interface UIStateListener {
        int getTypeId();

        void onAppStateChange(String packageName, AppConst.AppState appState);
    }

    /**
     * Registered through addAnyListener, and called for every event that passes the key and task
     * checks in handleUIEvent.
     */
    public interface UIStateChangedAnyListener {
        void onUIStateChanged();
    }
}

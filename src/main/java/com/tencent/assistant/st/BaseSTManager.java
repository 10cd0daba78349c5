/*
 * Coordinates statistics reporting. Each STListener registers once per type byte. flushAll asks
 * every listener to write its buffered data to STTable, and report stores one raw row directly.
 * When the report interval has passed, flushIfDue starts STStructCollectTask in the background.
 * onReportResult, called back by STEngine, deletes the rows of a report whose seq succeeded. Rows
 * of failed reports stay in STTable to be loaded again later.
 */
package com.tencent.assistant.st;

import com.qq.AppService.AstApp;
import com.tencent.assistant.Settings;
import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.module.callback.STReportCallback;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BaseSTUiEventListener;
import unnamed.STStructCollectTask;

/**
 * 统计上报的调度：登记各类统计(STListener)，flushAll让它们把数据写入STTable，
 * flushIfDue在距上次上报满上报间隔时收集各类数据经STEngine上报，上报成功后删除已报的行
 */
public abstract class BaseSTManager implements STReportCallback {

    /**
     * 已登记的统计，每种类型一个
     */
    private List<STListener> managers = new CopyOnWriteArrayList<STListener>();

    /**
     * 尚未创建、上报时按类名反射创建的统计
     */
    private List<String> classNames = new CopyOnWriteArrayList<String>();

    /**
     * Created in the constructor, which registers this object as its result callback.
     */
    private STEngine engine;

    /**
     * 上报请求的seq -> 该次上报的行id
     */
    private Map<Integer, List> pendingItems = new ConcurrentHashMap<Integer, List>();

    /**
     * 需持有强引用，EventController只弱引用监听者
     */
    private UIEventListener uiEventListener;

    /**
     * Starts at 0, so the first flushIfDue after start is due whenever the interval is shorter
     * than the current time.
     */
    private volatile long lastReportTime = 0;

    protected BaseSTManager() {
        engine = new STEngine();
        engine.addCallback(this);
        // PhotoBackupSTManager begins in the list of names still to be created, until an instance
        // of it registers itself.
        classNames.add(PhotoBackupSTManager.class.getName());
        uiEventListener = new BaseSTUiEventListener(this);
        AstApp app = AstApp.getInstance();
        if (app != null) {
            // The listener is attached only when the app instance already exists. Otherwise no
            // event 1033 is received.
            app.getEventController().addUIListener(1033, uiEventListener);
        }
    }

    /**
     * Receives a snapshot copy of the registered listeners, taken after every successful
     * registration.
     */
    protected abstract void onManagersRegistered(List list);

    /**
     * 登记一种统计；同一类型已登记时忽略
     */
    public void registerManager(STListener listener) {
        if (listener == null) {
            return;
        }
        // The lock makes the duplicate check and the add happen as one step. CopyOnWriteArrayList
        // alone would let two threads add the same type.
        synchronized (managers) {
            for (STListener l : managers) {
                // The first listener registered for a type wins. A later one with the same type
                // byte is silently dropped.
                if (l.getType() == listener.getType()) {
                    return;
                }
            }
            managers.add(listener);
            // Removing the class name keeps the listener from also being created by reflection at
            // report time.
            classNames.remove(listener.getClass().getName());
        }
        onManagersRegistered(new ArrayList<STListener>(managers));
    }

    /**
     * These static accessors return the live collections, not copies. Changes made through them
     * affect this manager directly.
     */
    public static List getManagers(BaseSTManager manager) {
        return manager.managers;
    }

    public static List getClassNames(BaseSTManager manager) {
        return manager.classNames;
    }

    public static STEngine getEngine(BaseSTManager manager) {
        return manager.engine;
    }

    public static Map getPendingItems(BaseSTManager manager) {
        return manager.pendingItems;
    }

    /**
     * 各统计把缓存的数据写入STTable
     */
    public void flushAll() {
        // Iterates over a snapshot of the CopyOnWriteArrayList, so a registration during the loop
        // does not disturb it.
        for (STListener l : managers) {
            l.flush();
        }
    }

    /**
     * 保存一条某类型的统计数据，随下次上报发出
     */
    public void report(byte type, byte[] data) {
        STTable.getInstance().insert(type, data);
    }

    /**
     * 距上次上报已满上报间隔(Settings.getStReportInterval秒)时，在后台收集并上报
     */
    public void flushIfDue() {
        long now = System.currentTimeMillis();
        long interval = Settings.getInstance().getStReportInterval() * 1000L;
        // For example, an interval of 600 seconds becomes 600000 ms. A call 599999 ms after the
        // last report returns, and one at 600000 ms proceeds.
        if (now - lastReportTime < interval) {
            return;
        }
        // The time is stamped before collection starts. A report that later fails still waits a
        // full interval before the next one.
        lastReportTime = now;
        TemporaryThreadManager.getInstance().execute(new STStructCollectTask(this));
    }

    /**
     * 上报成功(errorCode为0)时删除该次上报的行，失败时保留待下次上报
     */
    @Override
    public void onReportResult(int seq, int errorCode) {
        // The seq entry is removed whatever the result. On failure the rows stay in STTable and
        // are loaded again by the next buildStruct.
        List items = pendingItems.remove(Integer.valueOf(seq));
        if (errorCode == 0 && items != null && !items.isEmpty()) {
            STTable.getInstance().deleteByIds((List<Long>) items);
        }
    }
}

/*
 * Collects user-action statistics of type 1. The report methods build a StatUserAction, through
 * background tasks or directly in reportActionWithTime, and queue it in actions. flush encodes a
 * snapshot of the queue into STTable and removes only those entries once the batch insert
 * succeeds. Once more than nine actions are queued, reportActionWithTime flushes before adding.
 * The static accessors give helper tasks the live queue and a way to flush.
 */
package com.tencent.assistant.st;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.protocol.jce.StatUserAction;
import com.tencent.assistant.utils.JceUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserActionBytesStatTask;
import unnamed.UserActionStatTask;

/**
 * 用户行为统计：每次行为在后台线程生成一条StatUserAction排队，满10条或flush时写入STTable(类型1)
 */
public class BusinessSTManager extends AbstractSTManager {

    private static BusinessSTManager instance;

    /**
     * Synchronized, because actions are added from background tasks and from callers' threads
     * while flush copies and removes them.
     */
    private List<StatUserAction> actions = Collections.synchronizedList(new ArrayList<StatUserAction>());

    private BusinessSTManager() {
    }

    /**
     * Lazy singleton. Its first creation also registers the manager with STManager through the
     * AbstractSTManager constructor.
     */
    public static synchronized BusinessSTManager getInstance() {
        if (instance == null) {
            instance = new BusinessSTManager();
        }
        return instance;
    }

    public static List getActions(BusinessSTManager manager) {
        return manager.actions;
    }

    public static void flushManager(BusinessSTManager manager) {
        manager.flush();
    }

    @Override
    public byte getType() {
        // Row type in STTable. buildStruct in the base class loads rows by this same byte.
        return 1;
    }

    /**
     * 把排队的行为编码后写入STTable，写入成功才清空队列
     */
    @Override
    public synchronized void flush() {
        // The method lock serializes flushes. The list lock is held only while copying, so
        // encoding and the database write do not block new actions.
        List<byte[]> encoded = new ArrayList<byte[]>();
        List<StatUserAction> flushed;
        synchronized (actions) {
            if (actions.isEmpty()) {
                return;
            }
            flushed = new ArrayList<StatUserAction>(actions);
        }
        for (StatUserAction action : flushed) {
            byte[] data = JceUtils.encodeStruct((JceStruct) action);
            // An action that fails to encode is skipped. After a successful insert, it is still
            // removed from the queue with the others.
            if (data != null) {
                encoded.add(data);
            }
        }
        if (STTable.getInstance().batchInsert(getType(), encoded)) {
            // Removes exactly the flushed snapshot, so actions added during the write stay queued.
            // When batchInsert fails, the whole queue is kept for the next flush.
            actions.removeAll(flushed);
        }
    }

    /**
     * @param scene 当前页面
     * @param sourceScene 来源页面
     * @param slotId 页面中的位置
     * @param action 动作，如100曝光、200点击
     * @param flag 上报类型
     * @param extra 附加的键值，可为null
     */
    public void reportAction(int scene, int sourceScene, String slotId, int action, byte flag, Map extra) {
        // Returns at once. The action is built and queued later on a worker thread.
        TemporaryThreadManager.getInstance().execute(new UserActionStatTask(this, scene, sourceScene, slotId, action, flag, extra));
    }

    public void reportActionWithData(int scene, String slotId, int sourceScene, int action, byte flag, Map extra, byte[] data) {
        TemporaryThreadManager.getInstance().execute(new UserActionBytesStatTask(this, scene, sourceScene, slotId, action, flag, extra, data));
    }

    /**
     * 与reportActionWithData相同，行为时间取time而不是当前时间
     */
    public void reportActionWithTime(int scene, String slotId, int sourceScene, int action, long time, byte flag, Map extra, byte[] data) {
        // Unlike the other report methods, this runs on the caller's thread.
        StatUserAction statUserAction = buildAction(scene, sourceScene, slotId, action, flag, extra, data);
        statUserAction.time = time;
        // For example, with 10 queued, the 10 are flushed and the new action becomes the first in
        // an empty queue. If that flush fails, the queue grows to 11.
        if (actions.size() > 9) {
            flush();
        }
        actions.add(statUserAction);
    }

    public StatUserAction buildAction(int scene, int sourceScene, String slotId, int action, byte flag, Map extra, byte[] data) {
        StatUserAction statUserAction = new StatUserAction();
        statUserAction.scene = scene;
        statUserAction.sourceScene = sourceScene;
        statUserAction.slotId = slotId;
        statUserAction.action = action;
        statUserAction.flag = flag;
        // The extra map is copied, so later changes by the caller do not reach the queued action.
        // A null map becomes an empty one.
        statUserAction.extraData = extra != null ? new HashMap<String, String>(extra) : new HashMap<String, String>();
        statUserAction.data = data;
        // Overwritten by reportActionWithTime with the caller's time.
        statUserAction.time = STUtils.getServerTime();
        return statUserAction;
    }
}

/*
 * Measures this app's own network traffic per network type and batches it for upload through
 * StatisticManager. Traffic comes from the per-uid TrafficStats counters as the difference from
 * baselines kept in the "statistic_flow" SharedPreferences, so each saveFlow call reports only the
 * bytes since the last committed baseline. A receiver registered in onCreate saves flow and forces
 * an upload when the network drops. On shutdown it stores the pending differences, which
 * loadShutdownFlow later turns into items. A StatisticUploadTask thread is started with this
 * service, and the receiver notifies the lock object on each connectivity change.
 */
package com.tencent.assistant.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.qq.AppService.AstApp;
import com.qq.st.NetworkFlowStatisticItem;
import com.qq.st.StatisticManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.StatisticUploadTask;
import unnamed.NetworkFlowComparator;
import android.content.BroadcastReceiver;

/**
 * 统计流量
 */
public class StatisticService extends Service
{
    /**
     * Three hours in milliseconds (10,800,000), handed out only through getSendInterval.
     */
    private long sendInterval = 3 * 60 * 60 * 1000; // 3小时，计算上传时间间隔
    /**
     * Five minutes in milliseconds (300,000), handed out through getCheckInterval.
     */
    private long checkInterval = 5 * 60 * 1000; // 5分钟，统计时间间隔
    /**
     * The zero-length array serves only as a monitor, and the receiver notifies on it after each
     * connectivity change.
     */
    private byte[] lock = new byte[0];
    /**
     * Written by the receiver on connectivity changes and read through isNetworkAvailable.
     */
    boolean networkAvailable = true;

    /**
     * Pending items are shared by all instances: saveFlow and loadShutdownFlow append to the list,
     * and uploadFlows empties it.
     */
    private static List flowItems; // 记录流量日志
    private static StatisticService.BootAndShutDownReceiver bootShutDownReceiver;// 网络状态变化及Boot广播
    /**
     * Holds the type of the network seen at the latest connect, or -1 until one has been seen;
     * recordFlow uses it when the network drops.
     */
    static int lastNetworkType = -1;// 网络类型

    // 供外部类访问私有成员
    public static void recordFlow(StatisticService service, int networkType)
    {
        service.saveFlow(networkType);
    }

    public static void checkUploadFor(StatisticService service, boolean requestNow)
    {
        service.checkUpload(requestNow);
    }

    public static boolean isNetworkAvailable(StatisticService service)
    {
        return service.networkAvailable;
    }

    public static void restoreShutdownFlow(StatisticService service)
    {
        service.loadShutdownFlow();
    }

    public static byte[] getLock(StatisticService service)
    {
        return service.lock;
    }

    public static long getSendInterval(StatisticService service)
    {
        return service.sendInterval;
    }

    public static long getCheckInterval(StatisticService service)
    {
        return service.checkInterval;
    }

    /*
     * 服务的onCreate
     */
    public void onCreate()
    {
        super.onCreate();
        // Each create starts with a new empty list, so items that an earlier instance never
        // uploaded are dropped.
        flowItems = new ArrayList();
        // 回收广播接收器
        if (bootShutDownReceiver != null)
            bootShutDownReceiver = null;
        // The receiver holds this instance, so all its callbacks act on the service that
        // registered it.
        bootShutDownReceiver = new StatisticService.BootAndShutDownReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BOOT_COMPLETED");
        filter.addAction("android.intent.action.ACTION_SHUTDOWN");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // BOOT_COMPLETED is in the filter, but onReceive does nothing for it.
        registerReceiver(bootShutDownReceiver, filter);
        startMonitorThread();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /*
     * 服务的onDestroy
     */
    public void onDestroy()
    {
        if (bootShutDownReceiver != null)
        {
            unregisterReceiver(bootShutDownReceiver);
            bootShutDownReceiver = null;
        }
        super.onDestroy();
    }

    /*
     * 启动多线程跑定时
     */
    private void startMonitorThread()
    {
        new Thread(new StatisticUploadTask(this)).start();
    }

    /*
     * 在众多条件下上传包
     */
    private void checkUpload(boolean requestNow)
    {
        // requestNow skips every time and count rule below.
        if (requestNow)
            uploadFlows();
        else
        {
            long lastinvoke;
            long sendTime;
            // 计算23：59的时间
            Calendar nowTime = Calendar.getInstance();
            // sendTime becomes today's 23:59:59.000 in local time.
            nowTime.set(Calendar.HOUR_OF_DAY, 23);
            nowTime.set(Calendar.SECOND, 59);
            nowTime.set(Calendar.MINUTE, 59);
            nowTime.set(Calendar.MILLISECOND, 0);
            sendTime = nowTime.getTimeInMillis();
            // 获取上次上传时间，如果没有表示为第一次上传
            SharedPreferences sp = AstApp.getInstanceBlocking().getSharedPreferences("statistic_flow", Context.MODE_PRIVATE);
            // The value is 0 when nothing has been saved, which makes the 24-hour rule below true
            // on the first check.
            lastinvoke = sp.getLong("statistic_lastsend", 0);

            // 获取当前时间，其实应该在前边，这里把时间消耗考虑进来
            long nowsend = System.currentTimeMillis();
            // Uploads when fewer than 60,000 ms remain before 23:59:59, or that time has passed.
            // It also uploads when more than 86,400,000 ms have passed since statistic_lastsend,
            // or when 20 items are pending. Example: at 23:59:10 the gap is 49,000 ms, so it
            // uploads. saveFlow also rewrites statistic_lastsend whenever it records traffic.
            if ((sendTime - nowsend) < (6 * 10 * 1000) || (nowsend - lastinvoke > 24 * 60 * 60 * 1000)
                    || ((flowItems != null) && (flowItems.size() >= 20)))
                uploadFlows();
        }
    }

    /*
     * 上传流量包
     */
    public void uploadFlows()
    {
        // When the list is missing or empty, nothing is reported and nothing is cleared.
        if ((flowItems == null) || (flowItems.size() <= 0))
            return;
        else
        {
            // 发送统计包，并清空队列中的内容
            List items = new ArrayList();
            long nowUploadTime = System.currentTimeMillis();
            // The shared list is sorted in place first, so the reported order follows
            // NetworkFlowComparator.
            Collections.sort(flowItems, new NetworkFlowComparator(this));
            for (Iterator ite = flowItems.iterator(); ite.hasNext();)
            {
                NetworkFlowStatisticItem flowItem = (NetworkFlowStatisticItem) ite.next();
                // The report gets a separate list filled with each item's copy() result, so
                // clearing flowItems afterwards does not empty what reportList received.
                items.add(flowItem.copy());
            }
            StatisticManager.reportList(items);
            flowItems.clear();
        }
    }

    /*
     * 记录流量
     */
    private void saveFlow(int networkType)
    {
        NetworkFlowStatisticItem flowItem;
        long now = System.currentTimeMillis();
        long Rxflow_uid;
        long Txflow_uid;
        // These are this uid's cumulative byte counters, and each stored baseline below is
        // compared against them.
        Rxflow_uid = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        Txflow_uid = TrafficStats.getUidTxBytes(android.os.Process.myUid());

        SharedPreferences sp = AstApp.getInstanceBlocking().getSharedPreferences("statistic_flow", Context.MODE_PRIVATE);
        long Rxflow = sp.getLong("Rxflow_all", 0);
        long Txflow = sp.getLong("Txflow_all", 0);
        long Rxflow_mobile = sp.getLong("Rxflow_mobile", 0);
        long Txflow_mobile = sp.getLong("Txflow_mobile", 0);
        long Rxflow_wifi = sp.getLong("Rxflow_wifi", 0);
        long Txflow_wifi = sp.getLong("Txflow_wifi", 0);
        // lastsend defaults to now, so with no saved time an item's start equals its end.
        long lastsend = sp.getLong("statistic_lastsend", now);
        boolean iscommit = false;
        SharedPreferences.Editor editor = sp.edit();

        // 只记录，不保存数据
        if (networkType < 0)
        {
            editor.putLong("Rxflow_all", Rxflow_uid);
            editor.putLong("Txflow_all", Txflow_uid);
            editor.putLong("statistic_lastsend", now);
            iscommit = true;
        }
        else if (0 < networkType && networkType < 16)
        {
            // 保存Rx流量
            if ((Rxflow_uid - Rxflow) > 0)
            {
                flowItem = new NetworkFlowStatisticItem();
                flowItem.networkType = networkType;
                flowItem.startTime = lastsend;
                flowItem.endTime = now;
                flowItem.flowBytes = Rxflow_uid - Rxflow;
                // Receive items carry signalStrength 1 and send items 2. operatorType is 2 for
                // live items and 1 for items rebuilt after shutdown.
                flowItem.signalStrength = 1;
                flowItem.operatorType = 2;
                flowItems.add(flowItem);
                editor.putLong("Rxflow_all", Rxflow_uid);
                editor.putLong("Rxflow_mobile", flowItem.flowBytes + Rxflow_mobile);
                iscommit = true;
            }
            // 保存Tx流量
            if ((Txflow_uid - Txflow) > 0)
            {
                flowItem = new NetworkFlowStatisticItem();
                flowItem.networkType = networkType;
                flowItem.startTime = lastsend;
                flowItem.endTime = now;
                flowItem.flowBytes = Txflow_uid - Txflow;
                flowItem.signalStrength = 2;
                flowItem.operatorType = 2;
                flowItems.add(flowItem);
                editor.putLong("Txflow_all", Txflow_uid);
                editor.putLong("Txflow_mobile", flowItem.flowBytes + Txflow_mobile);
                iscommit = true;
            }
            // The interval start moves only when some traffic was recorded, so a quiet period
            // widens the next item's range.
            if (iscommit)
                editor.putLong("statistic_lastsend", now);
        }
        else if (networkType == 100)
        {
            if ((Rxflow_uid - Rxflow) > 0)
            {
                flowItem = new NetworkFlowStatisticItem();
                flowItem.networkType = networkType;
                flowItem.startTime = lastsend;
                flowItem.endTime = now;
                flowItem.flowBytes = Rxflow_uid - Rxflow;
                flowItem.signalStrength = 1;
                flowItem.operatorType = 2;
                flowItems.add(flowItem);
                editor.putLong("Rxflow_all", Rxflow_uid);
                editor.putLong("Rxflow_wifi", flowItem.flowBytes + Rxflow_wifi);
                iscommit = true;
            }
            // 保存Tx流量
            if ((Txflow_uid - Txflow) > 0)
            {
                flowItem = new NetworkFlowStatisticItem();
                flowItem.networkType = networkType;
                flowItem.startTime = lastsend;
                flowItem.endTime = now;
                flowItem.flowBytes = Txflow_uid - Txflow;
                flowItem.signalStrength = 2;
                flowItem.operatorType = 2;
                flowItems.add(flowItem);
                editor.putLong("Txflow_all", Txflow_uid);
                editor.putLong("Txflow_wifi", flowItem.flowBytes + Txflow_wifi);
                iscommit = true;
            }
            if (iscommit)
                editor.putLong("statistic_lastsend", now);
        }

        // Nothing is committed when no branch recorded anything.
        if (iscommit)
            editor.commit();
    }

    /*
     * 恢复关机的流量
     */
    private void loadShutdownFlow()
    {
        SharedPreferences sp = AstApp.getInstanceBlocking().getSharedPreferences("statistic_flow", Context.MODE_PRIVATE);
        boolean isShutdown = sp.getBoolean("isShutdown", false);
        // This runs only after recordShutdown has committed the flag, and the flag is cleared at
        // the end, so each shutdown is restored once.
        if (!isShutdown)
            return;
        NetworkFlowStatisticItem flowItem, flowItem2;
        long now = System.currentTimeMillis();
        int shutdown_netWork = sp.getInt("shutdown_netWork", -1);
        // Missing shutdown and send times default to now.
        long shutdown_time = sp.getLong("shutdown_time", now);
        long lastsend = sp.getLong("statistic_lastsend", now);
        long shutdown_RxFlow = sp.getLong("shutdown_RxFlow", 0);
        long shutdown_TxFlow = sp.getLong("shutdown_TxFlow", 0);
        // 保存未保存的WIFI
        if (shutdown_netWork == 100)
        {
            if (shutdown_RxFlow > 0)
            {
                flowItem = new NetworkFlowStatisticItem();
                flowItem.networkType = shutdown_netWork;
                flowItem.startTime = lastsend;
                flowItem.endTime = shutdown_time;
                flowItem.flowBytes = shutdown_RxFlow;
                flowItem.signalStrength = 1;
                flowItem.operatorType = 1;
                flowItems.add(flowItem);
            }
            if (shutdown_TxFlow > 0)
            {
                flowItem = new NetworkFlowStatisticItem();
                flowItem.networkType = shutdown_netWork;
                flowItem.startTime = lastsend;
                flowItem.endTime = shutdown_time;
                flowItem.flowBytes = shutdown_TxFlow;
                flowItem.signalStrength = 2;
                flowItem.operatorType = 1;
                flowItems.add(flowItem);
            }
        }
        else if (0 < shutdown_netWork && shutdown_netWork < 16)
        {
            flowItem = new NetworkFlowStatisticItem();
            flowItem.networkType = shutdown_netWork;
            flowItem.startTime = lastsend;
            flowItem.endTime = shutdown_time;
            flowItem.flowBytes = shutdown_RxFlow;
            flowItem.signalStrength = 1;
            flowItem.operatorType = 1;
            flowItem2 = new NetworkFlowStatisticItem();
            flowItem2.networkType = shutdown_netWork;
            flowItem2.startTime = lastsend;
            flowItem2.endTime = shutdown_time;
            flowItem2.flowBytes = shutdown_TxFlow;
            flowItem2.signalStrength = 2;
            flowItem2.operatorType = 1;
            flowItems.add(flowItem);
            flowItems.add(flowItem2);
        }
        // 清理保存

        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("shutdown_RxFlow", 0);
        editor.putLong("shutdown_TxFlow", 0);
        editor.putLong("Rxflow_all", 0);
        editor.putLong("Txflow_all", 0);
        editor.putLong("Rxflow_mobile", 0);
        editor.putLong("Txflow_mobile", 0);
        editor.putLong("Rxflow_wifi", 0);
        editor.putLong("Txflow_wifi", 0);
        editor.putBoolean("isShutdown", false);
        // The next item's interval starts at the moment of the restore.
        editor.putLong("statistic_lastsend", now);
        editor.commit();
    }

    /*
     * 记录当前流量及关机时间
     */
    final void recordShutdown()
    {
        SharedPreferences sp = AstApp.getInstanceBlocking().getSharedPreferences("statistic_flow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        long Rxflow_uid = TrafficStats.getUidRxBytes(android.os.Process.myUid());
        long Txflow_uid = TrafficStats.getUidTxBytes(android.os.Process.myUid());
        long Rxflow = sp.getLong("Rxflow_all", 0);
        long Txflow = sp.getLong("Txflow_all", 0);
        long now = System.currentTimeMillis();
        int networkType = getNetworkType2();
        // The flag is set on the editor in every case, but it is committed only inside the three
        // branches below. A type of 0, or any other unlisted value, commits nothing.
        editor.putBoolean("isShutdown", true);
        if (networkType < 0)
        {
            // With no network only the time is stored, and loadShutdownFlow adds no items for -1.
            editor.putInt("shutdown_netWork", -1);
            editor.putLong("shutdown_time", now);
            editor.commit();
        }
        else if (0 < networkType && networkType < 16)
        {
            // Rx记录
            editor.putInt("shutdown_netWork", networkType);
            editor.putLong("shutdown_time", now);
            // Amounts are stored only when positive; otherwise the previous value stays, which is
            // zero after a restore.
            if (Rxflow_uid > Rxflow)
                editor.putLong("shutdown_RxFlow", Rxflow_uid - Rxflow);
            // Tx记录
            if (Txflow_uid > Txflow)
                editor.putLong("shutdown_TxFlow", Txflow_uid - Txflow);
            editor.commit();
        }
        else if (networkType == 100)
        {
            editor.putInt("shutdown_netWork", networkType);
            editor.putLong("shutdown_time", now);
            // Rx记录
            if (Rxflow_uid > Rxflow)
                editor.putLong("shutdown_RxFlow", Rxflow_uid - Rxflow);
            // Tx记录
            if (Txflow_uid > Txflow)
                editor.putLong("shutdown_TxFlow", Txflow_uid - Txflow);
            editor.commit();
        }
    }

    /*
     * 100=WIFI，否则为TelephonyManager的网络类型，-1表示无网络
     */
    public final static int getNetworkType2()
    {
        // Returns -1 when the ConnectivityManager is missing or no active network is available.
        int networkType = -1;
        ConnectivityManager connManager = (ConnectivityManager) AstApp.getInstanceBlocking().getSystemService(CONNECTIVITY_SERVICE);
        if (connManager == null)
            return networkType;
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable())
        {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                networkType = 100;
            else
                networkType = ((TelephonyManager) AstApp.getInstanceBlocking().getSystemService(Context.TELEPHONY_SERVICE))
                        .getNetworkType();
        }
        return networkType;
    }

    /**
     * Unlike getNetworkType2, this also requires isConnected, and any exception yields false.
     */
    final boolean isNetworkConnected()
    {
        ConnectivityManager manager;
        boolean networkAviable;
        try
        {
            manager = (ConnectivityManager) AstApp.getInstanceBlocking().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null)
                networkAviable = false;
            else
            {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
                    networkAviable = true;
                else
                    networkAviable = false;
            }
            return networkAviable;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Boot广播和关机广播的接收器
     */
    public static class BootAndShutDownReceiver extends BroadcastReceiver
    {
        /**
         * This is the service that registered the receiver; callbacks go through it to reach its
         * private members and lock.
         */
        final StatisticService service;

        public BootAndShutDownReceiver(StatisticService service)
        {
            super();
            this.service = service;
        }

        /*
         * 接收到网络变化广播，保存当前流量
         */
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (Intent.ACTION_BOOT_COMPLETED.equals(action))
            {
            }
            else if (Intent.ACTION_SHUTDOWN.equals(action))
            {
                // The shutdown amounts are saved before the upload. uploadFlows sends only the
                // items already queued, not these saved amounts.
                service.recordShutdown();
                service.uploadFlows();
            }
            // 网络状态发生变化记录流量
            else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
            {
                // 记录当前流量
                if (service.isNetworkConnected() == false)
                {
                    // Marks the network down and wakes one thread waiting on the lock. It then
                    // books the traffic since the last baseline to the network that was active
                    // before the drop, and uploads at once.
                    service.networkAvailable = false;
                    synchronized (StatisticService.getLock(service)) {
                    	StatisticService.getLock(service).notify();
                    }
                    // If no network has been seen yet (-1), saveFlow only resets the baselines.
                    StatisticService.recordFlow(service, StatisticService.lastNetworkType);
                    StatisticService.checkUploadFor(service, true);
                }
                else
                {
                    service.networkAvailable = true;
                    int networkType = StatisticService.getNetworkType2();
                    // No flow is saved on connect; the next recordFlow call books its traffic
                    // under this type.
                    if (StatisticService.lastNetworkType != networkType)
                    	StatisticService.lastNetworkType = networkType;
                    synchronized (StatisticService.getLock(service)) {
                    	StatisticService.getLock(service).notify();
    				}
                }
            }
        }
    }
}

package com.tencent.assistant.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Boot广播和关机广播的接收器
 */
public class StatisticService$BootAndShutDownReceiver extends BroadcastReceiver
{
    final StatisticService service;

    public StatisticService$BootAndShutDownReceiver(StatisticService service)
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
            service.recordShutdown();
            service.uploadFlows();
        }
        // 网络状态发生变化记录流量
        else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
        {
            // 记录当前流量
            if (service.isNetworkConnected() == false)
            {
                service.networkAvailable = false;
                synchronized (StatisticService.getLock(service)) {
                	StatisticService.getLock(service).notify();
                }
                StatisticService.recordFlow(service, StatisticService.lastNetworkType);
                StatisticService.checkUploadFor(service, true);
            }
            else
            {
                service.networkAvailable = true;
                if (StatisticService.lastNetworkType == -1)
                	StatisticService.lastNetworkType = StatisticService.getNetworkType2();
                synchronized (StatisticService.getLock(service)) {
                	StatisticService.getLock(service).notify();
				}
            }
        }
    }
}

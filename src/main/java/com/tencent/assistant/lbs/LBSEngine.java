/*
 * Gathers the serving cell identity, the neighbouring cells and nearby wifi access points, then
 * reports what was found to an LBSNotification as a bitmask. locate runs the steps in order: reset
 * clears the previous fix, cell data is read unless airplane mode is on, and wifi then either
 * reports at once from cached scan results or registers a receiver, starts a scan and posts a 3000
 * ms timeout on the main looper. buildData turns the fields gathered by these steps into an
 * LbsData. The scanning flag, the receiver registration and the posted timeout are guarded by
 * lock.
 */
package com.tencent.assistant.lbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.tencent.assistant.protocol.jce.LbsCell;
import com.tencent.assistant.protocol.jce.LbsData;
import com.tencent.assistant.protocol.jce.LbsWifiMac;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LbsEngineReceiver;
import unnamed.LbsEngineTask;

public class LBSEngine
{
  private static ArrayList deviceModels = new ArrayList();
  private Context context;
  private Handler handler = null;
  private TelephonyManager telephonyManager = null;
  private WifiManager wifiManager = null;
  private BroadcastReceiver scanReceiver = null;
  /**
   * True from registering the scan receiver until the scan is cancelled or finished. It stops a
   * second registration, and it makes a repeat call to finishWifiScan do nothing.
   */
  private boolean scanning = false;
  private ArrayList neighboringCells = null;
  private ArrayList wifiMacs = null;
  /**
   * Serving cell identity. All four fields stay 0 when no cell is read, and notifyResult treats a
   * cid of 0 as no cell found.
   */
  private int mcc;
  private int mnc;
  private int lac;
  private int cid;
  private LBSNotification notification;
  /**
   * Shared by the scan start, the receiver removal, the timeout removal and the airplane mode
   * check.
   */
  private Object lock = new Object();

  /**
   * Set only while locate's own call runs, so it rejects a nested or concurrent locate but not a
   * call made while a wifi scan is still pending.
   */
  private volatile boolean running = false;
  private Runnable timeoutTask = new LbsEngineTask(this);

  static
  {
    deviceModels.add("GT-I9100");
  }

  // Accessors used by the scan receiver and the timeout task.
  public static boolean accessIsScanning(LBSEngine engine)
  {
    return engine.scanning;
  }

  public static boolean accessUnregisterScanReceiver(LBSEngine engine)
  {
    return engine.unregisterScanReceiver();
  }

  public static void accessNotifyResult(LBSEngine engine)
  {
    engine.notifyResult();
  }

  public static void accessFinishWifiScan(LBSEngine engine)
  {
    engine.finishWifiScan();
  }

  public LBSEngine(Context context, LBSNotification notification)
  {
    this.context = context;
    this.notification = notification;
    // Bound to the main looper, so the timeout task runs on the main thread whatever thread called
    // locate.
    this.handler = new Handler(Looper.getMainLooper());
    // These are the platform names for the telephony and wifi services. Later code checks either
    // manager for null before using it.
    this.telephonyManager = ((TelephonyManager)context.getSystemService("phone"));
    this.wifiManager = ((WifiManager)context.getSystemService("wifi"));
    reset();
  }

  /**
   * Zeroes the cell identity and empties both lists, creating them on first use, so later code
   * never meets a null list.
   */
  private void reset()
  {
    this.cid = 0;
    this.lac = 0;
    this.mnc = 0;
    this.mcc = 0;
    if (this.neighboringCells == null)
      this.neighboringCells = new ArrayList();
    else
      this.neighboringCells.clear();
    if (this.wifiMacs == null)
      this.wifiMacs = new ArrayList();
    else
      this.wifiMacs.clear();
  }

  /**
   * Returns false only when a call is already running. Otherwise it returns true even if nothing
   * was found, because the outcome goes to the notification. A failure while reading cells is
   * swallowed, and the wifi step still runs.
   */
  public boolean locate()
  {
    if (this.running)
      return false;
    this.running = true;
    reset();
    // Drops any scan left from an earlier call before starting a new one.
    cancelScan();
    if (canUseCellular())
      try
      {
        readCellLocation();
      }
      catch (Throwable e)
      {
      }
    if (isWifiOn())
      startWifiScan();
    else
      notifyResult();
    this.running = false;
    return true;
  }

  public void cancelScan()
  {
    if (this.scanning)
    {
      unregisterScanReceiver();
      this.scanning = false;
    }
  }

  /**
   * Example: a serving cell with cid 7 and two neighbours gives three LbsCell entries. The first
   * has signal 0, and the neighbours reuse the serving mcc, mnc and lac with their own cid and
   * rssi. One entry is present even when cid is 0.
   */
  public LbsData buildData()
  {
    DeviceDataBuilder builder = new DeviceDataBuilder();
    ArrayList cells = new ArrayList();
    cells.add(new LbsCell(this.mcc, this.mnc, this.lac, this.cid, 0));
    Iterator iterator = this.neighboringCells.iterator();
    while (iterator.hasNext())
    {
      NeighboringCellInfo neighbour = (NeighboringCellInfo)iterator.next();
      cells.add(new LbsCell(this.mcc, this.mnc, this.lac, neighbour.getCid(), neighbour.getRssi()));
    }
    builder.setCells(cells);
    builder.setWifiMacs(this.wifiMacs);
    return builder.build();
  }

  public void stop()
  {
    cancelScan();
  }

  /**
   * Always returns true, and errors from unregistering are ignored. It leaves scanning unchanged,
   * so cancelScan clears that flag itself.
   */
  private boolean unregisterScanReceiver()
  {
    synchronized (this.lock)
    {
      if ((this.scanning) && (this.scanReceiver != null))
        try
        {
          this.context.unregisterReceiver(this.scanReceiver);
          this.handler.removeCallbacks(this.timeoutTask);
        }
        catch (Exception e)
        {
        }
      return true;
    }
  }

  private void readCellLocation()
  {
    if (this.telephonyManager != null)
    {
      int phoneType = 0;
      try
      {
        phoneType = this.telephonyManager.getPhoneType();
      }
      catch (Throwable e)
      {
      }
      // 1 and 2 are the platform's GSM and CDMA phone types. Any other type, or a failure to read
      // it, leaves the cell fields at 0.
      switch (phoneType)
      {
      case 1:
        try
        {
          GsmCellLocation location = (GsmCellLocation)this.telephonyManager.getCellLocation();
          if (location != null)
          {
            this.lac = location.getLac();
            this.cid = location.getCid();
            // When both values are non-positive there is no usable cell, so the fix is dropped
            // before the operator and the neighbours are read.
            if ((this.lac <= 0) && (this.cid <= 0))
            {
              this.lac = 0;
              this.cid = 0;
              return;
            }
            String operator = this.telephonyManager.getNetworkOperator();
            if (operator != null)
            {
              try
              {
                // Example: operator "12345" gives mcc 123 and mnc 45. A string shorter than three
                // characters, or one with non-digits, throws and clears all four fields.
                this.mcc = Integer.parseInt(operator.substring(0, 3));
                this.mnc = Integer.parseInt(operator.substring(3));
              }
              catch (Exception e)
              {
                this.mcc = 0;
                this.mnc = 0;
                this.lac = 0;
                this.cid = 0;
                return;
              }
            }
            List neighbours = this.telephonyManager.getNeighboringCellInfo();
            if (neighbours != null)
              this.neighboringCells.addAll(neighbours);
          }
        }
        catch (Exception e)
        {
          return;
        }
        break;
      case 2:
        try
        {
          // CDMA location is read via reflection
          Class cdmaClass = Class.forName("android.telephony.cdma.CdmaCellLocation");
          // If the class is absent, forName throws and the outer catch ends the CDMA path. If the
          // location is not a CDMA one, invoke throws and the fields keep whatever was set before
          // that point.
          if (cdmaClass == null)
            return;
          CellLocation location = this.telephonyManager.getCellLocation();
          Method systemIdMethod = cdmaClass.getMethod("getSystemId", new Class[0]);
          if (systemIdMethod != null)
            this.mnc = ((Integer)systemIdMethod.invoke(location, new Object[0])).intValue();
          Method networkIdMethod = cdmaClass.getMethod("getNetworkId", new Class[0]);
          if (networkIdMethod != null)
            this.lac = ((Integer)networkIdMethod.invoke(location, new Object[0])).intValue();
          Method baseStationIdMethod = cdmaClass.getMethod("getBaseStationId", new Class[0]);
          if (baseStationIdMethod != null)
            this.cid = ((Integer)baseStationIdMethod.invoke(location, new Object[0])).intValue();
          String operator = this.telephonyManager.getNetworkOperator();
          if (operator != null)
            try
            {
              // Here only mcc comes from the operator. A parse failure leaves it 0 without
              // clearing the other fields.
              this.mcc = Integer.parseInt(operator.substring(0, 3));
            }
            catch (Exception e)
            {
            }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        break;
      default:
        break;
      }
    }
  }

  /**
   * Returns true when a scan is already pending or once the request is handled. It returns false
   * only if an exception escapes the body, such as a failed registration.
   */
  private boolean startWifiScan()
  {
    Log.d("LBS", "request wifi location ");
    synchronized (this.lock)
    {
      if (this.scanning)
        return true;
      try
      {
        collectScanResults();
        // Results cached from an earlier scan are used directly. A fresh scan is requested only
        // when there are none.
        if (this.wifiMacs.size() == 0)
        {
          if (this.scanReceiver == null)
            this.scanReceiver = new LbsEngineReceiver(this);
          IntentFilter filter = new IntentFilter();
          filter.addAction("android.net.wifi.SCAN_RESULTS");
          this.context.registerReceiver(this.scanReceiver, filter);
          // A refused startScan() unregisters the receiver and reports at once. Otherwise the
          // delayed task is posted for 3000 ms on the main looper, and is removed in
          // unregisterScanReceiver and notifyResult.
          this.scanning = true;
          if (!this.wifiManager.startScan())
          {
            cancelScan();
            notifyResult();
            return true;
          }
          this.handler.postDelayed(this.timeoutTask, 3000L);
        }
        else
        {
          this.scanning = false;
          notifyResult();
        }
      }
      catch (Exception e)
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Appends to wifiMacs rather than replacing it, so it relies on reset having emptied the list
   * first.
   */
  private void collectScanResults()
  {
    List results = this.wifiManager.getScanResults();
    if (results != null)
    {
      Iterator iterator = results.iterator();
      while (iterator.hasNext())
      {
        ScanResult result = (ScanResult)iterator.next();
        this.wifiMacs.add(new LbsWifiMac(result.BSSID, result.level));
      }
    }
  }

  /**
   * Does nothing unless a scan is pending. Even when collecting throws, the finally block still
   * clears scanning and reports the result.
   */
  private void finishWifiScan()
  {
    if (this.scanning)
      try
      {
        collectScanResults();
      }
      catch (Exception e)
      {
        return;
      }
      finally
      {
        this.scanning = false;
        notifyResult();
      }
  }

  /**
   * Example: cid 0 with three access points gives 2, and a nonzero cid with none gives 1. The
   * timeout is removed after the listener runs, so a pending timeout is cleared even on the
   * immediate paths.
   */
  private void notifyResult()
  {
    // bit 1: cell found, bit 2: wifi found
    int result = 0;
    if (this.cid != 0)
      result |= 1;
    if (this.wifiMacs.size() > 0)
      result |= 2;
    Log.d("LBS", "result " + result);
    this.notification.onResult(result);
    synchronized (this.lock)
    {
      this.handler.removeCallbacks(this.timeoutTask);
    }
  }

  /**
   * Returns false when there is no telephony manager or airplane mode is on. If the setting cannot
   * be read, airplane mode is treated as off.
   */
  private boolean canUseCellular()
  {
    synchronized (this.lock)
    {
      if (this.telephonyManager != null)
      {
        int airplaneMode = 0;
        try
        {
          airplaneMode = Settings.System.getInt(this.context.getContentResolver(), "airplane_mode_on", 0);
        }
        catch (Exception e)
        {
        }
        return airplaneMode == 0;
      }
    }
    return false;
  }

  /**
   * Any error while asking the manager counts as wifi off.
   */
  private boolean isWifiOn()
  {
    if (this.wifiManager == null)
      return false;
    try
    {
      return this.wifiManager.isWifiEnabled();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }
}

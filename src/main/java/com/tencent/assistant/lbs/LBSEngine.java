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
  private boolean scanning = false;
  private ArrayList neighboringCells = null;
  private ArrayList wifiMacs = null;
  private int mcc;
  private int mnc;
  private int lac;
  private int cid;
  private LBSNotification notification;
  private Object lock = new Object();

  private volatile boolean running = false;
  private Runnable timeoutTask = new LbsEngineTask(this);

  static
  {
    deviceModels.add("GT-I9100");
  }

  // Accessors used by the scan receiver and the timeout task.
  public static boolean accessIsScanning(LBSEngine paramLBSEngine)
  {
    return paramLBSEngine.scanning;
  }

  public static boolean accessUnregisterScanReceiver(LBSEngine paramLBSEngine)
  {
    return paramLBSEngine.unregisterScanReceiver();
  }

  public static void accessNotifyResult(LBSEngine paramLBSEngine)
  {
    paramLBSEngine.notifyResult();
  }

  public static void accessFinishWifiScan(LBSEngine paramLBSEngine)
  {
    paramLBSEngine.finishWifiScan();
  }

  public LBSEngine(Context paramContext, LBSNotification paramLBSNotification)
  {
    this.context = paramContext;
    this.notification = paramLBSNotification;
    // Bound to the main looper, so the delayed task runs on the UI thread whatever thread calls
    // locate().
    this.handler = new Handler(Looper.getMainLooper());
    this.telephonyManager = ((TelephonyManager)paramContext.getSystemService("phone"));
    this.wifiManager = ((WifiManager)paramContext.getSystemService("wifi"));
    reset();
  }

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
   * Returns false only while another locate() is still inside this method. running is cleared
   * before an asynchronous wifi scan finishes. In that case the result reaches
   * notification.onResult later, from the receiver or the delayed task, not from this call.
   */
  public boolean locate()
  {
    if (this.running)
      return false;
    this.running = true;
    // Lists are cleared and ids zeroed first, so nothing from an earlier run reaches the new
    // result.
    reset();
    cancelScan();
    // A throw while reading cells keeps whatever ids were set before it, and wifi is still tried.
    if (canUseCellular())
      try
      {
        readCellLocation();
      }
      catch (Throwable localThrowable)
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

  public LbsData buildData()
  {
    DeviceDataBuilder localDeviceDataBuilder = new DeviceDataBuilder();
    ArrayList localArrayList = new ArrayList();
    // The serving cell goes first with signal 0. Each neighbour reuses the serving mcc, mnc and
    // lac and adds only its own cid and rssi.
    localArrayList.add(new LbsCell(this.mcc, this.mnc, this.lac, this.cid, 0));
    Iterator localIterator = this.neighboringCells.iterator();
    while (localIterator.hasNext())
    {
      NeighboringCellInfo localNeighboringCellInfo = (NeighboringCellInfo)localIterator.next();
      localArrayList.add(new LbsCell(this.mcc, this.mnc, this.lac, localNeighboringCellInfo.getCid(), localNeighboringCellInfo.getRssi()));
    }
    localDeviceDataBuilder.setCells(localArrayList);
    localDeviceDataBuilder.setWifiMacs(this.wifiMacs);
    return localDeviceDataBuilder.build();
  }

  public void stop()
  {
    cancelScan();
  }

  /**
   * Always returns true, even when unregistering throws, and leaves scanning unchanged.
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
        catch (Exception localException)
        {
        }
      return true;
    }
  }

  private void readCellLocation()
  {
    if (this.telephonyManager != null)
    {
      int i = 0;
      try
      {
        i = this.telephonyManager.getPhoneType();
      }
      catch (Throwable localThrowable3)
      {
      }
      switch (i)
      {
      // Case 1 is TelephonyManager.PHONE_TYPE_GSM and case 2 is PHONE_TYPE_CDMA. Any other type
      // leaves all four ids at 0.
      case 1:
        try
        {
          GsmCellLocation localGsmCellLocation = (GsmCellLocation)this.telephonyManager.getCellLocation();
          if (localGsmCellLocation != null)
          {
            this.lac = localGsmCellLocation.getLac();
            this.cid = localGsmCellLocation.getCid();
            // Both values non-positive (GsmCellLocation gives -1 when unknown) means no usable
            // cell. They are zeroed so notifyResult reports no cell.
            if ((this.lac <= 0) && (this.cid <= 0))
            {
              this.lac = 0;
              this.cid = 0;
              return;
            }
            String str = this.telephonyManager.getNetworkOperator();
            if (str != null)
            {
              try
              {
                // The operator string is the 3-digit MCC followed by the MNC, e.g. "46001" gives
                // mcc 460 and mnc 1. A parse or substring failure wipes all four ids.
                this.mcc = Integer.parseInt(str.substring(0, 3));
                this.mnc = Integer.parseInt(str.substring(3));
              }
              catch (Exception localException1)
              {
                this.mcc = 0;
                this.mnc = 0;
                this.lac = 0;
                this.cid = 0;
                return;
              }
            }
            List localList1 = this.telephonyManager.getNeighboringCellInfo();
            if (localList1 != null)
              this.neighboringCells.addAll(localList1);
          }
        }
        catch (Exception localException3)
        {
          return;
        }
        break;
      // For CDMA, mnc holds the system id, lac the network id and cid the base-station id. A
      // failed mcc parse keeps those three values.
      case 2:
        try
        {
          // CDMA location is read via reflection
          Class localClass = Class.forName("android.telephony.cdma.CdmaCellLocation");
          if (localClass == null)
            return;
          CellLocation localCellLocation = this.telephonyManager.getCellLocation();
          Method localMethod1 = localClass.getMethod("getSystemId", new Class[0]);
          if (localMethod1 != null)
            this.mnc = ((Integer)localMethod1.invoke(localCellLocation, new Object[0])).intValue();
          Method localMethod2 = localClass.getMethod("getNetworkId", new Class[0]);
          if (localMethod2 != null)
            this.lac = ((Integer)localMethod2.invoke(localCellLocation, new Object[0])).intValue();
          Method localMethod3 = localClass.getMethod("getBaseStationId", new Class[0]);
          if (localMethod3 != null)
            this.cid = ((Integer)localMethod3.invoke(localCellLocation, new Object[0])).intValue();
          String str = this.telephonyManager.getNetworkOperator();
          if (str != null)
            try
            {
              this.mcc = Integer.parseInt(str.substring(0, 3));
            }
            catch (Exception localException2)
            {
            }
        }
        catch (Exception localException4)
        {
          localException4.printStackTrace();
        }
        break;
      default:
        break;
      }
    }
  }

  private boolean startWifiScan()
  {
    Log.d("LBS", "request wifi location ");
    synchronized (this.lock)
    {
      if (this.scanning)
        return true;
      try
      {
        // Cached results from an earlier scan are reported at once. Only an empty cache registers
        // the receiver and requests a new scan.
        collectScanResults();
        if (this.wifiMacs.size() == 0)
        {
          if (this.scanReceiver == null)
            this.scanReceiver = new LbsEngineReceiver(this);
          IntentFilter localIntentFilter = new IntentFilter();
          localIntentFilter.addAction("android.net.wifi.SCAN_RESULTS");
          this.context.registerReceiver(this.scanReceiver, localIntentFilter);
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
      catch (Exception localException)
      {
        return false;
      }
    }
    return true;
  }

  private void collectScanResults()
  {
    List localList = this.wifiManager.getScanResults();
    if (localList != null)
    {
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        ScanResult localScanResult = (ScanResult)localIterator.next();
        this.wifiMacs.add(new LbsWifiMac(localScanResult.BSSID, localScanResult.level));
      }
    }
  }

  /**
   * Acts only while scanning is true. Once the finally block clears it, later calls do nothing.
   * The finally block also reports a result when collecting fails.
   */
  private void finishWifiScan()
  {
    if (this.scanning)
      try
      {
        collectScanResults();
      }
      catch (Exception localException)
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
   * Result 3 means both a cell and wifi were found, 0 means neither. The callback runs before the
   * pending delayed task is removed.
   */
  private void notifyResult()
  {
    // bit 1: cell found, bit 2: wifi found
    int i = 0;
    // Only cid is checked, so a CDMA base-station id of 0 counts as no cell whatever the other ids
    // hold.
    if (this.cid != 0)
      i |= 1;
    if (this.wifiMacs.size() > 0)
      i |= 2;
    Log.d("LBS", "result " + i);
    this.notification.onResult(i);
    synchronized (this.lock)
    {
      this.handler.removeCallbacks(this.timeoutTask);
    }
  }

  /**
   * Airplane mode on (setting 1) skips the cell read. An unreadable setting counts as off, and
   * without a TelephonyManager the answer is false.
   */
  private boolean canUseCellular()
  {
    synchronized (this.lock)
    {
      if (this.telephonyManager != null)
      {
        int i = 0;
        try
        {
          i = Settings.System.getInt(this.context.getContentResolver(), "airplane_mode_on", 0);
        }
        catch (Exception localException)
        {
        }
        return i == 0;
      }
    }
    return false;
  }

  private boolean isWifiOn()
  {
    if (this.wifiManager == null)
      return false;
    try
    {
      return this.wifiManager.isWifiEnabled();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return false;
  }
}

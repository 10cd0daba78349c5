package com.tencent.assistant.lbs;

import com.tencent.assistant.protocol.jce.LbsData;
import com.tencent.assistant.protocol.jce.LbsLocation;

import java.util.ArrayList;

/**
 * Builds an LbsData whose cell, wifi and location fields are never left null. When a field is
 * missing or empty, an empty list or a blank LbsLocation is used instead.
 */
public class DeviceDataBuilder
{
  /**
   * Never assigned in this class, so build() always falls back to a new LbsLocation.
   */
  private LbsLocation location;
  private ArrayList cells;
  private ArrayList wifiMacs;

  public void setCells(ArrayList paramArrayList)
  {
    this.cells = paramArrayList;
  }

  public void setWifiMacs(ArrayList paramArrayList)
  {
    this.wifiMacs = paramArrayList;
  }

  public LbsData build()
  {
    LbsData localLbsData = null;
    try
    {
      localLbsData = new LbsData();
      if ((this.cells != null) && (this.cells.size() > 0))
        localLbsData.setCells(this.cells);
      else
        localLbsData.setCells(new ArrayList());
      if ((this.wifiMacs != null) && (this.wifiMacs.size() > 0))
        localLbsData.setWifiMacs(this.wifiMacs);
      else
        localLbsData.setWifiMacs(new ArrayList());
      if (this.location != null)
        localLbsData.setLocation(this.location);
      else
        localLbsData.setLocation(new LbsLocation());
    }
    catch (Exception localException)
    {
      // Any failure while filling the object yields null rather than a partly filled LbsData.
      localLbsData = null;
    }
    return localLbsData;
  }
}

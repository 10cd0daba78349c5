/*
 * Assembles an LbsData from cell and wifi lists gathered elsewhere: callers set the lists, then
 * call build, which fills any gap with an empty value so the result carries no null fields.
 */
package com.tencent.assistant.lbs;

import com.tencent.assistant.protocol.jce.LbsData;
import com.tencent.assistant.protocol.jce.LbsLocation;

import java.util.ArrayList;

public class DeviceDataBuilder
{
  private LbsLocation location;
  private ArrayList cells;
  private ArrayList wifiMacs;

  public void setCells(ArrayList cells)
  {
    this.cells = cells;
  }

  public void setWifiMacs(ArrayList wifiMacs)
  {
    this.wifiMacs = wifiMacs;
  }

  /**
   * Returns null instead of throwing if creating or filling the LbsData fails. A null or empty
   * list both become a fresh empty ArrayList, and location becomes a new LbsLocation when unset.
   */
  public LbsData build()
  {
    LbsData data = null;
    try
    {
      data = new LbsData();
      if ((this.cells != null) && (this.cells.size() > 0))
        data.setCells(this.cells);
      else
        data.setCells(new ArrayList());
      if ((this.wifiMacs != null) && (this.wifiMacs.size() > 0))
        data.setWifiMacs(this.wifiMacs);
      else
        data.setWifiMacs(new ArrayList());
      if (this.location != null)
        data.setLocation(this.location);
      else
        data.setLocation(new LbsLocation());
    }
    catch (Exception e)
    {
      data = null;
    }
    return data;
  }
}

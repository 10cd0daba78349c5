/*
 * Picks the address used to reach one server: the host name, a supplied IP list, or an ADV address
 * list. After a failure, modes move in a cycle from domain to IP list to ADV and back to domain,
 * and a mode whose list is empty falls through to the next one. Each switch resets the index to 0
 * and stamps lastSwitchTime, which screens out failures of requests sent before the switch.
 */
package com.tencent.assistant.module.nac;

import com.tencent.assistant.protocol.jce.IPData;
import com.tencent.assistant.protocol.jce.IPDataAddress;

public class NACEngine
{
  protected NACEngineParameter.Parameter parameter;
  protected int index;
  protected NACEngine.NACEMode mode;
  /**
   * In System.currentTimeMillis units; reportResult ignores failures of requests made at or before
   * this time.
   */
  protected long lastSwitchTime;

  public NACEngine(NACEngineParameter.Parameter parameter)
  {
    this.parameter = parameter;
    this.mode = NACEngine.NACEMode.NACMODE_DOMAIN;
    this.lastSwitchTime = System.currentTimeMillis();
    this.index = 0;
  }

  /**
   * Any non-null update restarts from index 0, even when the list is unchanged, because switchMode
   * always resets the index.
   */
  public synchronized void updateIpList(IPData data)
  {
    if (data != null)
    {
      if (data.addresses.isEmpty())
      {
        this.parameter.ipAddresses.clear();
        switchMode(NACEngine.NACEMode.NACMODE_DOMAIN);
      }
      else
      {
        this.parameter.ipAddresses.clear();
        this.parameter.ipAddresses.addAll(data.addresses);
        switchMode(NACEngine.NACEMode.NACMODE_IPLIST);
      }
    }
  }

  public synchronized void updateAdvAddresses(IPData data)
  {
    if (data != null)
    {
      if (data.addresses.isEmpty())
      {
        this.parameter.advAddresses.clear();
      }
      else
      {
        this.parameter.advAddresses.clear();
        this.parameter.advAddresses.addAll(data.addresses);
      }
      // In ADV mode a new list is read from its first address, and an empty one falls back to
      // domain mode; other modes are left unchanged.
      if (this.mode == NACEngine.NACEMode.NACMODE_ADV)
        switchMode(NACEngine.NACEMode.NACMODE_ADV);
    }
  }

  public synchronized NACResult getCurrentResult()
  {
    IPDataAddress address;
    switch (this.mode)
    {
    case NACMODE_ADV:
      // advance moves the index on only while it is below size minus one, so it keeps within the
      // list it walks.
      address = (IPDataAddress)this.parameter.advAddresses.get(this.index);
      break;
    case NACMODE_DOMAIN:
      address = null;
      break;
    case NACMODE_IPLIST:
      address = (IPDataAddress)this.parameter.ipAddresses.get(this.index);
      break;
    default:
      address = null;
      break;
    }
    // host, port and file always come from the parameter; only the address varies by mode, and
    // null means the host name is used.
    return new NACResult(address, this.mode, this.parameter.host, this.parameter.port, this.parameter.file);
  }

  /**
   * Example: a request sent at time 100 that fails after a switch at time 150 is ignored, since
   * 100 <= 150.
   */
  public synchronized void reportResult(boolean success, long requestTime)
  {
    // Only failures of requests made after the last switch move to the next address
    if ((success) || (requestTime <= this.lastSwitchTime))
      return;
    advance();
  }

  public synchronized void setMode(NACEngine.NACEMode newMode)
  {
    switchMode(newMode);
  }

  // Falls back to another mode when the address list for the wanted mode is empty
  private void switchMode(NACEngine.NACEMode newMode)
  {
    // An empty IP list tries ADV, and an empty ADV list lands on DOMAIN, so each call ends in a
    // mode with a non-empty list or in DOMAIN.
    switch (newMode)
    {
    case NACMODE_ADV:
      if ((this.parameter.advAddresses != null) && (this.parameter.advAddresses.size() > 0))
        this.mode = NACEngine.NACEMode.NACMODE_ADV;
      else
        this.mode = NACEngine.NACEMode.NACMODE_DOMAIN;
      break;
    case NACMODE_DOMAIN:
      this.mode = NACEngine.NACEMode.NACMODE_DOMAIN;
      break;
    case NACMODE_IPLIST:
      if ((this.parameter.ipAddresses != null) && (this.parameter.ipAddresses.size() > 0))
        this.mode = NACEngine.NACEMode.NACMODE_IPLIST;
      else
        switchMode(NACEngine.NACEMode.NACMODE_ADV);
      break;
    default:
      break;
    }
    this.index = 0;
    this.lastSwitchTime = System.currentTimeMillis();
  }

  private void advance()
  {
    switch (this.mode)
    {
    case NACMODE_ADV:
      // Example: with three ADV addresses, failures move the index from 0 to 1 to 2, and a failure
      // at index 2 (size minus one) falls back to DOMAIN.
      if (this.index >= this.parameter.advAddresses.size() - 1)
        switchMode(NACEngine.NACEMode.NACMODE_DOMAIN);
      else
        this.index += 1;
      break;
    case NACMODE_DOMAIN:
      switchMode(NACEngine.NACEMode.NACMODE_IPLIST);
      break;
    case NACMODE_IPLIST:
      if (this.index >= this.parameter.ipAddresses.size() - 1)
        switchMode(NACEngine.NACEMode.NACMODE_ADV);
      else
        this.index += 1;
      break;
    default:
      break;
    }
  }

  public short getParamId()
  {
    return this.parameter.id;
  }

  /**
   * How the address is chosen: the host name itself, the server's IP list, or the advanced
   * address list.
   */
  public enum NACEMode
  {
    NACMODE_DOMAIN,
    NACMODE_IPLIST,
    NACMODE_ADV
  }
}

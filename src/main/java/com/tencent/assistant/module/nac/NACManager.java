/*
 * Singleton that holds one NACEngine per parameter entry and routes lookups and outcome reports to
 * them by id. On creation it builds the engines, applies the IP data cached by JceCacheManager and
 * then sets every engine to domain mode. updateFromIpData applies a new batch and caches it.
 */
package com.tencent.assistant.module.nac;

import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.protocol.jce.IPData;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class NACManager
{
  protected static NACManager instance = null;
  protected NACEngineParameter parameters;
  protected ReferenceQueue refQueue;
  protected ArrayList retiredEngines;
  protected ArrayList engines;

  public static synchronized NACManager getInstance()
  {
    if (instance == null)
      instance = new NACManager();
    return instance;
  }

  private NACManager()
  {
    this.refQueue = new ReferenceQueue();
    this.retiredEngines = new ArrayList();
    this.engines = new ArrayList();
    loadParameters();
    ArrayList cachedData = loadFromCache();
    // Going through updateFromIpData also writes the cached batch back to the cache when it is
    // non-empty.
    updateFromIpData(cachedData);
    Iterator iterator = this.engines.iterator();
    while (iterator.hasNext())
    {
      NACEngine engine = (NACEngine)iterator.next();
      // The lists stay loaded; each engine starts on its host name and moves to them only after a
      // reported failure.
      engine.setMode(NACEngine.NACEMode.NACMODE_DOMAIN);
    }
  }

  private void loadParameters()
  {
    this.parameters = new NACEngineParameter();
    Iterator iterator = this.parameters.parameterMap.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      NACEngine engine = new NACEngine((NACEngineParameter.Parameter)entry.getValue());
      this.engines.add(engine);
    }
  }

  public NACResult getResult(int id)
  {
    NACEngine engine = findEngine(id);
    return engine != null ? engine.getCurrentResult() : null;
  }

  /**
   * Example: for a url that maps to engine 2, the result is that engine's current one with the
   * url's own path and query as file; for any other url it is the NACResult parsed from the url,
   * in domain mode.
   */
  public NACResult getResult(String url)
  {
    int id = this.parameters.getIdByUrl(url);
    NACResult result = getResult(id);
    NACResult own = new NACResult(url);
    // With no matching engine, the result is parsed from the url itself; with one, the engine
    // picks the address and the url keeps its own path.
    if (result != null)
      result.file = own.file;
    return result == null ? own : result;
  }

  /**
   * Does nothing when no engine has this id.
   */
  public void reportResult(int id, boolean success, long requestTime)
  {
    NACEngine engine = findEngine(id);
    if (engine != null)
      engine.reportResult(success, requestTime);
  }

  public synchronized void updateFromIpData(ArrayList ipDataList)
  {
    applyIpData(ipDataList);
    saveToCache(ipDataList);
  }

  protected void applyIpData(ArrayList ipDataList)
  {
    if ((ipDataList == null) || (ipDataList.size() == 0))
      return;
    Iterator iterator = ipDataList.iterator();
    while (iterator.hasNext())
    {
      IPData data = (IPData)iterator.next();
      NACEngine engine;
      // Type 3 carries the ADV addresses of engine 1
      if (data.type == 3)
      {
        engine = findEngine(1);
        if (engine != null)
        {
          engine.updateAdvAddresses(data);
        }
        continue;
      }
      // Any other type is treated as an engine id, and a type with no engine is skipped.
      engine = findEngine(data.type);
      if (engine != null)
        engine.updateIpList(data);
    }
  }

  /**
   * Linear search; with duplicate ids, the first engine in creation order wins.
   */
  protected NACEngine findEngine(int id)
  {
    Iterator iterator = this.engines.iterator();
    while (iterator.hasNext())
    {
      NACEngine engine = (NACEngine)iterator.next();
      if (engine.getParamId() == id)
        return engine;
    }
    return null;
  }

  protected void saveToCache(ArrayList ipDataList)
  {
    // A null or empty batch never reaches the cache.
    if ((ipDataList == null) || (ipDataList.isEmpty()))
      return;
    JceCacheManager.getInstance().saveIpData(ipDataList);
  }

  protected ArrayList loadFromCache()
  {
    return (ArrayList)JceCacheManager.getInstance().getIpData();
  }
}

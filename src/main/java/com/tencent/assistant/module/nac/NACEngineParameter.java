package com.tencent.assistant.module.nac;

import com.tencent.assistant.Global;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The servers whose addresses NACManager chooses, by id: 1 is the phone protocol server (its IP
 * lists arrive as IPData of type 1, its advanced list as type 3) and 4 the HD protocol server.
 */
public class NACEngineParameter
{
  public Map<Short, NACEngineParameter.Parameter> parameterMap = new LinkedHashMap<Short, NACEngineParameter.Parameter>();

  public NACEngineParameter()
  {
    add((short)1, "http://" + Global.getServerAddress() + "/");
    add((short)4, Global.getServerAddressHd());
  }

  private void add(short id, String url)
  {
    this.parameterMap.put(Short.valueOf(id), new NACEngineParameter.Parameter(id, url));
  }

  /**
   * The id of the server with this url's host, or -1 for any other host or a malformed url.
   */
  public int getIdByUrl(String url)
  {
    String host;
    try
    {
      host = new URL(url).getHost();
    }
    catch (MalformedURLException e)
    {
      return -1;
    }
    Iterator iterator = this.parameterMap.values().iterator();
    while (iterator.hasNext())
    {
      NACEngineParameter.Parameter parameter = (NACEngineParameter.Parameter)iterator.next();
      if (parameter.host != null && parameter.host.equalsIgnoreCase(host))
        return parameter.id;
    }
    return -1;
  }

  /**
   * One server: its host, port and path, and the IP and advanced address lists (IPDataAddress)
   * the server sent for it.
   */
  public static class Parameter
  {
    public short id;
    public String host;
    public int port;
    public String file;
    public ArrayList ipAddresses = new ArrayList();
    public ArrayList advAddresses = new ArrayList();

    /**
     * A url without a port keeps -1, which NACResult reads as 80.
     */
    public Parameter(short id, String url)
    {
      this.id = id;
      try
      {
        URL parsedUrl = new URL(url);
        this.host = parsedUrl.getHost();
        this.port = parsedUrl.getPort();
        this.file = parsedUrl.getFile();
      }
      catch (MalformedURLException e)
      {
        e.printStackTrace();
      }
    }
  }
}

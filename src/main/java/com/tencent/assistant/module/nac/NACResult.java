/*
 * Address chosen for a request, turned into a url by toUrl. It uses the chosen IP and port when an
 * address is set, else the host name, with http and port 80 as defaults for a missing protocol or
 * port.
 */
package com.tencent.assistant.module.nac;

import com.tencent.assistant.protocol.jce.IPDataAddress;

import java.net.MalformedURLException;
import java.net.URL;

public class NACResult
{
  public IPDataAddress address;
  public NACEngine.NACEMode mode;
  public String host;
  public int port;
  public String file;
  /**
   * Set only by the url constructor, so results built by an engine fall back to http.
   */
  private String protocol;

  public NACResult(IPDataAddress address, NACEngine.NACEMode mode, String host, int port, String file)
  {
    this.address = address;
    this.mode = mode;
    this.host = host;
    this.port = port;
    this.file = file;
  }

  /**
   * A malformed url is only logged, leaving every field at its default.
   */
  public NACResult(String url)
  {
    try
    {
      URL parsedUrl = new URL(url);
      this.host = parsedUrl.getHost();
      this.port = parsedUrl.getPort();
      this.file = parsedUrl.getFile();
      this.protocol = parsedUrl.getProtocol();
      this.address = null;
      this.mode = NACEngine.NACEMode.NACMODE_DOMAIN;
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
  }

  public String toUrl()
  {
    if (this.address == null)
      return getProtocol() + "://" + this.host + ":" + getPort() + getFile();
    return getProtocol() + "://" + this.address.ip + ":" + (int) this.address.port + getFile();
  }

  public String getFile()
  {
    return this.file == null ? "" : this.file;
  }

  public int getPort()
  {
    // URL.getPort gives -1 when the url names no port, which maps to 80 here.
    return this.port < 0 ? 80 : this.port;
  }

  public String getProtocol()
  {
    return this.protocol == null ? "http" : this.protocol;
  }
}

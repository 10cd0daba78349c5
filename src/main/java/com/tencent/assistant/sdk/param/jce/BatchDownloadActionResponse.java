/*
 * JCE struct answering a batch request with the command type and a list of IPCQueryDownloadInfo
 * results. Tags 0 and 1 must match between writeTo and readFrom, and only tag 0 is required.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BatchDownloadActionResponse extends JceStruct
  implements Cloneable
{
  /**
   * Prototype list built on the first read and shared by all instances. Its single
   * IPCQueryDownloadInfo tells the reader the element type for tag 1.
   */
  static ArrayList batchDataTemplate;
  public int ipcCommandType;
  public ArrayList batchData;

  /**
   * batchData starts null, so an instance that never gets setBatchData writes only tag 0.
   */
  public BatchDownloadActionResponse()
  {
    this.ipcCommandType = 0;

    this.batchData = null;
  }

  /**
   * Keeps the caller's list reference, so later changes to that list show up in this struct.
   */
  public void setBatchData(ArrayList batchData) {
	  this.batchData = batchData;
  }
  
  public boolean equals(Object o)
  {
    BatchDownloadActionResponse other;
    boolean bool;
    if (null == o) {
      bool = false;
    }
    else
    {
      other = (BatchDownloadActionResponse)o;
      if(JceUtil.equals(ipcCommandType, other.ipcCommandType) &&
	      JceUtil.equals(batchData, other.batchData)
    	){
    	  bool = true;
      }else{
    	  bool = false;
      }
    }
    return bool;
  }

  public int hashCode()
  {
    int i = 0;
    try
    {
      Exception cneException = new Exception("Need define key first!");
      throw cneException;
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return i;
  }

  /**
   * Object.clone makes a shallow copy, so the clone shares the batchData list. The class
   * implements Cloneable, so the catch is not expected to run.
   */
  public Object clone()
  {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException cnse) {
      assert (false);
    }
    return o;
  }

  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.write(ipcCommandType, 0);
    if (batchData != null)
      jceOutputStream.write(batchData, 1);
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    ipcCommandType = jceInputStream.read(ipcCommandType, 0, true);
    if (null == batchDataTemplate) {
      batchDataTemplate = new ArrayList();

      IPCQueryDownloadInfo queryDownloadInfo = new IPCQueryDownloadInfo();
      batchDataTemplate.add(queryDownloadInfo);
    }
    batchData = ((ArrayList)jceInputStream.read(batchDataTemplate, 1, false));
  }

  public void display(StringBuilder stringBuilder, int i) {
    JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
    // ipcCommandType is labelled "batchRequestType", matching the request struct.
    displayer.display(ipcCommandType, "batchRequestType");
    displayer.display(batchData, "batchData");
  }

  public void displaySimple(StringBuilder stringBuilder, int i) {
    JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
    displayer.displaySimple(ipcCommandType, true);
    displayer.displaySimple(batchData, false);
  }
}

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
  static ArrayList batchDataTemplate;
  public int ipcCommandType;
  public ArrayList batchData;

  public BatchDownloadActionResponse()
  {
    this.ipcCommandType = 0;

    this.batchData = null;
  }

  public void setBatchData(ArrayList batchData) {
	  this.batchData = batchData;
  }
  
  public boolean equals(Object paramObject)
  {
    BatchDownloadActionResponse localBatchDownloadActionResponse;
    boolean bool;
    if (null == paramObject) {
      bool = false;
    }
    else
    {
      localBatchDownloadActionResponse = (BatchDownloadActionResponse)paramObject;
      if(JceUtil.equals(ipcCommandType, localBatchDownloadActionResponse.ipcCommandType) &&
	      JceUtil.equals(batchData, localBatchDownloadActionResponse.batchData)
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

  public Object clone()
  {
    Object localObject = null;
    try {
      localObject = super.clone();
    } catch (CloneNotSupportedException cnse) {
      assert (false);
    }
    return localObject;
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

      IPCQueryDownloadInfo localIPCQueryDownloadInfo = new IPCQueryDownloadInfo();
      batchDataTemplate.add(localIPCQueryDownloadInfo);
    }
    batchData = ((ArrayList)jceInputStream.read(batchDataTemplate, 1, false));
  }

  public void display(StringBuilder stringBuilder, int i) {
    JceDisplayer localJceDisplayer = new JceDisplayer(stringBuilder, i);
    localJceDisplayer.display(ipcCommandType, "batchRequestType");
    localJceDisplayer.display(batchData, "batchData");
  }

  public void displaySimple(StringBuilder stringBuilder, int i) {
    JceDisplayer localJceDisplayer = new JceDisplayer(stringBuilder, i);
    localJceDisplayer.displaySimple(ipcCommandType, true);
    localJceDisplayer.displaySimple(batchData, false);
  }
}

package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BatchDownloadActionRequest extends JceStruct implements Cloneable {

  static ArrayList batchDataTemplate;

  /**批量请求的类型*/
	public int ipcCommandType;

  /**数据列表*/
	public ArrayList<IPCDownloadParam> batchData;

	public String uin;

  /**uin类型*/
	public String uinType;

	public String via;
	

	public BatchDownloadActionRequest() {
		this.ipcCommandType = 0;
		this.batchData = null;
		this.uin = "";
		this.uinType = "";
		this.via = "";
	}
	

	public boolean equals(Object paramObject) {
		BatchDownloadActionRequest localBatchDownloadActionRequest;
		boolean bool;
		if (null == paramObject) {
			bool = false;
		} else {
			localBatchDownloadActionRequest = (BatchDownloadActionRequest)paramObject;
			if(JceUtil.equals(ipcCommandType, localBatchDownloadActionRequest.ipcCommandType) &&
					JceUtil.equals(batchData, localBatchDownloadActionRequest.batchData) &&
					JceUtil.equals(uin, localBatchDownloadActionRequest.uin) &&
					JceUtil.equals(uinType, localBatchDownloadActionRequest.uinType) &&
					JceUtil.equals(via, localBatchDownloadActionRequest.via)
			){
				bool = true;
			} else{
				bool = false;
			}
		}
		return bool;
	}

	public int hashCode() {
		int i = 0;
		try {
		  Exception cneException = new Exception("Need define key first!");
        
			throw cneException;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return i;
	}

	public Object clone() {
		Object localObject = null;
		try {
			localObject = super.clone();
		} catch (CloneNotSupportedException cnse) {
			assert false;
		}
		return localObject;
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(ipcCommandType, 0);
		if (batchData != null) {
			jceOutputStream.write(batchData, 1);
		}
		if (uin != null) {
			jceOutputStream.write(uin, 2);
		}
		if (uinType != null) {
			jceOutputStream.write(uinType, 3);
		}
		if (via != null) {
			jceOutputStream.write(via, 4);
		}
	}

	public void readFrom(JceInputStream jceInputStream) {
		ipcCommandType = jceInputStream.read(ipcCommandType, 0, true);
		if (null == batchDataTemplate) {
			batchDataTemplate = new ArrayList();
			
			IPCDownloadParam localIPCDownloadParam = new IPCDownloadParam();
			batchDataTemplate.add(localIPCDownloadParam);
		}
		batchData = (ArrayList)jceInputStream.read(batchDataTemplate, 1, false);
		uin = jceInputStream.readString(2 , false);
		uinType = jceInputStream.readString(3 , false);
		via = jceInputStream.readString(4 , false);
	}

	public void display(StringBuilder stringBuilder, int i) {
		JceDisplayer localJceDisplayer = new JceDisplayer(stringBuilder, i);
		localJceDisplayer.display(ipcCommandType, "batchRequestType");
		localJceDisplayer.display(batchData, "batchData");
		localJceDisplayer.display(uin, "uin");
		localJceDisplayer.display(uinType, "uinType");
		localJceDisplayer.display(via, "via");
	}

	public void displaySimple(StringBuilder stringBuilder, int i) {
		JceDisplayer localJceDisplayer = new JceDisplayer(stringBuilder, i);
		localJceDisplayer.displaySimple(ipcCommandType, true);
		localJceDisplayer.displaySimple(batchData, true);
		localJceDisplayer.displaySimple(uin, true);
		localJceDisplayer.displaySimple(uinType, true);
		localJceDisplayer.displaySimple(via, false);
	}
	
}

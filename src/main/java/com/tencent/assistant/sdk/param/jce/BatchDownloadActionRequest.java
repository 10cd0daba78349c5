/*
 * JCE struct carrying a batch request: a command type, a list of IPCDownloadParam entries and
 * three strings. writeTo and readFrom must use the same tags, 0 to 4, so that a struct written in
 * one process reads back in another. Only tag 0 is required; the rest are optional on read.
 */
package com.tencent.assistant.sdk.param.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BatchDownloadActionRequest extends JceStruct implements Cloneable {

  /**
   * One-element list shared by all instances and created on the first read. Its IPCDownloadParam
   * element tells the reader which type to build for each entry of tag 1.
   */
  static ArrayList batchDataTemplate;

  /**批量请求的类型*/
	public int ipcCommandType;

  /**数据列表*/
	public ArrayList<IPCDownloadParam> batchData;

	public String uin;

  /**uin类型*/
	public String uinType;

	public String via;
	

	/**
	 * The three strings default to empty and the list to null, so a fresh instance writes tags 0,
	 * 2, 3 and 4 but not tag 1.
	 */
	public BatchDownloadActionRequest() {
		this.ipcCommandType = 0;
		this.batchData = null;
		this.uin = "";
		this.uinType = "";
		this.via = "";
	}
	

	public boolean equals(Object o) {
		BatchDownloadActionRequest other;
		boolean bool;
		if (null == o) {
			bool = false;
		} else {
			other = (BatchDownloadActionRequest)o;
			if(JceUtil.equals(ipcCommandType, other.ipcCommandType) &&
					JceUtil.equals(batchData, other.batchData) &&
					JceUtil.equals(uin, other.uin) &&
					JceUtil.equals(uinType, other.uinType) &&
					JceUtil.equals(via, other.via)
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
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException cnse) {
			assert false;
		}
		return o;
	}

	/**
	 * ipcCommandType is a primitive and is always written. Null fields are skipped, which the
	 * reader accepts because tags 1 to 4 are read as optional.
	 */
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
		// Tag 0 is read as required, so a stream without it makes the read fail.
		ipcCommandType = jceInputStream.read(ipcCommandType, 0, true);
		if (null == batchDataTemplate) {
			batchDataTemplate = new ArrayList();
			
			IPCDownloadParam downloadParam = new IPCDownloadParam();
			batchDataTemplate.add(downloadParam);
		}
		batchData = (ArrayList)jceInputStream.read(batchDataTemplate, 1, false);
		uin = jceInputStream.readString(2 , false);
		uinType = jceInputStream.readString(3 , false);
		via = jceInputStream.readString(4 , false);
	}

	/**
	 * ipcCommandType is shown under the label "batchRequestType", not its field name.
	 */
	public void display(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		displayer.display(ipcCommandType, "batchRequestType");
		displayer.display(batchData, "batchData");
		displayer.display(uin, "uin");
		displayer.display(uinType, "uinType");
		displayer.display(via, "via");
	}

	/**
	 * Each value passes true except via, the last field, which passes false.
	 */
	public void displaySimple(StringBuilder stringBuilder, int i) {
		JceDisplayer displayer = new JceDisplayer(stringBuilder, i);
		displayer.displaySimple(ipcCommandType, true);
		displayer.displaySimple(batchData, true);
		displayer.displaySimple(uin, true);
		displayer.displaySimple(uinType, true);
		displayer.displaySimple(via, false);
	}
	
}

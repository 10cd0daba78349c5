/*
 * Singleton for traffic statistics whose getType code is 3. saveTrafficItems works without an
 * instance: it encodes a list of traffic structs and stores them in one batch in STTable under
 * that same code. flush does nothing.
 */
package com.tencent.assistant.st;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.db.table.STTable;
import com.tencent.assistant.utils.JceUtils;

import java.util.ArrayList;
import java.util.List;

public class AppTrafficSTManager extends AbstractSTManager {

	private static AppTrafficSTManager instance = null;
	private ArrayList pendingList = null;
	private STTable table = null;
	
	private AppTrafficSTManager(){
		pendingList = new ArrayList();
		table = STTable.getInstance();
	}
	

	public static synchronized AppTrafficSTManager getInstance(){
		if( instance == null ){
			instance = new AppTrafficSTManager();
		}
		return instance;
	}
	
	
	@Override
	public void flush() {
	}

	@Override
	public byte getType() {
		return 3;
	}
	
	/**
	 * 入库---批量处理
	 */
	public static void saveTrafficItems(List traffics ){
		if(traffics != null && traffics.size()>0){
			List serializedInfo = new ArrayList();
			for(int i=0;i<traffics.size();i++){
				byte[] trafficData = JceUtils.encodeStruct( (JceStruct)traffics.get(i) );
				if( trafficData != null && trafficData.length > 0 ){
					serializedInfo.add(trafficData);
				}
			}
			STTable.getInstance().batchInsert((byte) 3, serializedInfo );
		}
	}
}

/*
 * Processes the response to the periodic operations-info request. The whole response is saved to
 * the cache first, and the success time is stamped in settings. Then getInfosByType reads the
 * entries back from that cache and decodes them by type: type 1 becomes splash data for
 * SplashManager, and type 3 becomes push info whose first entry goes to PushMessageManager. A 2025
 * stat is reported with that first push entry, or with none. Failures are ignored.
 */
package com.tencent.assistant.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.JceCacheManager;
import com.tencent.assistant.manager.PushMessageManager;
import com.tencent.assistant.manager.SplashManager;
import com.tencent.assistant.model.SplashInfo;
import com.tencent.assistant.protocol.jce.FlashInfo;
import com.tencent.assistant.protocol.jce.GetOpRegularInfoResponse;
import com.tencent.assistant.protocol.jce.OpRegularInfo;
import com.tencent.assistant.protocol.jce.PopUpInfo;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.assistant.st.STInfo;
import com.tencent.assistant.utils.JceUtils;
import com.tencent.assistant.utils.STLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取推送
 *
 */
public class GetOpRegularPushEngine extends BaseEngine {
	
	private static GetOpRegularPushEngine instance = null;
	private static long lastRefreshTime = 0;
	
	@Override
	protected void onRequestSucceeded(int seqId, JceStruct request, JceStruct response) {
		if (response != null) {
			GetOpRegularInfoResponse resp = (GetOpRegularInfoResponse)response;
			// The cache is written before the reads below because getInfosByType reads the cached
			// response, not resp.
			JceCacheManager.getInstance().saveOpRegularInfo(resp);
			Settings.getInstance().putValue("otherpush_update_refresh_suc_time", Long.valueOf(System.currentTimeMillis()));
			if (resp.getInfoList()!=null && !resp.getInfoList().isEmpty()) {
				resp.getInfoList().size();
				//保存开屏数据
				ArrayList<FlashInfo> flashInfos = getInfosByType((byte) 1);
				saveSplashInfos(flashInfos);
				//处理推送信息
				ArrayList<PushInfo> pushInfos = getInfosByType((byte) 3);
				handlePushInfos(pushInfos);
				//上报数据
				ArrayList<PushInfo> tempPushInfos = getInfosByType((byte) 3);
	    		if(tempPushInfos != null && tempPushInfos.size() > 0){
	    			PushInfo pi = tempPushInfos.get(0);
	    			// A null first entry is already reported by handlePushInfos.
	    			if (pi != null) {
	    				this.reportPushStat(2025 , pi , null, 0);
	    			}
	    		}
	    		else{
	    			// With no push info, the report carries pushId 0, an empty infoId and busiType
	    			// 0, giving the extra string "0||0|0".
	    			this.reportPushStat(2025, null, null, 0);
	    		}
			}
			else {
				this.reportPushStat(2025, null, null, 0);
			}
		}
	}

	@Override
	protected void onRequestFailed(int seqId, int errorCode, JceStruct request, JceStruct response) {
	}
	
	/**
	 * Builds a pipe-separated extra string. Example for id 2025 with pushId 12, infoId 34 and
	 * busiType 1: "12|34|1|0". For id 2014 the last field is errorCode; other ids get an empty
	 * extra. An infoId of -1 becomes an empty field.
	 */
	private void reportPushStat(int id , PushInfo pi, byte[] payload, int errorCode) {
		int actionId = 2000;
		String uriStr = "-1";
		String extraStr = "";
		long pushId = 0L;	byte busiType = 0; String infoId = "";
		
		if(pi != null){
			pushId = pi.id;
			busiType = pi.busiType;
			infoId = pi.getInfoId() != -1 ? String.valueOf(pi.getInfoId()):"";
		}
		
		if(id == 2025){
			extraStr = pushId + "|" + infoId + "|" + busiType + "|" + "0";
		}
		else if (id == 2014) {
			extraStr = pushId+"|"+infoId+"|"+busiType+"|"+errorCode;
		}
		
		STInfo tempStInfo = new STInfo(id, actionId, uriStr, 100, extraStr);		
		tempStInfo.pushId = pushId;
		tempStInfo.payload = payload;	
		tempStInfo.immediate = true;
		STLog.report(6, tempStInfo);
	}
	
	/**
	 * Never returns null: there is an empty list when nothing is cached, the list is empty or the
	 * type is unknown. Whatever decodeStruct returns is added unchecked, so callers check each
	 * element for null.
	 */
	public ArrayList getInfosByType(byte type) {

		GetOpRegularInfoResponse response = JceCacheManager.getInstance().getOpRegularInfo();
		ArrayList result = new ArrayList<Object>();

		if (response != null) {
			ArrayList<OpRegularInfo> list = response.getInfoList();
			if (list != null && list.size() > 0) {
				Class<?> clazz = getInfoClass(type);
				if (clazz != null) {
					for (OpRegularInfo info : list) {
						if (info.type == type) {
							Object decoded = JceUtils.decodeStruct(info.data, clazz);
							result.add(decoded);
						}
					}
				}
			}
		}
		return result;
	}
    
    /**
     * Unknown types give null, which makes getInfosByType return an empty list.
     */
    private Class<?> getInfoClass(byte type) {
		Class<?> clazz = null;
		if (type == 1) {
			clazz = FlashInfo.class;
		}
		else if (type == 2) {
			clazz = PopUpInfo.class;
		}
		else if (type == 3) {
			clazz = PushInfo.class;
		}
		return clazz;
	}
    
    private void saveSplashInfos(ArrayList<FlashInfo> flashInfos) {
    	try{
    		List<SplashInfo> splashInfos = new ArrayList<SplashInfo>();
            if (flashInfos != null && flashInfos.size()>0) {
            	for (FlashInfo info : flashInfos) {
            		if (info != null) {
            			splashInfos.add(new SplashInfo(info));
            		}
    			}
            }
            // The list is passed even when empty, so a response without type-1 entries still calls
            // updateSplashInfos.
            SplashManager sps = new SplashManager();
            
            //加载开屏信息
            sps.updateSplashInfos(splashInfos);
    	}
    	finally {
			//no-op
		}
    }
    
    /**
     * Only the first push entry is delivered; when it is null, a stat is reported instead.
     */
    private void handlePushInfos(ArrayList<PushInfo> pushInfos) {
    	try{
    		if (pushInfos != null && pushInfos.size()>0) {
    			PushInfo info = pushInfos.get(0);
    			if (info != null) {
    				PushMessageManager.getInstance().push(info);
    			}
    			else {
    				this.reportPushStat(2025, null, null, 0);
                }
    		}
    	}
    	finally {
    	}
    }
}

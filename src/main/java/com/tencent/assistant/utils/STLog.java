/*
 * Forwards error-level statistic records to the business reporting manager. It copies the
 * non-empty string fields of an STInfo into a map under fixed keys. It then sends them with either
 * the time-stamped or the plain report call.
 */
package com.tencent.assistant.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.assistant.st.BusinessSTManager;
import com.tencent.assistant.st.STInfo;

import java.util.HashMap;
import java.util.Map;

public class STLog
{
	public static void report(int level, STInfo info)
	{
		// Only Log.ERROR records are reported; any other level, or a null info, returns without
		// doing anything.
		if (info == null || (level != Log.ERROR))
			return;
		
		Map<String, String> map = new HashMap<String, String>();
		
		if (!TextUtils.isEmpty(info.extraData))
		{
			map.put("tma_st_extradata", info.extraData);
		}
		// appId is always added, even when zero, while each string field is added only when
		// non-empty.
		map.put("tma_st_appid", String.valueOf(info.appId));
		if (!TextUtils.isEmpty(info.cfr))
		{
			map.put("tma_st_cfr", info.cfr);
		}
		if (!TextUtils.isEmpty(info.via))
		{
			map.put("tma_st_via", info.via);
		}
		
		if (!TextUtils.isEmpty(info.uin))
		{
			map.put("tma_st_uin", info.uin);
		}
		if (!TextUtils.isEmpty(info.hostVersionCode))
		{
			map.put("tma_st_host_versioncode", info.hostVersionCode);
		}
		if (!TextUtils.isEmpty(info.searchPreId))
		{
			map.put("tma_st_search_pre_id", info.searchPreId);
		}
		
		if (!TextUtils.isEmpty(info.expatiation))
		{
			map.put("tma_st_expatiation", info.expatiation);
		}
		
		// The type byte is 2 when a payload is attached and 1 otherwise, and it is passed
		// alongside the payload itself.
		int type = (info.payload != null) ? 2 : 1;
		
		// withTime picks the call that also carries info.time.
		if (info.withTime)
		{
			BusinessSTManager.getInstance().reportActionWithTime(info.scene, info.slotId, info.sourceScene, info.sourceSlotId,
					info.time, (byte) type, map, info.payload);
		}
		else
		{
			BusinessSTManager.getInstance().reportActionWithData(info.scene, info.slotId, info.sourceScene, info.sourceSlotId,
					(byte) type, map, info.payload);
		}
		
	}
}

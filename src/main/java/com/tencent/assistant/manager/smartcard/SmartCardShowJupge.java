package com.tencent.assistant.manager.smartcard;

import com.tencent.assistant.model.smartcard.SmartCardModel;
import com.tencent.assistant.model.smartcard.SmartCardShowRecordDBModel;
import com.tencent.assistant.model.smartcard.SmartCardShowRecordModel;
import com.tencent.assistant.model.smartcard.SmartCardShowSettingModel;
import com.tencent.assistant.utils.TimeUtil;
import com.tencent.assistant.utils.XLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the smart card controllers; every instance of any subclass gets two fresh maps.
 */
public abstract class SmartCardShowJupge {
	/**
	 * Single get and put calls lock on the map; iterating over it still needs a synchronized block
	 * on the map itself.
	 */
	protected Map cardMap=Collections.synchronizedMap(new HashMap<>());
	protected Map showMap=Collections.synchronizedMap(new HashMap<>());

	/**
	 * Keeps the server's show setting of a card type, keyed by type; a later one replaces it.
	 */
	public void addSetting(SmartCardShowSettingModel setting) {
		if (setting != null) {
			cardMap.put(setting.type, setting);
		}
	}

	/**
	 * Counts one stored show of a card type: always in its total, and in its day count when it
	 * was shown today.
	 */
	public void addRecord(SmartCardShowRecordDBModel record) {
		if (record == null) {
			return;
		}
		SmartCardShowRecordModel recordModel = (SmartCardShowRecordModel) showMap.get(record.type);
		if (recordModel == null) {
			recordModel = new SmartCardShowRecordModel();
			recordModel.id = record.id;
			recordModel.type = record.type;
			showMap.put(record.type, recordModel);
		}
		recordModel.totalShowCount++;
		if (TimeUtil.isToday(record.showTime)) {
			recordModel.dayShowCount++;
		}
	}

	/**
	 * A card type with no rule of its own shows while it has a setting and neither its day nor its
	 * total show limit is reached; a refusal logs reason 1 (day) or 2 (total) as the typed
	 * controllers do.
	 */
	public boolean canShow(SmartCardModel model) {
		if (model == null) {
			return false;
		}
		SmartCardShowSettingModel setting = (SmartCardShowSettingModel) cardMap.get(model.type);
		if (setting == null) {
			return false;
		}
		SmartCardShowRecordModel recordModel = (SmartCardShowRecordModel) showMap.get(model.type);
		if (recordModel == null) {
			return true;
		}
		String code = null;
		if (recordModel.dayShowCount >= setting.maxDayShowCount) {
			code = "|1";
		} else if (recordModel.totalShowCount >= setting.maxTotalShowCount) {
			code = "|2";
		}
		if (code != null) {
			recordNotShowReason(model.cardType, model.cardId + "||" + model.type + code, model.type);
			return false;
		}
		return true;
	}

	/**
	 * Gives the card the priority its type's setting carries.
	 */
	public void fillShowSetting(SmartCardModel model) {
		if (model == null) {
			return;
		}
		SmartCardShowSettingModel setting = (SmartCardShowSettingModel) cardMap.get(model.type);
		if (setting != null) {
			model.priority = setting.priority;
		}
	}

	/**
	 * Logs why a card was not shown; reason is "cardId||type|code".
	 */
	protected void recordNotShowReason(int cardType, String reason, int type) {
		XLog.debug("SmartCardShow", "not shown: cardType=" + cardType + " type=" + type + " reason=" + reason);
	}
}

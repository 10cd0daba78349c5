/*
 * Routes smart card show decisions to one judge per card type. The singleton schedules a
 * background init task when it is built, and the static call helpers let that task register the
 * type-to-judge map, delete show records older than 30 days and load stored settings and records
 * into the matching judges. pickModelToShow asks judges in list order and returns the first
 * showable card, and prepareModel lets that card's judge fill its display fields. Server config
 * lists and topic cards become settings that are applied in memory and saved to the settings
 * table. Settings and records go out by type, so judges must be registered before loading or the
 * entries are dropped.
 */
package com.tencent.assistant.manager.smartcard;

import com.tencent.assistant.db.table.SmartCardSettingTable;
import com.tencent.assistant.db.table.SmartCardShowRecordTable;
import com.tencent.assistant.model.smartcard.SmartCardModel;
import com.tencent.assistant.model.smartcard.SmartCardShowRecordDBModel;
import com.tencent.assistant.model.smartcard.SmartCardShowSettingModel;
import com.tencent.assistant.model.smartcard.SmartCardTopicModel;
import com.tencent.assistant.protocol.jce.SmartCardCfg;
import com.tencent.assistant.protocol.jce.SmartCardCfgList;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SmartCardSettingSaveRunnable;
import unnamed.SmartCardShowInitRunnable;

public class SmartCardShowController implements SmartCardShowRecordCallback {
	private static SmartCardShowController instance;

	// Entry points for the background tasks
	public static void callRegisterControllers(SmartCardShowController controller) {
		controller.registerControllers();
	}

	public static void callClearOldRecords(SmartCardShowController controller) {
		controller.clearOldRecords();
	}

	public static void callLoadSettings(SmartCardShowController controller) {
		controller.loadSettings();
	}

	public static void callLoadRecords(SmartCardShowController controller) {
		controller.loadRecords();
	}

	public static Map getControllers(SmartCardShowController controller) {
		return controller.controllers;
	}

	/**
	 * The controllers field initializer runs before this body, so the map exists when the
	 * background task starts; it stays empty until registerControllers has run.
	 */
	public SmartCardShowController() {
		init();
	}

	public static synchronized SmartCardShowController getInstance() {
		if (instance == null) {
			instance = new SmartCardShowController();
		}
		return instance;
	}

	private void init() {
		TemporaryThreadManager.getInstance().execute(new SmartCardShowInitRunnable(this));
	}

	/**
	 * Keys are card types 0 to 8, each mapped to a new judge instance; a type with no entry here
	 * is never shown, and its settings and records are ignored.
	 */
	private void registerControllers() {
		SmartCardShowJupge controller = new SmartCardTopicShowController();
		controllers.put(0, controller);

		controller = new SmartCardRecommendUpdateController();
		controllers.put(4, controller);

		controller = new SmartCardLiBaoController();
		controllers.put(1, controller);

		controller = new SmartCardInstallController();
		controllers.put(2, controller);

		controller = new SmartCardSmartUpdateController();
		controllers.put(3, controller);

		controller = new SmartCardSelfUpdateController();
		controllers.put(6, controller);

		controller = new SmartCardPersonalizedController();
		controllers.put(5, controller);

		controller = new SmartCardFriendsController();
		controllers.put(7, controller);

		controller = new SmartCardLBSController();
		controllers.put(8, controller);
	}

	private Map<Integer, SmartCardShowJupge> controllers = new HashMap<Integer, SmartCardShowJupge>();

	private SmartCardSettingTable settingTable = new SmartCardSettingTable();
	private SmartCardShowRecordTable showRecordTable = new SmartCardShowRecordTable();

	/**
	 * A null or empty table result leaves the judges unchanged; rows whose type has no judge are
	 * skipped.
	 */
	private void loadSettings() {
		List settings = settingTable.getAll();
		if (settings == null || settings.size() <= 0) {
			return;
		}

		for (int i = 0; i < settings.size(); i++) {
			SmartCardShowSettingModel setting = (SmartCardShowSettingModel) settings.get(i);
			SmartCardShowJupge controller = controllers.get(setting.type);
			if (controller != null) {
				controller.addSetting(setting);
			}
		}
	}

	private void loadRecords() {
		List records = showRecordTable.getAll();
		if (records == null || records.size() <= 0) {
			return;
		}

		for (int i = 0; i < records.size(); i++) {
			SmartCardShowRecordDBModel record = (SmartCardShowRecordDBModel) records.get(i);
			SmartCardShowJupge controller = controllers.get(record.type);
			if (controller != null) {
				controller.addRecord(record);
			}
		}
	}

	private void clearOldRecords() {
		// Records stamped earlier than 30 days before now are deleted from the table; records
		// already held by judges are not touched by this method.
		long time = TimeUtil.getTimeDaysAgo(30);
		showRecordTable.deleteBefore(time);
	}

	/**
	 * Returns null for a null or empty list or when no card passes. Cards after the first showable
	 * one are never examined, so their judges' side effects (new records, filtered items, logged
	 * reasons) do not happen. With types [0, 5, 6], a failing topic card and a passing
	 * personalized card, the topic setting is saved and type 5 is returned without checking type
	 * 6.
	 */
	public SmartCardModel pickModelToShow(List modelList) {
		if (modelList == null || modelList.size() <= 0) {
			return null;
		}

		for (int i = 0; i < modelList.size(); i++) {
			SmartCardModel scModel = (SmartCardModel) modelList.get(i);

			// Each topic card reached in the scan has its setting saved before its own judge
			// checks it.
			if (scModel.type == 0) {
				saveTopicSetting(scModel);
			}

			SmartCardShowJupge controller = controllers.get(scModel.type);
			if (controller != null && controller.canShow(scModel)) {
				return scModel;
			}
		}

		return null;
	}

	public void prepareModel(SmartCardModel model) {
		if (model == null) {
			return;
		}

		SmartCardShowJupge controller = controllers.get(model.type);
		if (controller != null) {
			controller.fillShowSetting(model);
		}
	}

	/**
	 * The topic's limit becomes the setting's total show cap. The save runs later on a background
	 * thread, so true only means it was scheduled.
	 */
	public boolean saveTopicSetting(SmartCardModel model) {
		if (model == null || !(model instanceof SmartCardTopicModel)) {
			return false;
		}

		SmartCardTopicModel topicModel = (SmartCardTopicModel) model;
		SmartCardShowSettingModel setting = new SmartCardShowSettingModel();
		setting.type = topicModel.type;
		setting.id = topicModel.cardId;
		setting.maxTotalShowCount = topicModel.limit;
		setting.count = topicModel.count;
		setting.priority = topicModel.priority;
		setting.extra = topicModel.extra;

		TemporaryThreadManager.getInstance().execute(new SmartCardSettingSaveRunnable(this, setting));
		return true;
	}

	public boolean applyCfgList(SmartCardCfgList cfgList) {
		if (cfgList == null || cfgList.cfgs == null || cfgList.cfgs.size() <= 0) {
			return false;
		}

		for (int i = 0; i < cfgList.cfgs.size(); i++) {
			SmartCardCfg cfg = cfgList.cfgs.get(i);
			if (cfg == null) {
				continue;
			}

			// Each setting is handed to its judge and also written to the table, even when no
			// judge exists for its type. Null entries are skipped, and the method returns true for
			// any non-empty list.
			SmartCardShowSettingModel setting = new SmartCardShowSettingModel();
			setting.readFrom(cfg);
			SmartCardShowJupge controller = controllers.get(setting.type);
			if (controller != null) {
				controller.addSetting(setting);
			}
			saveSetting(setting);
		}

		return true;
	}

	public boolean saveSetting(SmartCardShowSettingModel setting) {
		// True only when the table's save returns a positive value.
		return settingTable.save(setting) > 0;
	}
}

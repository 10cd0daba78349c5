/*
 * Turns a list of AppUpdateInfo entries into one status-bar notification about updates, and
 * decides whether to send it from time gates kept in Settings. notifyUpdateInDaytime filters by
 * the hour of day. notifyUpdateIfBackground skips the notice when the app is in the foreground,
 * and otherwise prefers a server push carried in the response. promptSoftwareUpdate builds the
 * local notice, trying first a recommended notice for updates whose description contains a fix or
 * optimize resource string, and then a general notice. Each kind stores its own send time, under
 * "update_recommend" or the update push time, so that later calls are throttled.
 */
package com.tencent.qqappmarket.hd.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.qq.util.ProcessUtils;
import com.tencent.assistant.Global;
import com.tencent.assistant.Settings;
import com.tencent.assistant.manager.notification.NotificationSender;
import com.tencent.assistant.manager.notification.StatusBarManager;
import com.tencent.assistant.protocol.jce.AppUpdateInfo;
import com.tencent.assistant.protocol.jce.GetAppUpdateResponse;
import com.tencent.assistant.protocol.jce.PushIconInfo;
import com.tencent.assistant.protocol.jce.PushInfo;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.data.HDSetting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UpdateManager {

	/**
	 * Entries of softwareList must be AppUpdateInfo, because they are cast without checks. A null
	 * or empty list returns at once. A null response or pushInfo is replaced, so the senders
	 * always receive a PushInfo, and the single-app path writes an icon into that PushInfo.
	 */
	public static void promptSoftwareUpdate(List softwareList,
			GetAppUpdateResponse response, byte[] sdk_ticket) {
		if (softwareList == null || softwareList.size() <= 0) {
			return;
		}

		if (response == null) {
			response = new GetAppUpdateResponse();
		}

		if (response.pushInfo == null) {
			response.pushInfo = new PushInfo();
		}
		
		if (Global.isDevStatus()) {
			Log.w("hd.dev", "getSoftwareUpdatePrompt " + Settings.getInstance().isSoftwareUpdatePrompt());
		}

		if (Settings.getInstance().isSoftwareUpdatePrompt()) {
			long now = System.currentTimeMillis();

			long lastPush = Settings.getInstance().getUpdatePushTime();
			long lastRecommend = Settings.getInstance().getLong(
					"update_recommend", 0);
			// Two hours in milliseconds (2*60*60*1000 = 7,200,000); a general notice waits at
			// least this long after the last recommended one.
			final long moreAndMore = 2 * 60 * 60 * 1000;
			// The recommended branch runs once HDSetting.updatePushRecommendTime has passed since
			// the last recommendation. It returns after sending, so each call sends at most one
			// notification.
			if (now - lastRecommend > HDSetting.updatePushRecommendTime) {
				ArrayList recommendSoftwareList = filterRecommendedUpdates((List<AppUpdateInfo>) softwareList);
				if (recommendSoftwareList.size() > 0) {
					
					if (Global.isDevStatus()) {
						Log.w("hd.dev", "recommed " + recommendSoftwareList.size());
					}
					
					ArrayList<String> packageNames = getUpdatePackageNames(recommendSoftwareList);
					// With one recommended app, the notice shows that app's icon (icon type 1),
					// its name plus version text as the title, and its description as the body.
					if (recommendSoftwareList.size() == 1) {
						response.pushInfo.icon = new PushIconInfo();
						response.pushInfo.icon.url = ((AppUpdateInfo) recommendSoftwareList
								.get(0)).icon.url;
						response.pushInfo.icon.type = 1;
						AppUpdateInfo app = ((AppUpdateInfo) recommendSoftwareList
								.get(0));
						String msg = app.getAppName()
								+ app.getVersionText();
						NotificationSender.getInstance()
								.sendXNotification(
										112,
										response.pushInfo,
										sdk_ticket,
										false,
										msg,
										app.getDescription(),
										packageNames);

						StatisticManager.reportDetailed("_1_23",
								"_2_61", null, null, 
								null, null,
								"6", "_1_23",
								"_2_61", null, 
								null, null, "2");

					} else {
						// With several recommended apps, the message is the first app's name, then
						// the "and others" text, then the formatted count of all recommended apps.
						String txtTitle = AstApp.getInstanceBlocking().getString(
								R.string.update_notify_title_recommend);
						String txtMsg;
						String othersRecommend = String.format(
								AstApp.getInstanceBlocking().getString(
										R.string.update_notify_others_count),
								recommendSoftwareList.size());
						String justForYou = AstApp.getInstanceBlocking().getString(
								R.string.update_notify_and_others);
						txtMsg = ((AppUpdateInfo) recommendSoftwareList.get(0)).appName
								+ justForYou + othersRecommend;

						NotificationSender.getInstance().sendX3Notification(112,
								response.pushInfo, sdk_ticket, false, txtTitle,
								txtMsg, packageNames);

						StatisticManager.reportDetailed("_1_23",
								"_2_62", null, null, 
								null, null,
								"6", "_1_23",
								"_2_62", null, null, 
								null, "2");
					}

					// This time is stored only when a recommended notice was sent; an empty filter
					// result leaves it unchanged, and the code goes on to the general notice.
					Settings.getInstance().putValue("update_recommend", now);

					return;
				}
			}
			// Both gates must pass. For example, a recommendation sent one hour ago blocks the
			// general notice even when updatePushTime has elapsed, because 3,600,000 is less than
			// 7,200,000.
			if (now - lastRecommend >= moreAndMore && now - lastPush > HDSetting.updatePushTime) {
				String txtTitle = AstApp.getInstanceBlocking().getString(
						R.string.update_notify_title);
				String txtMsg;

				// One app gives its name plus a suffix string; more apps give the first name, the
				// "and others" text and the total size of softwareList.
				if (softwareList.size() == 1) {
					txtMsg = ((AppUpdateInfo) softwareList.get(0)).appName
							+ AstApp.getInstanceBlocking().getString(
									R.string.update_notify_msg_suffix);
				} else {
					String othersRecommend = String.format(
							AstApp.getInstanceBlocking().getString(
									R.string.update_notify_others_count),
							softwareList.size());
					String justForYou = AstApp.getInstanceBlocking().getString(
							R.string.update_notify_and_others);
					txtMsg = ((AppUpdateInfo) softwareList.get(0)).appName
							+ justForYou + othersRecommend;
				}
				ArrayList<String> packageNames = getUpdatePackageNames(softwareList);

				NotificationSender.getInstance().sendX2Notification(112,
						response.pushInfo, sdk_ticket, false, txtTitle, txtMsg, packageNames);
				StatisticManager.reportDetailed("_1_23",
						"_2_63", null, null, 
						null, null,
						"6", "_1_23",
						"_2_63", null, null, 
						null, "2");
				// Recorded after sending, so the next general notice waits
				// HDSetting.updatePushTime from now.
				Settings.getInstance().setUpdatePushTime(now);
			}
		}
	}

	/**
	 * Does nothing for a null list. The do-while(false) block lets the foreground check leave
	 * through break without nesting the rest.
	 */
	public static void notifyUpdateIfBackground(List softwareList,
			GetAppUpdateResponse response, byte[] sdk_ticket) {

		if (softwareList == null) {
			return;
		}

		if (Global.isDevStatus()) {
			if (softwareList.size() > 0) {
				Log.w("hd.dev", "updateInfo ::"
						+ ((AppUpdateInfo) softwareList.get(0)).updateDescription);
			}
		}
		
		do {
			
			if (ProcessUtils.isAppForeground(android.os.Process.myPid())) {
				if (Global.isDevStatus()) {
					Log.w("hd.dev", "isAppFront " + android.os.Process.myPid());
				}
				break;
			}


			if (Settings.getInstance().isSoftwareUpdatePrompt()) {
				// A server push with a positive push count takes precedence. Otherwise the local
				// prompt is built, and it re-checks the same setting and applies its own time
				// gates.
				if (response != null && response.pushInfo != null
						&& (response.pushInfo.getPushCount()) > 0) {
					StatusBarManager.getInstance()
							.sendPushNotification(112, response.pushInfo, sdk_ticket,
									false);
				} else {
					promptSoftwareUpdate(softwareList, response, sdk_ticket);
				}
			}
		} while (false);
	}

	public static void notifyUpdateInDaytime(List softwareList,
			GetAppUpdateResponse response, byte[] sdk_ticket) {
		long now = System.currentTimeMillis();

		int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Only hours 8 through 22 pass: a call at 23:30 or 07:59 returns without notifying, while
		// one at 08:00 or 22:59 goes on.
		if(hourOfDay >= 23 || hourOfDay < 8) {
			return;
		}
		notifyUpdateIfBackground(softwareList, response, sdk_ticket);

	}
	
	/**
	 * Returns a new list, which is empty when no Context is available. It holds, in input order,
	 * each entry whose non-empty updateDescription contains either pattern string. Null entries
	 * are skipped, and the else-if adds an entry once even when both patterns match.
	 */
	public static ArrayList<AppUpdateInfo> filterRecommendedUpdates(
			List<AppUpdateInfo> updateList) {
		ArrayList<AppUpdateInfo> selectedSoftwareList = new ArrayList<AppUpdateInfo>();
		final Context context = AstApp.getInstanceBlocking();
		if (context == null) {
			return selectedSoftwareList;
		}
		String patternStr = context
				.getString(R.string.update_desc_pattern_fix);
		String patternStr2 = context
				.getString(R.string.update_desc_pattern_optimize);
		for (int i = 0; i < updateList.size(); i++) {
			AppUpdateInfo updateInfo = updateList.get(i);
			if (updateInfo == null || TextUtils.isEmpty(updateInfo.updateDescription)) {
				continue;
			}
			if (updateInfo.updateDescription.contains(patternStr)) {
				selectedSoftwareList.add(updateInfo);
			} else if (updateInfo.updateDescription.contains(patternStr2)) {
				selectedSoftwareList.add(updateInfo);
			}
		}
		return selectedSoftwareList;
	}

	/**
	 * 获取待更新应用的所有id
	 * 
	 * @param updateList
	 *            待更新应用列表
	 * @return appid数组
	 */
	public static ArrayList<Long> getUpdateAppIds(List<AppUpdateInfo> updateList) {
		ArrayList<Long> appIds = new ArrayList<Long>();
		// Each entry must be non-null; the ids are boxed into the result in list order.
		for (int i = 0, size = updateList.size(); i < size; i++) {
			appIds.add(updateList.get(i).appId);
		}
		return appIds;
	}

	/**
	 * The package names of the updates, in list order: the cards put them in the update page's
	 * link (pname_list).
	 */
	public static ArrayList<String> getUpdatePackageNames(List<AppUpdateInfo> updateList) {
		ArrayList<String> packageNames = new ArrayList<String>();
		for (int i = 0, size = updateList.size(); i < size; i++) {
			packageNames.add(updateList.get(i).packageName);
		}
		return packageNames;
	}
}

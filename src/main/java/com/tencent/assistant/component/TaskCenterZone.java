/*
 * A clickable layout that shows one status badge for APK downloads and app updates, and records
 * which action a click should open. It keeps sets of app names for downloading, pending and failed
 * tasks, plus an update count. loadDownloadTasks rebuilds them all, and handleUIEvent changes them
 * one app at a time. The count fields hold the sizes seen at the last redraw; updateNeedRefresh
 * compares the two, and refreshBadges repaints only when they differ in a way that matters.
 * onFinishInflate finds the badge views and registers for events 1148 and 1150 until onDestroy,
 * while onResume and onPause add and remove the download and update listeners.
 */
package com.tencent.assistant.component;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.AppService.AstApp;
import com.tencent.android.qqdownloader.R;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.module.AppRelatedDataProcesser;
import com.tencent.assistant.module.update.AppUpdateEngine;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.TaskCenterZoneClickListener;

public class TaskCenterZone extends RelativeLayout implements UIEventListener {
	public static final String Key_ActionType = "action";
	public final static int ActionType_Undefined = 0x0;
	public final static int ActionType_TaskCenter = 0x1;
	public final static int ActionType_Update = 0x2;
	public final static int ActionType_AppMgr = 0x3;
	public final static int ActionType_SpaceClean = 0x4;
	public final static int ActionType_Optimizaiton = 0x5;
	/**
	 * Read from resources in initViews.
	 */
	private float dimension = -1;

	/**
	 * Set when the current sets differ from the saved counts in a visible way, and cleared by
	 * refreshBadges when it repaints.
	 */
	private boolean needRefresh = false;
	/**
	 * Snapshots taken by saveCounts at the last repaint, not the live sizes.
	 */
	private int downloadingCount = 0;
	private int pendingCount = 0;
	private int lastUpdateCount = 0;
	private int failedCount = 0;
	private int updateCount = 0;
	/**
	 * Chosen by refreshBadges (TaskCenter, Update or AppMgr) and read through the static
	 * getActionType; it stays Undefined until the first repaint.
	 */
	private int actionType = ActionType_Undefined;
	/**
	 * Keyed by app name, so repeated events for the same app count once.
	 */
	private Set downloadingIds = new HashSet();
	private Set pendingIds = new HashSet();
	private Set failedIds = new HashSet();
	private TextView smallBadge = null;
	private TextView largeBadge = null;
	private View failedIcon = null;
	private View downloadIcon = null;
	private View emptyView = null;

	public static int getActionType(TaskCenterZone taskCenter) {
		return taskCenter.actionType;
	}

	public TaskCenterZone(Context context) {
		super(context);
		if (isInEditMode())
			return;
	}

	public TaskCenterZone(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode())
			return;
	}

	/**
	 * True only when exactly one of the two counts is zero. For example, 0→1 and 3→0 give true,
	 * while 2→3 gives false, because the download and failure icons show no number.
	 */
	private boolean isZeroStateChanged(int oldCount, int newCount) {
		if (((oldCount == 0) && (newCount != 0)) || ((newCount == 0) && (oldCount != 0)))
			return true;
		return false;
	}

	private void updateNeedRefresh() {
		if (isZeroStateChanged(downloadingCount, downloadingIds.size()))
			needRefresh = true;
		if (isZeroStateChanged(failedCount, failedIds.size()))
			needRefresh = true;
		if (isZeroStateChanged(pendingCount, pendingIds.size()))
			needRefresh = true;
		// The update count is compared exactly, because its value is printed on the badge.
		if (updateCount != lastUpdateCount)
			needRefresh = true;
	}

	/**
	 * Called at the start of a repaint, so the next updateNeedRefresh compares against what is on
	 * screen now.
	 */
	private void saveCounts() {
		downloadingCount = downloadingIds.size();
		pendingCount = pendingIds.size();
		failedCount = failedIds.size();
		lastUpdateCount = updateCount;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!isInEditMode()) {
			initViews();
		}
	}

	/**
	 * Any of these children may be missing from the layout; refreshBadges checks each one for
	 * null.
	 */
	private void initViews() {
		dimension = getResources().getDimension(R.dimen.phone_smallbubble_dimension);

		smallBadge = (TextView) findViewById(R.id.small_updatecount_badge);
		largeBadge = (TextView) findViewById(R.id.large_updatecount_badge);
		failedIcon = findViewById(R.id.fail_icon);
		downloadIcon = findViewById(R.id.downloading_icon);

		this.setOnClickListener(new TaskCenterZoneClickListener(this));
		// These two listeners live from inflation until onDestroy, unlike the event listeners that
		// follow onResume and onPause.
		AstApp.getInstance().getEventController().addUIListener(1148, this);
		AstApp.getInstance().getEventController().addUIListener(1150, this);
	}

	/**
	 * If the download proxy is ready, the sets are rebuilt from scratch and a repaint is forced.
	 * Otherwise the badge waits for events, and download events are ignored until the proxy is
	 * initialized.
	 */
	public void onResume() {
		if (DownloadProxy.getInstance().isInitialized()) {
			loadDownloadTasks();
			needRefresh = true;
			refreshBadges(false);
		}
		AstApp.getInstance().getEventController().addUIListener(1015, this);
		AstApp.getInstance().getEventController().addUIListener(1006, this);
		AstApp.getInstance().getEventController().addUIListener(1005, this);
		AstApp.getInstance().getEventController().addUIListener(1007, this);
		AstApp.getInstance().getEventController().addUIListener(1008, this);
		AstApp.getInstance().getEventController().addUIListener(1009, this);
		AstApp.getInstance().getEventController().addUIListener(1004, this);
		AstApp.getInstance().getEventController().addUIListener(1045, this);
		AstApp.getInstance().getEventController().addUIListener(1018, this);
		AstApp.getInstance().getEventController().addUIListener(1009, this);
	}

	/**
	 * Repaints only when needRefresh is set. Priority is downloading, then failed, then updates,
	 * then pending, then nothing. Example: 1 downloading task and 4 updates shows the download
	 * icon, no number, and actionType TaskCenter.
	 */
	private void refreshBadges(boolean showAnimation) {
		if (needRefresh) {
			this.needRefresh = false;
			saveCounts();

			int count = 0;
			boolean showNumber = false;
			boolean showDownload = false;
			boolean showFailure = false;
			if (downloadingCount > 0) {
				this.actionType = ActionType_TaskCenter;
				showNumber = false;
				showDownload = true;
				showFailure = false;
			} else if (failedCount > 0) {
				this.actionType = ActionType_TaskCenter;
				showNumber = false;
				showDownload = false;
				showFailure = true;
			} else if (lastUpdateCount > 0) {
				this.actionType = ActionType_Update;
				showNumber = true;
				showDownload = false;
				showFailure = false;
				count = lastUpdateCount;
			} else if (pendingCount > 0) {
				this.actionType = ActionType_TaskCenter;
				showNumber = false;
				showDownload = true;
				showFailure = false;
			} else {
				this.actionType = ActionType_AppMgr;
				showNumber = false;
				showDownload = false;
				showFailure = false;
			}

			if (showNumber) {
				// The number is capped at 99. Counts 0–9 use the small badge and 10–99 use the
				// large one; for example, 150 updates shows "99" in the large badge.
				if (lastUpdateCount > 99) {
					count = 99;
				} else {
					count = lastUpdateCount;
				}

				if (smallBadge != null) {
					smallBadge.setText(String.valueOf(count));
					boolean shouldShow = false;
					if (count > 9)
						shouldShow = false;
					else
						shouldShow = true;
					smallBadge.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
				}
				if (largeBadge != null) {
					largeBadge.setText(String.valueOf(count));
					largeBadge.setVisibility(count > 9 ? View.VISIBLE : View.GONE);
				}
			} else {
				// hide bubble.
				if (smallBadge != null) {
					smallBadge.setVisibility(View.GONE);
				}
				if (largeBadge != null) {
					largeBadge.setVisibility(View.GONE);
				}
			}

			if (failedIcon != null) {
				if (showFailure) {
					failedIcon.setVisibility(View.VISIBLE);
				} else {
					failedIcon.setVisibility(View.GONE);
				}
			}

			if (downloadIcon != null) {
				if (showDownload) {
					downloadIcon.setVisibility(View.VISIBLE);
				} else {
					downloadIcon.setVisibility(View.GONE);
				}
			}

		}
	}

	/**
	 * Clears and refills all three sets from the APK task list and refreshes the update count, but
	 * does not set needRefresh; callers decide whether to repaint.
	 */
	private void loadDownloadTasks() {
		updateCount = AppUpdateEngine.getInstance().getUpdateCount();
		List tasks = DownloadProxy.getInstance().getTasksByType(SimpleDownloadInfo.DownloadType.APK, true);
		downloadingIds.clear();
		pendingIds.clear();
		failedIds.clear();
		if ((tasks != null) && (tasks.size() > 0)) {
			Iterator iterator = tasks.iterator();
			while (iterator.hasNext()) {
				DownloadInfo info = (DownloadInfo) iterator.next();
				// Tasks of the WISE_APP_UPDATE UI type are left out of every set.
				if (info.uiType == SimpleDownloadInfo.UIType.WISE_APP_UPDATE)
					continue;

				AppConst.AppState state = AppRelatedDataProcesser.getDownloadInfoState(info, true, true);
				// States not listed here leave the app in no set.
				switch (state) {
					case DOWNLOADING:
					case QUEUING:
						downloadingIds.add(info.appName);
						break;
					case UPDATE:
					case PAUSED:
					case DOWNLOAD:
						pendingIds.add(info.appName);
						break;
					case FAIL:
						failedIds.add(info.appName);
						break;
				}
			}
		}
	}

	public void onPause() {
		AstApp.getInstance().getEventController().removeUIListener(1015, this);
		AstApp.getInstance().getEventController().removeUIListener(1006, this);
		AstApp.getInstance().getEventController().removeUIListener(1005, this);
		AstApp.getInstance().getEventController().removeUIListener(1007, this);
		AstApp.getInstance().getEventController().removeUIListener(1008, this);
		AstApp.getInstance().getEventController().removeUIListener(1009, this);
		AstApp.getInstance().getEventController().removeUIListener(1004, this);
		AstApp.getInstance().getEventController().removeUIListener(1045, this);
		AstApp.getInstance().getEventController().removeUIListener(1018, this);
		AstApp.getInstance().getEventController().removeUIListener(1009, this);
	}

	@Override
	public void handleUIEvent(Message message) {
		boolean refresh = true;
		// 1148 shows or hides the empty view from the saved counts, and 1150 hides it. Neither
		// returns here, so both still go on to the final refresh check.
		if ((message.what == 1148)) {
			this.updateEmptyView();
		} else if ((message.what == 1150) && (emptyView != null)) {
			emptyView.setVisibility(View.GONE);
		}

		if ((message.what == 1018)
				|| (message.what == 1019)
				|| (message.what == 1020)) {
			// Update-count events repaint without waiting for the download proxy to be
			// initialized.
			updateCount = AppUpdateEngine.getInstance().getUpdateCount();
			updateNeedRefresh();
			refreshBadges(false);
			return;
		}

		if (!DownloadProxy.getInstance().isInitialized()) {
			// init not finished, ignore download events.
			return;
		}

		DownloadInfo info = null;
		String appName = "";
		// When the payload is an app name, the task is looked up; an unknown task or a wise-update
		// task ends handling with no repaint. Events 1009 and 1015 carry a DownloadInfo instead.
		if (message.obj instanceof String) {
			appName = (String) message.obj;
			if (TextUtils.isEmpty(appName))
				return;

			info = DownloadProxy.getInstance().findTask(appName);
			if ((info == null) || (info.isWiseUpdateType())) {
				// unknown task or wise update, do not handle.
				return;
			}
		}
		switch (message.what) {
			// The adding cases move the app into one set and remove it from the other two: 1004
			// adds it to downloading, 1005 and 1008 to pending, and 1007 to failed, while 1006
			// drops it from all three.
			case 1004:
				downloadingIds.add(appName);
				pendingIds.remove(appName);
				failedIds.remove(appName);
				break;
			case 1005:
				pendingIds.add(appName);
				downloadingIds.remove(appName);
				failedIds.remove(appName);
				break;
			case 1006:
				pendingIds.remove(appName);
				downloadingIds.remove(appName);
				failedIds.remove(appName);
				break;
			case 1007:
				failedIds.add(appName);
				downloadingIds.remove(appName);
				pendingIds.remove(appName);
				break;
			case 1008:
				pendingIds.add(appName);
				downloadingIds.remove(appName);
				failedIds.remove(appName);
				break;
			case 1009:
				DownloadInfo finishedDownload = (DownloadInfo) message.obj;
				if (finishedDownload != null) {
					pendingIds.remove(finishedDownload.appName);
					downloadingIds.remove(finishedDownload.appName);
					failedIds.remove(finishedDownload.appName);
				}
				break;
			// The app goes to downloading when its state is DOWNLOADING and to pending otherwise;
			// it is not removed from the other sets.
			case 1015:
				info = (DownloadInfo) message.obj;
				if (info != null) {
					if (info.isWiseUpdateType()) {
						// wise download, do not handle.
						return;
					}

					if (AppRelatedDataProcesser.getDownloadAppState(info) == AppConst.AppState.DOWNLOADING) {
						downloadingIds.add(info.appName);
					} else {
						pendingIds.add(info.appName);
					}
				}
				break;
			// A full reload replaces the sets; false is then passed to refreshBadges.
			case 1045:
				loadDownloadTasks();
				refresh = false;
				break;
		}
		// A repaint follows only if a count crossed zero or the update count changed.
		updateNeedRefresh();
		refreshBadges(refresh);
	}

	/**
	 * Uses the counts saved at the last repaint, not the live sets, and looks up the empty view on
	 * each call.
	 */
	private void updateEmptyView() {
		emptyView = findViewById(R.id.task_manager_empty);
		if (emptyView != null) {
			if (downloadingCount <= 0 && pendingCount <= 0 && lastUpdateCount <= 0 && failedCount <= 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Removes only the two listeners added in initViews; the others are removed in onPause.
	 */
	public void onDestroy() {
		AstApp.getInstance().getEventController().removeUIListener(1148, this);
		AstApp.getInstance().getEventController().removeUIListener(1150, this);
	}

}

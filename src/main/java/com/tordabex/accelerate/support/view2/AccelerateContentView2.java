/*
 * Hosts the memory-acceleration screen: an inflated AccelerateShowView shows a memory header, an
 * app list and an accelerate button, and this FrameLayout moves it through load, accelerate and
 * result states. refreshData hands app loading to a background runnable and sets the LOADING
 * style. Loaded batches come back through callLoadDataFinish, which builds or extends the adapter
 * and keeps toAccelerateNum. callExecuteAccelerate sets accelerating and runs the task with the
 * protected process list, and callAccelerateFinish recomputes memory and picks resultStyle for the
 * finish tips and toast.
 */
package com.tordabex.accelerate.support.view2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qqappmarket.hd.R;
import com.tordabex.accelerate.MobileAccelerateTask;
import com.tordabex.accelerate.adpter.AccelerateAdapter;
import com.tordabex.accelerate.models.MobileAccelerateAppInfo;
import com.tordabex.accelerate.support.ProcessesInfoGetter;
import com.tordabex.accelerate.support.ProcessesProtectManager;
import com.tordabex.accelerate.support.view.RollTextView;
import com.qq.st.StatisticManager;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.tmsecure.common.ManagerCreator;
import com.tencent.tmsecure.module.optimize.OptimizeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccelerateContentView2ClickListener;
import unnamed.AccelerateContentView2Handler;
import unnamed.AccelerateContentView2TimeLimited;
import unnamed.AccelerateContentView2Task;
import unnamed.LoadAppsRunnable;
import unnamed.RollTextEndListener;
import android.os.Looper;

public class AccelerateContentView2 extends FrameLayout {

	/**
	 * Supplies the total and free memory figures and is handed to the acceleration task.
	 */
	private OptimizeManager optimizeManager;
	/**
	 * These three codes serve as resultStyle values and as the style argument of
	 * setAccelerateBtnStyle; the adapter below passes the equal literals 0 and 1.
	 */
	public static final int LOADING_ROLLTEXT_END = 0;
	public static final int CLICKBTN_ROLLTEXT_END = 1;
	public static final int ALL_CLICKBTN_ROLLTEXT_END = 2;
	private Context context;
	private AccelerateAdapter adapter;
	private Handler handler;
	private AccelerateShowView showView;
	private long totalMemory;
	/**
	 * Percent of used memory before the latest refreshMemoryShow; the toast compares it with
	 * memPercent to report the drop.
	 */
	private long prevMemPercent = 0;
	private long memPercent = 0;
	private long usedMemory = 0;
	/**
	 * True from executeAccelerateInner until onAccelerateFinishInner; while it is set,
	 * needRefreshData and needResetToInit return false and the adapter reports that not all items
	 * are selected.
	 */
	boolean accelerating;
	/**
	 * Number of loaded apps whose isSelected is false, kept current by the adapter's toggles; a
	 * positive value gives the button style 0, otherwise style 1.
	 */
	int toAccelerateNum = 0;
	/**
	 * Holds -1 until refreshData sets LOADING_ROLLTEXT_END; onAccelerateFinishInner replaces it
	 * with one of the other two codes.
	 */
	private int resultStyle = -1;
	/**
	 * Memory released by the last acceleration, or 0 when loading finished with no apps.
	 */
	private long clearedMemory = 0;
	private boolean needLoad = true;
	private boolean finishedScanning = false;
	private boolean resultPage = false;
	private boolean scanFinished = false;
	private boolean accelerateFinished = false;
	private boolean fromFragment = false;

	private String statCodeFirst = null;
	private String statCodeSecond = null;

	/**
	 * Main-thread timer that makes needRefreshData return false during its window after
	 * startTimeLimit.
	 */
	private AccelerateContentView2.TimeLimited timeLimit;

	private OnClickListener clickListener = new AccelerateContentView2ClickListener(this);

	private RollTextView.AnimationListener rollAnimListener = new RollTextEndListener(this);

	// Accessors used by the listener, handler and task classes
	public static int setToAccelerateNum(AccelerateContentView2 view, int num) {
		view.toAccelerateNum = num;
		return num;
	}

	public static Context getContextOf(AccelerateContentView2 view) {
		return view.context;
	}

	public static void callShowAcceleratedToast(AccelerateContentView2 view, long released) {
		view.showAcceleratedToastInner(released);
	}

	public static void callLoadDataFinish(AccelerateContentView2 view, List list, boolean isFinished) {
		view.onLoadDataFinishInner(list, isFinished);
	}

	public static void callAccelerateFinish(AccelerateContentView2 view, boolean hasBest, long released) {
		view.onAccelerateFinishInner(hasBest, released);
	}

	public static boolean callContainsString(AccelerateContentView2 view, String target, String[] values) {
		return view.containsString(target, values);
	}

	public static boolean setNeedLoad(AccelerateContentView2 view, boolean needLoad) {
		view.needLoad = needLoad;
		return needLoad;
	}

	public static String getStatCodeFirst(AccelerateContentView2 view) {
		return view.statCodeFirst;
	}

	public static void callShowAcceleratedCount(AccelerateContentView2 view, int count) {
		view.showAcceleratedCountInner(count);
	}

	public static void callShowFinishedTips(AccelerateContentView2 view, long num) {
		view.showFinishedTipsInner(num);
	}

	public static boolean setScanFinished(AccelerateContentView2 view, boolean scanFinished) {
		view.scanFinished = scanFinished;
		return scanFinished;
	}

	public static String getStatCodeSecond(AccelerateContentView2 view) {
		return view.statCodeSecond;
	}

	public static boolean setAccelerateFinished(AccelerateContentView2 view, boolean accelerateFinished) {
		view.accelerateFinished = accelerateFinished;
		return accelerateFinished;
	}

	public static void callExecuteAccelerate(AccelerateContentView2 view) {
		view.executeAccelerateInner();
	}

	public static boolean setFinishedScanning(AccelerateContentView2 view, boolean finishedScanning) {
		view.finishedScanning = finishedScanning;
		return finishedScanning;
	}

	public static int getResultStyle(AccelerateContentView2 view) {
		return view.resultStyle;
	}

	public static Handler getHandlerOf(AccelerateContentView2 view) {
		return view.handler;
	}

	public static AccelerateAdapter getAdapterOf(AccelerateContentView2 view) {
		return view.adapter;
	}

	public static AccelerateShowView getShowView(AccelerateContentView2 view) {
		return view.showView;
	}

	public static void callCheckScanFinished(AccelerateContentView2 view) {
		view.checkScanFinishedInner();
	}

	public static long getClearedMemory(AccelerateContentView2 view) {
		return view.clearedMemory;
	}

	public static long getPrevMemPercent(AccelerateContentView2 view) {
		return view.prevMemPercent;
	}

	public static long getMemPercent(AccelerateContentView2 view) {
		return view.memPercent;
	}

	public AccelerateContentView2(Context context) {
		super(context);
		init(context);
	}

	public AccelerateContentView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context ctx) {
		optimizeManager = ManagerCreator
				.getManager(OptimizeManager.class);
		// Must be assigned before initShowView, which inflates the layout from this context.
		context = ctx;
		handler = new AccelerateContentView2Handler(this, this, null);
		initShowView();
		// A 30 000 ms window; the subclass defines what runs when it ends.
		timeLimit = new AccelerateContentView2TimeLimited(this, 1000 * 30);
	}

	private void refreshMemoryHeader(boolean refreshMemory, boolean withAnim) {

		totalMemory = optimizeManager.getMemoryHelper().getTotalMemery();
		usedMemory = totalMemory
				- optimizeManager.getMemoryHelper().getFreeMemery();
		// Integer percent of used memory: total 4000 and free 1000 give used 3000, and 300000 /
		// 4000 = 75. Unlike refreshMemoryShow, this does not update prevMemPercent.
		memPercent = (int) ((int) (usedMemory * 100) / totalMemory);
		if (showView != null) {
			showView.refreshHeader((int) memPercent, refreshMemory, withAnim);
		}
	}

	private void initShowView() {
		this.statCodeFirst = "_1_13";
		this.statCodeSecond = "_2_36";
		// Inflated without a parent and then added, so this view becomes its parent; the roll-text
		// and click listeners are wired right after.
		showView = (AccelerateShowView) LayoutInflater.from(context).inflate(
				R.layout.accelerate_show_view, null);
		this.addView(showView);
		showView.setRollTxAnimListener(rollAnimListener);
		showView.setAccelerateClickEvent(clickListener);
	}

	private AccelerateAdapter createAdapter(List<MobileAccelerateAppInfo> list) {
		return new SelectionCountAdapter(this, context, list);
	}

	public void refreshData() {
		XLog.debug("AccelerateContentView2", "refreshData");
		// Only schedules the load on a TemporaryThreadManager thread; the header and the LOADING
		// style below are set without waiting for it.
		loadMemoryInfo();
		refreshMemoryHeader(true, true);
		if (showView != null) {
			showView.changeView(AccelerateShowView.ViewStyle.LOADING);
		}

		resultStyle = LOADING_ROLLTEXT_END;
	}

	private void refreshMemoryShow(boolean refreshMemory, boolean withAnim) {
		// Skips the update when either figure is zero or negative, leaving both percentages as
		// they were.
		if (totalMemory > 0 && usedMemory > 0) {
			// The old percent is kept before it is overwritten: 75 before and 50 after lets the
			// toast report a 25% drop.
			prevMemPercent = memPercent;
			int percent = (int) ((int) (usedMemory * 100) / totalMemory);
			memPercent = percent;
			XLog.debug("AccelerateContentView2", "refreshMemoryShow memPecent =  " + percent);
			if (showView != null) {
				showView.refreshHeader(percent, refreshMemory, withAnim);
			}
		}
	}

	public boolean isFinishScanning() {
		return finishedScanning;
	}

	public boolean currentPageIsResultPage() {
		return resultPage;
	}

	private void checkScanFinishedInner() {
		// Both flags are cleared together, so each cycle must set both again before
		// finishedScanning turns true.
		if (scanFinished && accelerateFinished) {
			scanFinished = accelerateFinished = false;
			finishedScanning = true;
		}
	}

	// 是否需要重置
	public boolean needResetToInit() {
		return !accelerating;
	}

	private void resetState() {
		resultPage = false;
		finishedScanning = false;
		usedMemory = 0;
		toAccelerateNum = 0;
		if (adapter != null) {
			adapter.postRefresh();
		}
	}

	private void loadMemoryInfo() {
		TemporaryThreadManager.getInstance().execute(new LoadAppsRunnable(this));
	}

	/**
	 * May run once per loaded batch. isFinished marks the last call, which can also carry an empty
	 * or null list.
	 */
	private void onLoadDataFinishInner(
			List<MobileAccelerateAppInfo> dataList, boolean isFinished) {

		if (dataList != null && dataList.size() > 0) {
			// Unselected apps in each batch add to the running count; two batches with 2 and 3
			// unselected apps give 5.
			toAccelerateNum += countUnselectedApps(dataList);
			if (adapter == null) {
				// The first non-empty batch creates the adapter and hands it to the show view;
				// later batches are appended.
				adapter = createAdapter(dataList);
				if (showView != null) {
					showView.createAdapter(adapter);
				}
			}else{
				adapter.addItems(dataList);
			}
			if (adapter.getCount() > 0) {
				if (showView != null) {
					showView.changeView(AccelerateShowView.ViewStyle.LOADFINISHED);
				}
			}
		}
		XLog.debug("AccelerateContentView2", "onLoadDataFinish -- mToAccelerateNum = "
				+ toAccelerateNum + " isFinished = " + isFinished);
		if (isFinished) {
			// When nothing was loaded at all, clearedMemory is zeroed and message 104 goes to the
			// handler instead of 100.
			if (adapter == null || adapter.getCount() == 0) {
				clearedMemory = 0;
				if (handler != null) {
					Message m = handler.obtainMessage(104);
					handler.sendMessage(m);
				}
			} else {
				// Style 0 if any app is still unselected, otherwise style 1; both use the same
				// open_accelerate label.
				if (toAccelerateNum > 0) {
					if (showView != null) {
						showView.setAccelerateBtnStyle(LOADING_ROLLTEXT_END,
								context.getString(R.string.open_accelerate));
					}

				} else {
					if (showView != null) {
						showView.setAccelerateBtnStyle(CLICKBTN_ROLLTEXT_END,
								context.getString(R.string.open_accelerate));
					}
				}

				if (handler != null) {
					Message m = handler.obtainMessage(100);
					handler.sendMessage(m);
				}
			}

		}
	}

	private int countUnselectedApps(
			List<MobileAccelerateAppInfo> dataList) {
		// A null or empty list gives 0; three apps with one selected give 2.
		int count = 0;
		if (dataList != null) {
			if (dataList.size() == 0) {
				return 0;
			}
			for (MobileAccelerateAppInfo app : dataList) {
				if (!app.isSelected()) {
					count++;
				}
			}
		}
		return count;
	}

	private boolean containsString(String target, String[] values) {
		boolean found = false;
		// Linear scan with equals; a null array gives false.
		if (values != null) {
			for (String value : values) {
				if (target.equals(value)) {
					return true;
				}
			}
			return found;
		}
		return found;
	}

	public boolean needRefreshData() {
		// Refresh is allowed only when no acceleration is running and the time limit is not
		// active.
		return !accelerating && !timeLimit.isInLimited();
	}
	
	public AccelerateContentView2.TimeLimited getTimeLimit(){
		return timeLimit;
	}

	public void resetInitState() {
		resetState();
		resetRefreshHeader();
	}

	private void resetRefreshHeader() {
		if (showView != null) {
			showView.resetRefreshHeader();
		}
	}
	
	private void onAccelerateFinishInner(boolean isCanceled, long memReleased){
		String finishedText = context.getString(R.string.accelerate_finished);
		StatisticManager.reportDetailed(this.statCodeFirst, this.statCodeSecond, finishedText, null,
				null, null, "6", this.statCodeFirst, this.statCodeSecond, finishedText, null, null, "2");
		XLog.debug("AccelerateContentView2", "onAccelerateFinish --hasBest = "
				+ isCanceled);
		// Cleared here, so refreshing and resetting are allowed again from this point.
		accelerating = false;
		// Provisional used figure. Only the canceled-with-nothing-selected branch keeps it; the
		// other branch re-reads memory from optimizeManager.
		usedMemory -= memReleased;
		int selectedNum = 0;
		if (adapter == null) {
			selectedNum = 0;
		} else {
			selectedNum = adapter.countSelected();
		}

		// Every branch ends with clearedMemory = memReleased; only the memory source and
		// resultStyle differ, with CLICKBTN used only when some items are selected. For example,
		// 3000 used of 4000 with 1000 released and nothing selected gives 2000 and a 50% header.
		if (isCanceled && selectedNum == 0) {
			refreshMemoryShow(true, true);
			resultStyle = ALL_CLICKBTN_ROLLTEXT_END;
			clearedMemory = memReleased;
		} else {

			totalMemory = optimizeManager.getMemoryHelper().getTotalMemery();
			usedMemory = totalMemory
					- optimizeManager.getMemoryHelper().getFreeMemery();
			if (selectedNum > 0) {
				refreshMemoryShow(true, true);
				resultStyle = CLICKBTN_ROLLTEXT_END;
				clearedMemory = memReleased;
			} else {
				refreshMemoryShow(true, true);
				resultStyle = ALL_CLICKBTN_ROLLTEXT_END;
				clearedMemory = memReleased;
			}
		}
	}

	private void showAcceleratedCountInner(int count) {
		// Fills the count into the accelerate_memory_used_percent string and switches to the
		// finished view; unlike showFinishedTipsInner, it leaves resultPage unchanged.
		String countText = String.valueOf(count);

		String tips = context.getString(R.string.accelerate_memory_used_percent,
				countText);
		if (showView != null) {
			showView.changeView(AccelerateShowView.ViewStyle.ACCELERATEFINISHED);
			showView.updateFinishTips(tips);
		}

	}

	private void executeAccelerateInner() {
		XLog.debug("AccelerateContentView2", "executeAccelerate");
		// Set before the task starts, so needRefreshData refuses refreshes while it runs.
		accelerating = true;
		MobileAccelerateTask task = new AccelerateContentView2Task(this, optimizeManager, false);
		String[] protectProcesses = ProcessesProtectManager.getInstance(context)
				.getProtectProcesses();
		// A null protect list is replaced by an empty list, so the task always receives a list.
		task.execute(protectProcesses != null ? Arrays
				.asList(protectProcesses)
				: new ArrayList<String>());
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round to the nearest pixel: 20 dp at density 1.33 is 26.6,
		// plus 0.5 gives 27.1, so the result is 27 rather than 26.
		return (int) (dpValue * scale + 0.5f);
	}

	private void showAcceleratedToastInner(long mReleased) {
		String percentSuffix = "";
		// No toast at all when nothing was released.
		if (mReleased > 0) {

			// The percent suffix appears only when usage dropped; prevMemPercent 75 and memPercent
			// 50 add a 25% note.
			if (memPercent < prevMemPercent) {
				percentSuffix = context
						.getString(R.string.accelerate_speed_up_percent, ProcessesInfoGetter
								.formatDecimal(
										String.valueOf(prevMemPercent
												- memPercent), 1) + "%");
			}
			// Builds the toast view by hand: a padded, centered layout with one line of text,
			// shown 70 dp above the bottom edge. Any exception is logged and the toast is skipped.
			try {
				Toast toast = new Toast(context);

				toast.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.BOTTOM, 0, dip2px(context, 70));
				LinearLayout linearLayoutView = new LinearLayout(context);
				linearLayoutView.setBackgroundDrawable(getResources()
						.getDrawable(
								R.drawable.accelerate_toast_layout_bg));
				linearLayoutView.setPadding(dip2px(context,20), 0, dip2px(context,20),0);
				linearLayoutView.setGravity(Gravity.CENTER);

				TextView textView = new TextView(context);
				// Released memory is divided by 1024 before formatting with the MB unit, so 2048
				// becomes 2.0.
				textView
						.setText(context.getString(
								R.string.accelerate_released_memory, ProcessesInfoGetter
										.formatDecimal(
												String.valueOf(mReleased
														/ (float) 1024), 1)
										+ "MB")
								+ percentSuffix);
				textView.setTextSize(14);
				textView.setTextColor(getResources().getColor(R.color.accelerate_toast_text));
				linearLayoutView.addView(textView);
				toast.setView(linearLayoutView);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.show();
				XLog.info("AccelerateContentView2", "showAcceleratedToast:clear memory = "
						+ mReleased
						+ "percent = "
						+ (float) mReleased * (float) 100 / totalMemory);

			} catch (Exception e) {
				XLog.info("AccelerateContentView2", "showAcceleratedToast:Exception");
			}
		}
	}

	public void setFromFragment(boolean fromFragment) {
		this.fromFragment = fromFragment;
	}

	private void showFinishedTipsInner(long num) {
		String numText = String.valueOf(num);
		String tips = "";
		// A positive number selects the accelerate_done_percent text; zero or less selects the
		// plain text.
		if (num > 0) {
			tips = context.getString(R.string.accelerate_done_percent, numText);
		} else {
			tips = context.getString(R.string.accelerate_done_plain);
		}
		if (showView != null) {
			showView.changeView(AccelerateShowView.ViewStyle.ACCELERATEFINISHED);
			showView.updateFinishTips(tips);
		}
		// Marks the result page for currentPageIsResultPage until resetState clears it.
		resultPage = true;
	}

	/**
	 * Main-looper Handler that holds a limited flag for a set time. startTimeLimit sets it and
	 * posts message 1 after limitTime ms; delivery clears it and calls handleAfterCancelLimited,
	 * and cancelTimeLimit clears it and drops the pending message without the callback. Starting
	 * again while limited posts a second message, and the first one still ends the limit at its
	 * own time.
	 */
	public abstract static class TimeLimited extends Handler {
	   private boolean limited;
	   private int limitTime;

	   public TimeLimited(int limitTime) {
	      super(Looper.getMainLooper());
	      this.limited = false;
	      this.limitTime = 3000;
	      this.limitTime = limitTime;
	   }

	   public abstract void handleAfterCancelLimited();

	   public void cancelTimeLimit() {
	      this.limited = false;
	      this.removeMessages(1);
	   }

	   public int getLimitedTime() {
	      return this.limitTime;
	   }

	   @Override
	   public void handleMessage(Message message) {
	      super.handleMessage(message);
	      switch(message.what) {
	      case 1:
	         this.limited = false;
	         this.handleAfterCancelLimited();
	      default:
	      }
	   }

	   public boolean isInLimited() {
	      return this.limited;
	   }

	   public void startTimeLimit() {
	      this.limited = true;
	      this.sendEmptyMessageDelayed(1, (long)this.getLimitedTime());
	   }
	}

	/**
	 * Adapter bound to the outer view. Selection and protect toggles move toAccelerateNum by one
	 * and restyle the button: style 0 while the count is positive, style 1 at zero or below.
	 */
	static class SelectionCountAdapter extends AccelerateAdapter {
	   final AccelerateContentView2 outerView;

	   SelectionCountAdapter(AccelerateContentView2 view, Context context, List list) {
	      super(context, list);
	      this.outerView = view;
	   }

	   @Override
	   public boolean isAllSelected() {
	      boolean result;
	      // Reports all items selected exactly when no acceleration is running.
	      if(!this.outerView.accelerating) {
	         result = true;
	      } else {
	         result = false;
	      }

	      return result;
	   }

	   @Override
	   public void onSelectAllChanged(boolean selected) {
	      // A count of 1 with one item deselected drops to 0 and switches the button to style 1.
	      if(!selected) {
	         this.outerView.toAccelerateNum--;
	      } else {
	         this.outerView.toAccelerateNum++;
	      }

	      if(this.outerView.toAccelerateNum > 0) {
	         if(AccelerateContentView2.getShowView(this.outerView) != null) {
	            AccelerateContentView2.getShowView(this.outerView).setAccelerateBtnStyle(0, AccelerateContentView2.getContextOf(this.outerView).getString(R.string.accelerate_btn_accelerate_now));
	         }
	      } else if(AccelerateContentView2.getShowView(this.outerView) != null) {
	         AccelerateContentView2.getShowView(this.outerView).setAccelerateBtnStyle(1, AccelerateContentView2.getContextOf(this.outerView).getString(R.string.accelerate_btn_accelerate_now));
	      }

	      // Only this callback redraws the list; onProcessChecked updates just the count and the
	      // button.
	      this.notifyDataSetChanged();
	   }

	   @Override
	   public void onProcessChecked(String processName, boolean checked) {
	      // Checking protects the process in ProcessesProtectManager and removes it from the
	      // count; unchecking does the reverse.
	      if(checked) {
	         ProcessesProtectManager.getInstance(AccelerateContentView2.getContextOf(this.outerView)).addProcess(processName);
	         this.outerView.toAccelerateNum--;
	      } else {
	         ProcessesProtectManager.getInstance(AccelerateContentView2.getContextOf(this.outerView)).removeProcess(processName);
	         this.outerView.toAccelerateNum++;
	      }

	      if(this.outerView.toAccelerateNum > 0) {
	         if(AccelerateContentView2.getShowView(this.outerView) != null) {
	            AccelerateContentView2.getShowView(this.outerView).setAccelerateBtnStyle(0, AccelerateContentView2.getContextOf(this.outerView).getString(R.string.accelerate_btn_accelerate_now));
	         }
	      } else if(AccelerateContentView2.getShowView(this.outerView) != null) {
	         AccelerateContentView2.getShowView(this.outerView).setAccelerateBtnStyle(1, AccelerateContentView2.getContextOf(this.outerView).getString(R.string.accelerate_btn_accelerate_now));
	      }

	   }
	}
}

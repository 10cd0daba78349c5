/*
 * Runs a memory-acceleration screen. It inflates a layout and puts a scanning progress header, a
 * list of running apps and a footer button into a container view. refreshData starts a background
 * load whose batches come back through onLoadFinish. That method fills the adapter, keeps a
 * running count and, on the last batch, sets up the footer and posts message 100 or 104 to
 * uiHandler. executeAccelerate starts an AccelerateTask with the protected process list, and its
 * completion reaches onAccelerateFinish, which recomputes the memory percentage and sets
 * pageState. The static accessors take the view as an argument and let the listener, handler and
 * task classes read and change its private state.
 */
package com.tordabex.accelerate.support.view;
import com.tencent.qqappmarket.hd.R;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordabex.accelerate.MobileAccelerateActivity.TimeLimited;
import com.tordabex.accelerate.MobileAccelerateTask;
import com.tordabex.accelerate.adpter.MobileAccelerateAdapter;
import com.tordabex.accelerate.component.FooterView;
import com.tordabex.accelerate.component.ScaningProgressView;
import com.tordabex.accelerate.component.TxManagerCommContainView;
import com.tordabex.accelerate.models.MobileAccelerateAppInfo;
import com.tordabex.accelerate.support.ProcessesInfoGetter;
import com.tordabex.accelerate.support.ProcessesProtectManager;
import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.XLog;
import com.tencent.tmsecure.common.ManagerCreator;
import com.tencent.tmsecure.module.optimize.OptimizeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccelerateContentClickListener;
import unnamed.AccelerateTimeLimited;
import unnamed.AccelerateTask;
import unnamed.AccelerateLoadDataTask;
import unnamed.AccelerateRollAnimationListener;
import unnamed.AccelerateProgressEndListener;
import unnamed.AccelerateContentHandler;

public class AccelerateContentView extends FrameLayout
{
	/**
	 * Percentage saved by refreshMemoryShow just before it recomputes memPercent.
	 * showAcceleratedToast reports the gap between the two.
	 */
	private long prevPercent = 0;
    private long memPercent = 0;
	/**
	 * Set true by executeAccelerate and false by onAccelerateFinish. While it is true,
	 * needRefreshData and needResetToInit return false, and the adapter's isAllSelected returns
	 * false.
	 */
	boolean accelerating;
	private TxManagerCommContainView container;
	private ScaningProgressView scanProgress;
	private ListView listView;
	private View hintView;
	private ViewStub emptyStub;
	private MobileAccelerateAdapter adapter;
	private Context context;
	private long totalMemory;
	private long usedMemory=0;
	/**
	 * Drives the footer: the button is enabled and shows this number only while it is above zero.
	 */
	int toAccelerateNum = 0;
	private FooterView footer;
	/**
	 * Obtained once when the view is built. It is the source of every total and free memory
	 * reading here.
	 */
	private OptimizeManager optimizeManager = ManagerCreator.getManager(OptimizeManager.class);
	public static final int LOADING_ROLLTEXT_END = 0;
	public static final int CLICKBTN_ROLLTEXT_END = 1;
	public static final int ALL_CLICKBTN_ROLLTEXT_END = 2;
	/**
	 * -1 until refreshData sets LOADING_ROLLTEXT_END. onAccelerateFinish then sets
	 * CLICKBTN_ROLLTEXT_END or ALL_CLICKBTN_ROLLTEXT_END.
	 */
	private int pageState = -1;
	private long clearedMemory=0;
	private boolean initState = true;
	private boolean scanFinished = false;
	private boolean onResultPage = false;
	/**
	 * tryStartResultAnimation needs both this flag and resultAnimReady to be true.
	 */
	private boolean resultAnimPending = false;
	private boolean resultAnimReady = false;
	private boolean fromFragment = false;
	private String slotTagOne = null;
	private String slotTagTwo = null;
	private Handler uiHandler;
	private TimeLimited timeLimit;
	public static String ACCE_BUTTON_SLOTID = "04_001";
	public static String AUTO_BUTTON_SLOTID = "03_001";

	// Accessors used by the listener, handler and task classes
	public static Context getHostContext(AccelerateContentView view) {
		return view.context;
	}

	public static Handler getUiHandler(AccelerateContentView view) {
		return view.uiHandler;
	}

	public static TxManagerCommContainView getContainer(AccelerateContentView view) {
		return view.container;
	}

	public static ScaningProgressView getScanProgress(AccelerateContentView view) {
		return view.scanProgress;
	}

	public static FooterView getFooter(AccelerateContentView view) {
		return view.footer;
	}

	public static MobileAccelerateAdapter getAdapter(AccelerateContentView view) {
		return view.adapter;
	}

	public static String getSlotTagOne(AccelerateContentView view) {
		return view.slotTagOne;
	}

	public static String getSlotTagTwo(AccelerateContentView view) {
		return view.slotTagTwo;
	}

	public static int getPageState(AccelerateContentView view) {
		return view.pageState;
	}

	public static long getClearedMemory(AccelerateContentView view) {
		return view.clearedMemory;
	}

	public static long getMemPercent(AccelerateContentView view) {
		return view.memPercent;
	}

	public static long getPrevPercent(AccelerateContentView view) {
		return view.prevPercent;
	}

	public static int getToAccelerateNum(AccelerateContentView view) {
		return view.toAccelerateNum;
	}

	public static void setToAccelerateNum(AccelerateContentView view, int num) {
		view.toAccelerateNum = num;
	}

	public static boolean isFromFragment(AccelerateContentView view) {
		return view.fromFragment;
	}

	public static void setFinishedScanning(AccelerateContentView view, boolean finished) {
		view.scanFinished = finished;
	}

	public static void setInitState(AccelerateContentView view, boolean initState) {
		view.initState = initState;
	}

	public static void setPendingResultAnim(AccelerateContentView view, boolean pending) {
		view.resultAnimPending = pending;
	}

	public static void setResultAnimReady(AccelerateContentView view, boolean ready) {
		view.resultAnimReady = ready;
	}

	public static void startResultAnimation(AccelerateContentView view) {
		view.tryStartResultAnimation();
	}

	public static void startAccelerate(AccelerateContentView view) {
		view.executeAccelerate();
	}

	public static void accelerateFinished(AccelerateContentView view, boolean hasBest, long clearedMemory) {
		view.onAccelerateFinish(hasBest, clearedMemory);
	}

	public static void loadFinished(AccelerateContentView view, List<MobileAccelerateAppInfo> appInfos, boolean isFinished) {
		view.onLoadFinish(appInfos, isFinished);
	}

	public static boolean hasString(AccelerateContentView view, String target, String[] array) {
		return view.containsString(target, array);
	}

	public static String joinText(AccelerateContentView view, String text1, String text2) {
		return view.concatText(text1, text2);
	}

	public static void showToast(AccelerateContentView view, long clearMem) {
		view.showAcceleratedToast(clearMem);
	}

	public static void showClearAll(AccelerateContentView view, long clearMem) {
		view.showClearAllPage(clearMem);
	}

	public static void showEmptyState(AccelerateContentView view, int clearedMemory) {
		view.showEmptyPage(clearedMemory);
	}

	/**
	 * This constructor does not read total memory. totalMemory stays zero until refreshMemory or
	 * onAccelerateFinish reads it.
	 */
	public AccelerateContentView(Context context)
	{
		super(context);
		this.context = context;
		// The handler is created before initViews, so it exists as soon as any view or listener is
		// wired.
		uiHandler = new AccelerateContentHandler(this);
		initViews();
		// Built after the views, with this view and the value 30000. needRefreshData checks
		// whether it is running.
		timeLimit = new AccelerateTimeLimited(this, 30000);
	}
	public AccelerateContentView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		this.context = context;
		uiHandler = new AccelerateContentHandler(this);
		initViews();
		timeLimit = new AccelerateTimeLimited(this, 30000);
		totalMemory = optimizeManager.getMemoryHelper().getTotalMemery();
	}
	/**
	 * bindViews has already given the footer the old clickListener. Without the second call here,
	 * the footer would keep that old listener.
	 */
	public void setOnclickListener(View.OnClickListener onclickListener) {
		clickListener = onclickListener;
		footer.setFooterOnClickListener(onclickListener);
	}
	private void initViews()
	{
		// These tags are passed to StatisticManager.reportDetailed in onAccelerateFinish.
		slotTagOne = "_1_13";
		slotTagTwo = "_2_36";
		LayoutInflater.from(context).inflate(R.layout.accelerate_main_content_view,this);
		bindViews();
	}

	private void bindViews()
	{
		container = (TxManagerCommContainView)findViewById(R.id.accelerate_main_content_container_view);
		// animListener comes from a field initializer. Field initializers run before the
		// constructor body, so it is non-null here.
		scanProgress = new ScaningProgressView(context);
		scanProgress.setRollTxAnimListener(animListener);
		container.addTopView(scanProgress);
		listView = new ListView(context);
		listView.setDivider(null);
		container.addBottomView(listView);
		footer = new FooterView(context);
		footer.setFooterOnClickListener(clickListener);
		footer.updateContent(context.getString(R.string.open_accelerate));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The footer stays disabled until onLoadFinish counts at least one app.
		footer.setFooterViewEnable(false);
		container.addFooderView(footer, layoutParams);
		// The stub is only looked up here and is never inflated in this class.
		emptyStub = (ViewStub) findViewById(R.id.accelerate_main_content_emptylistviewstub);
	}

	public void refreshData() {
		XLog.debug("AccelerateContentView", "refreshData");
		// The scan lists the running apps anew (the load empties the list first), so their count
		// starts again too.
		toAccelerateNum = 0;
		loadAppList();
		// Shows the current memory usage at once, while the app list is still loading on a worker
		// thread.
		refreshMemory(true, true);
		pageState = LOADING_ROLLTEXT_END;
	}

	public void resetInitState(){
		resetState();
		resetViews();
	}
	
	public boolean needRefreshData(){
		return !accelerating && !timeLimit.isRunning();
	}
	
	public TimeLimited getTimeLimit(){
		return timeLimit;
	}
	public boolean needResetToInit(){
		if(accelerating){
			return false;
		}
		return true;
	}
	/**
	 * hintView is only hidden when it exists and is visible. The container and header go back to
	 * their scan state.
	 */
	private void resetViews(){
		container.setVisibility(View.VISIBLE);
		container.resetToInitState();
		if(hintView!=null && hintView.getVisibility()==View.VISIBLE){
			hintView.setVisibility(View.GONE);
		}
		scanProgress.resetToScanState();
	}
	
	/**
	 * Clears the per-scan flags and the count. postRefresh runs only if an adapter was already
	 * created.
	 */
	private void resetState(){
		onResultPage = false;
		scanFinished = false;
		usedMemory = 0;
		toAccelerateNum = 0;
		if(adapter!=null){
			adapter.postRefresh();
		}
	}
	private void executeAccelerate() {

		XLog.debug("AccelerateContentView", "executeAccelerate");
		// Set before the task starts, so selection is blocked and refresh and reset requests are
		// refused during the run.
		accelerating = true;
		MobileAccelerateTask task = new AccelerateTask(this,optimizeManager,false);
		String[] protectProcesses = ProcessesProtectManager.getInstance(context).getProtectProcesses();
		List<String> list = new ArrayList<String>();
		// If getProtectProcesses returns null, the task receives an empty list instead.
		task.execute(protectProcesses == null ? list : Arrays.asList(protectProcesses));
		
	}

	/**
	 * 更新内存显示
	 * @param withongAnim
	 * @param refresh
	 */
	private void refreshMemory(boolean withongAnim, boolean refresh){
		// Example: total 2,000,000 and free 500,000 give used 1,500,000. Then 100 × used is
		// 150,000,000, and dividing by total gives 75. Unlike refreshMemoryShow, this method does
		// not check totalMemory first.
		totalMemory = optimizeManager.getMemoryHelper().getTotalMemery();
        usedMemory = totalMemory - optimizeManager.getMemoryHelper().getFreeMemery();
        int usedPercent = (int) ((int) (100 * usedMemory) / totalMemory);
        memPercent = usedPercent;
        scanProgress.refreshHeader(usedPercent,withongAnim, refresh);
	}
	
	private void refreshMemoryShow(boolean withongAnim, boolean refresh){
		// When either value is zero or negative, it returns without touching prevPercent or
		// memPercent, so the header and toast keep their old numbers.
		if(totalMemory <= 0 || usedMemory <= 0){
			return;
		}else {
            // Example: memPercent was 75 and becomes 60, so prevPercent holds 75 and the toast can
            // report a 15% drop.
            prevPercent = memPercent;
            int usedPercent = (int) ((int) (100 * usedMemory) / totalMemory);
            memPercent = usedPercent;
            XLog.debug("AccelerateContentView", "refreshMemoryShow memPecent =  " + memPercent);
            scanProgress.refreshHeader(usedPercent,withongAnim, refresh);
        }
	}
	
	public void setFromFragment(boolean from){
		fromFragment = from;
	}

	private void loadAppList() {
		// The task runs on a worker thread and delivers its batches through loadFinished.
		TemporaryThreadManager.getInstance().execute(new AccelerateLoadDataTask(this));
	}

	// 字符串数组contain操作
	private boolean containsString(String target, String[] array) {
		// A null array gives false. target must be non-null, because equals is called on it.
		if (array != null) {
			for (String a : array) {
				if (target.equals(a)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Called once per batch. Only the batch with isFinished true decides the footer state and
	 * which handler message is sent.
	 */
	private void onLoadFinish(List<MobileAccelerateAppInfo> appInfos, boolean isFinished) {
		if (appInfos != null && appInfos.size() > 0)
		{
			// The first non-empty batch creates the adapter and attaches it to the list. Later
			// batches are appended to it.
			if (adapter == null)
			{
				// This adds to a running total across batches; refreshData and resetState set it
				// back to zero.
				toAccelerateNum += countToAccelerate(appInfos);
				adapter = createAdapter(appInfos);
				listView.setAdapter(adapter);
			} else
			{
				toAccelerateNum += countToAccelerate(appInfos);
				adapter.addItems(appInfos);
			}
			if (adapter.getCount() > 0)
			{
				listView.setVisibility(View.VISIBLE);
			}
		}

		XLog.debug("AccelerateContentView", "onLoadDataFinish -- mToAccelerateNum = "
				+ toAccelerateNum + " isFinished = " + isFinished);
		if (isFinished)
		{
			// An empty result sets clearedMemory to 0 and posts 104. Otherwise the footer is
			// updated and 100 is posted.
			if (adapter == null || adapter.getCount() == 0)
			{
				clearedMemory = 0;
				Message msg = uiHandler.obtainMessage(104);
				uiHandler.sendMessage(msg);
			} else
			{
				// The footer text is open_accelerate, a space, and accelerate_button_accelerated
				// formatted with the count.
				if (toAccelerateNum > 0)
				{
					footer.setFooterViewEnable(true);
					footer.updateContent(concatText(context.getString(R.string.open_accelerate), " " + context.getString(R.string.accelerate_button_accelerated, toAccelerateNum)));
				} else
				{
					footer.updateContent(context.getString(R.string.open_accelerate));
					footer.setFooterViewEnable(false);
				}
				Message msg = uiHandler.obtainMessage(100);
				uiHandler.sendMessage(msg);
			}
		}
	}
	
	
	/**
	 * The adapter gets the int extra "preActivityTagName" from the current activity's intent, or
	 * 201102 when that extra is missing.
	 */
	private MobileAccelerateAdapter createAdapter(List<MobileAccelerateAppInfo> appInfos){
		return new MobileAccelerateAdapter(context, appInfos, AstApp
				.getCurrentActivity().getIntent().getIntExtra("preActivityTagName",
						201102))
		{
			@Override
			public void onSelectAllChanged(boolean isAllSelected)
			{
				// Each toggle moves the count by exactly one. The footer is then rebuilt with the
				// same rule as in onLoadFinish.
				if (isAllSelected)
				{
					toAccelerateNum += 1;
				} else
				{
					toAccelerateNum -= 1;
				}

				if (toAccelerateNum > 0)
				{
					footer.updateContent(concatText(context.getString(R.string.open_accelerate), " " + context.getString(R.string.accelerate_button_accelerated, toAccelerateNum)));
					footer.setFooterViewEnable(true);
				} else
				{
					footer.updateContent(context.getString(R.string.open_accelerate));
					footer.setFooterViewEnable(false);
				}
				notifyDataSetChanged();
			}

			@Override
			public boolean isAllSelected()
			{
				// 加速中不能选
				return !accelerating;
			}

		};
	}

	/**
	 * Counts the entries whose isSelected() returns false. A null list gives 0.
	 */
	private int countToAccelerate(List<MobileAccelerateAppInfo> appInfos)
	{
		int count = 0;
		if (appInfos != null)
		{
			for (MobileAccelerateAppInfo info : appInfos)
			{
				if (!info.isSelected())
				{
					count++;
				}
			}
		}
		return count;
	}

	private void showAcceleratedToast(long clearMem)
	{
		// Show result Toast;
		if (clearMem > 0)
		{
			// The suffix appears only when the percentage fell. Example: prevPercent 75 and
			// memPercent 60 give "15" formatted to one decimal, plus "%".
			String accelerated = memPercent < prevPercent
					? context.getString(R.string.accelerated_result_toast_append,
							ProcessesInfoGetter.formatDecimal(prevPercent - memPercent + "", 1) + "%")
					: "";
			try
			{
				Toast mToast = new Toast(context);
				mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, dip2px(context, 70));

				LinearLayout view = new LinearLayout(context);
				view.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.accelerate_toast_bg));
				view.setPadding(dip2px(context, 20), 0, dip2px(context, 20), 0);
				view.setGravity(Gravity.CENTER);
				TextView text = new TextView(context);
				// clearMem is divided by 1024 and labelled MB. Example: 51200 gives "50" formatted
				// to one decimal, followed by the percentage suffix.
				text.setText(context.getString(R.string.accelerated_resutl_toast,
						ProcessesInfoGetter.formatDecimal(clearMem / 1024.0f + "", 1) + "MB")
						+ accelerated);
				text.setTextSize(14.0f);
				text.setTextColor(getResources()
						.getColor(R.color.accelerate_toast_text_color));
				view.addView(text);
				mToast.setView(view);
				mToast.setDuration(Toast.LENGTH_SHORT);
				mToast.show();
				XLog.info("AccelerateContentView", "showAcceleratedToast:clear memory = " + clearMem
						+ "percent = " + clearMem * 100.0f / totalMemory);
			} catch (Exception e)
			{
				XLog.info("AccelerateContentView", "showAcceleratedToast:Exception");
			}
		}
	}
	
	private void onAccelerateFinish(boolean hasBest,long cMemory) {
    	String curPageTagName = context.getString(R.string.accelerate_clear_completed);
    	// Statistics are reported before any state changes, so the report is sent on both branches
    	// below.
    	StatisticManager.reportDetailed(slotTagOne, slotTagTwo, curPageTagName, null, null, null,"6",slotTagOne, slotTagTwo, curPageTagName, null, null,"2");
		XLog.debug("AccelerateContentView", "onAccelerateFinish --hasBest = " + hasBest);
		accelerating = false;
		// The cleared amount is subtracted locally first. The first branch keeps this estimate,
		// and the second branch replaces it with fresh readings.
		usedMemory -= cMemory;
		int selectNum = adapter == null ? 0 : adapter.countSelected();
		// When hasBest is true and nothing is selected, no new memory reading is taken. In every
		// other case, total and free memory are read again.
		if (hasBest && selectNum == 0)
		{
			refreshMemoryShow(true, true);
			pageState = ALL_CLICKBTN_ROLLTEXT_END;
			this.clearedMemory = cMemory;
		} else {
			totalMemory = optimizeManager.getMemoryHelper().getTotalMemery();
	        usedMemory = totalMemory - optimizeManager.getMemoryHelper().getFreeMemery();
			// A remaining selection gives CLICKBTN_ROLLTEXT_END, and none gives
			// ALL_CLICKBTN_ROLLTEXT_END. Both branches refresh the header the same way.
			if (selectNum > 0) {
				refreshMemoryShow(true, true);
				pageState = CLICKBTN_ROLLTEXT_END;
			}else {
				refreshMemoryShow(true, true);
				pageState = ALL_CLICKBTN_ROLLTEXT_END;
			}
			this.clearedMemory = cMemory;
		}
	}
	
	
	/**
	 * A positive amount shows accelerated_result_toast with the raw number. Zero or less shows
	 * clear_never_mind. Afterwards currentPageIsResultPage returns true.
	 */
	private void showClearAllPage(long clearMem)
	{
		String clearedMem = String.valueOf(clearMem);
		String clearCompleted = context.getString(R.string.accelerate_clear_completed);
		String toastString = clearMem > 0 ? context.getString(R.string.accelerated_result_toast,
				clearedMem) : context.getString(R.string.clear_never_mind);
		container.showClearAllPage(clearCompleted, toastString);
		onResultPage = true;
	}

	/**
	 * Unlike showClearAllPage, this does not set onResultPage.
	 */
	private void showEmptyPage(int clearedMemory)
	{
		String cleared = String.valueOf(clearedMemory);
		String emptyText = context.getString(R.string.clear_flag, cleared);
		container.showEmptyPage(emptyText);
	}

	
	/**
	 * The + 0.5f rounds positive results to the nearest pixel. Example: density 2.0 and 70 dp give
	 * 140.5, which truncates to 140.
	 */
	public static int dip2px(Context context, float dpValue)
	{
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
	
	public boolean isFinishScanning()
	{
		return scanFinished;
	}
	
	public boolean currentPageIsResultPage()
	{
		return onResultPage;
	}
	
	private String concatText(String text1,String text2){
		StringBuilder builder = new StringBuilder();
		builder.append(text1);
		builder.append(text2);
		return builder.toString();
	}

	private void tryStartResultAnimation(){
		// The animation starts only when both flags are set, in whichever order they were set.
		// Both are cleared before it starts, so a repeat call does nothing until both are set
		// again.
		if (resultAnimPending && resultAnimReady)
		{
			resultAnimReady = false;
			resultAnimPending = false;
			scanProgress.startResultAnimation(360f, new AccelerateProgressEndListener(this));
		}
	}
	
	
	/**
	 * Created before the constructor body runs, so bindViews can hand it to the footer.
	 */
	private OnClickListener clickListener = new AccelerateContentClickListener(this);

	/**
	 * Given to scanProgress in bindViews as the callback for its rolling-text animation.
	 */
	private RollTextView.AnimationListener animListener = new AccelerateRollAnimationListener(this);
	
}

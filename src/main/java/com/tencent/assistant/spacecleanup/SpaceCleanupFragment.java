/*
 * Drives the space cleanup screen through a sequence of steps, swapping between one lazily
 * inflated view per step inside a single root RelativeLayout. A scan binds the TmsliteManager
 * service when it is not connected, starts its rubbish scan and runs a worker thread that fetches
 * cached apps into the shared SpaceCleanUIDataCenter. scheduleUpdate then loads the results and
 * posts a step task to the main handler. Cleaning runs on a second worker thread that writes
 * cleaned and remaining sizes into the same data center and posts progress tasks while the step is
 * Cleaning. The static accessors let the task and listener classes reach private state, and
 * scanPending, retryCount, needRetry and pendingStart carry the scan retry state between them.
 */
package com.tencent.assistant.spacecleanup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.AppService.AstApp;
import com.qq.st.StatisticManager;
import com.tencent.assistant.AppConst;
import com.tencent.assistant.activity.fragment.base.TXBaseFragment;
import com.tencent.assistant.component.SCUCleanFinishedView;
import com.tencent.assistant.component.SCUCleaningView;
import com.tencent.assistant.component.SCUPrepareView;
import com.tencent.assistant.component.SCUScanFinishedView;
import com.tencent.assistant.component.SCUScanningView;
import com.tencent.assistant.event.listener.UIEventListener;
import com.tencent.assistant.utils.DialogUtils;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.qqappmarket.hd.R;
import com.tencent.qqappmarket.hd.tmslite.ITMSCallback;
import com.tencent.qqappmarket.hd.tmslite.TmsliteManager;

import java.util.List;

import unnamed.SpaceCleanupFinishTask;
import unnamed.SpaceCleanupTmsCallback;
import unnamed.SpaceCleanupActionListener;
import unnamed.SpaceCleanupSecureListener;
import unnamed.SpaceCleanupDialogInfo;
import unnamed.SpaceCleanupNoopTask;
import unnamed.SpaceCleanupScanFinishTask;
import unnamed.SpaceCleanupDetailRefreshTask;
import unnamed.SpaceCleanupDetailNotifyTask;
import unnamed.CleanFinishStatTask;
import unnamed.ScanFailedStepTask;
import unnamed.ScanningStepTask;
import unnamed.ScanFailedUiTask;
import unnamed.FragmentRefreshTask;
import java.util.ArrayList;
import com.tencent.qqappmarket.hd.tmslite.SDRubbish;
import java.util.Iterator;

/**
 * Implements ITabChangeListener so that onTabShown and onTabHidden rebind or release the service
 * as the tab changes.
 */
public class SpaceCleanupFragment extends TXBaseFragment implements ITabChangeListener
{

    RelativeLayout rootLayout;
    SCUPrepareView prepareView;
    public SCUScanningView scanningView;
    SCUScanFinishedView scanFinishedView;
    public SCUCleaningView cleaningView;
    SCUCleanFinishedView cleanFinishedView;
    /**
     * initView resets this to Loading each time it runs.
     */
    public QQSecureState secureState = QQSecureState.Loading;
    /**
     * setStep compares against this to choose between re-initialising the current view and
     * switching views, and notifyCleaningProgress reads it from the clean thread.
     */
    public SpaceCleanupStep step = SpaceCleanupStep.Undefined;
    private final SpaceCleanUIDataCenter dataCenter = new SpaceCleanUIDataCenter();
    private boolean enabled = true;
    /**
     * One Runnable is reused for every cache fetch; its running flag decides whether
     * startSystemCacheScan starts a new thread or lets the fetch already in flight deliver.
     */
    private SpaceCleanupFragment.GetSystemCacheThread cacheThread = new SpaceCleanupFragment.GetSystemCacheThread(
            this);
    /**
     * Set when a rubbish scan starts and cleared by finishScan; checkScanRetry acts only while it
     * is true.
     */
    private boolean scanPending = false;
    /**
     * Counts the forced retries in the current round; checkScanRetry gives up once it reaches 2,
     * and a scan started without the retry flag resets it to 0.
     */
    private int retryCount = 0;
    /**
     * Set true by a forced retry in startScan, and cleared by startScanIfReady after a fresh bind.
     */
    private boolean needRetry = false;
    /**
     * Set by startScanIfReady after a successful bind so that a scan can begin once the service
     * connects; it is read and changed through the static accessors.
     */
    private boolean pendingStart = false;
    private ITMSCallback tmsCallback = new SpaceCleanupTmsCallback(this);
    private SpaceCleanupViewListener viewListener = new SpaceCleanupActionListener(
            this);
    private UIEventListener eventListener = new SpaceCleanupSecureListener(
            this);
    /**
     * Statistics identifiers passed to StatisticManager.reportDetailed; setStep restores both
     * defaults when statPage is null.
     */
    private String statPage = "_1_13";

    private String statAction = "_2_39";
    /**
     * Time of the last tab hide in milliseconds, or 0 after onTabShown; confirmExit compares
     * against it.
     */
    long pauseTime;

    public SpaceCleanupFragment()
    {
    }

    // Accessors used by the helper classes in the unnamed package.
    public static SpaceCleanUIDataCenter getDataCenter(SpaceCleanupFragment fragment)
    {
        return fragment.dataCenter;
    }

    /**
     * Like the other setters here, this returns the value it stored.
     */
    public static String setStatPage(SpaceCleanupFragment fragment, String statPage)
    {
        fragment.statPage = statPage;
        return statPage;
    }

    /**
     * Called by GetSystemCacheThread on its worker thread, so onSystemCacheReady and any
     * scheduleUpdate it triggers also run off the main thread.
     */
    static void deliverSystemCache(SpaceCleanupFragment fragment, List list)
    {
        fragment.onSystemCacheReady(list);
    }

    public static boolean requestSystemCacheScan(SpaceCleanupFragment fragment, boolean flag)
    {
        return fragment.startSystemCacheScan(flag);
    }

    public static String setStatAction(SpaceCleanupFragment fragment, String statAction)
    {
        fragment.statAction = statAction;
        return statAction;
    }

    public static boolean setNeedRetry(SpaceCleanupFragment fragment, boolean needRetry)
    {
        fragment.needRetry = needRetry;
        return needRetry;
    }

    public static void postCleanCheck(SpaceCleanupFragment fragment)
    {
        fragment.scheduleCleanCheck();
    }

    public static boolean setPendingStart(SpaceCleanupFragment fragment, boolean pendingStart)
    {
        fragment.pendingStart = pendingStart;
        return pendingStart;
    }

    public static String getStatPage(SpaceCleanupFragment fragment)
    {
        return fragment.statPage;
    }

    public static boolean setScanPending(SpaceCleanupFragment fragment, boolean scanPending)
    {
        fragment.scanPending = scanPending;
        return scanPending;
    }

    public static String getStatAction(SpaceCleanupFragment fragment)
    {
        return fragment.statAction;
    }

    public static boolean retryScanIfNeeded(SpaceCleanupFragment fragment)
    {
        return fragment.checkScanRetry();
    }

    public static boolean isPendingStart(SpaceCleanupFragment fragment)
    {
        return fragment.pendingStart;
    }

    public static boolean isNeedRetry(SpaceCleanupFragment fragment)
    {
        return fragment.needRetry;
    }

    public static void postUpdate(SpaceCleanupFragment fragment)
    {
        fragment.scheduleUpdate();
    }

    public static boolean startCacheScan(SpaceCleanupFragment fragment)
    {
        return fragment.scanCache();
    }

    public static boolean stopScan(SpaceCleanupFragment fragment)
    {
        return fragment.finishScan();
    }

    public static boolean launchCleanThread(SpaceCleanupFragment fragment)
    {
        return fragment.startCleanThread();
    }

    public static boolean prepareScan(SpaceCleanupFragment fragment)
    {
        return fragment.startScanIfReady();
    }

	/**
	 * The callback is registered before bind so that it is in place for the connection; the result
	 * is bind's return value.
	 */
	private boolean initTmslite()
	{
		TmsliteManager.getInstance().setCallback(tmsCallback);
		return TmsliteManager.getInstance().bind();
	}

	/**
	 * Clears the callback before unbinding so that late service callbacks no longer reach this
	 * fragment; always returns true.
	 */
	private boolean releaseTmslite()
	{
		TmsliteManager.getInstance().setCallback(null);
		TmsliteManager.getInstance().unbind();
		return true;
	}

    /**
     * Loads the scan results; a non-zero total then posts the scan-finished task, a zero total the
     * finish task instead. Both run 100 ms later on the main handler.
     */
    private void scheduleUpdate()
    {
        if (dataCenter != null)
            dataCenter.loadScanResults();
        if (dataCenter != null && dataCenter.getAllTotalSize() != 0L)
        {
            HandlerUtils.getMainHandler().postDelayed(new SpaceCleanupScanFinishTask(
                    this), 100L);
        }
        else
        {
            HandlerUtils.getMainHandler().postDelayed(new SpaceCleanupFinishTask(this),
                    100L);
        }
    }

	/**
	 * Stores the fetched app caches and posts a detail refresh to the main handler. It calls
	 * scheduleUpdate only when item type 1 is not in process; otherwise nothing more happens here.
	 */
	private void onSystemCacheReady(List list)
	{
		dataCenter.updateAppCacheItem(list);
		HandlerUtils.getMainHandler().post(new SpaceCleanupDetailRefreshTask(this));
		if (dataCenter.getItemState(1) != SpaceCleanItem.State.inProcess)
			scheduleUpdate();
	}

    /**
     * Called from SpaceCleanThread after each size update. A refresh is posted only while the step
     * is Cleaning and the cleaning view exists, so progress from a clean that outlives that step
     * is dropped.
     */
    final void notifyCleaningProgress()
    {
        if (step == SpaceCleanupStep.Cleaning && cleaningView != null
                && dataCenter != null)
            HandlerUtils.getMainHandler().post(new SpaceCleanupDetailNotifyTask(this));
    }

    private void scheduleCleanCheck()
    {
        // Runs CleanFinishStatTask on the main handler 500 ms after the clean thread has finished
        // all item types.
        HandlerUtils.getMainHandler().postDelayed(new CleanFinishStatTask(this), 500L);
    }

	/**
	 * Returns true only when the service is already connected. Otherwise it posts Scanning before
	 * it binds (the connection, which starts the scan, may come before a task posted after the
	 * bind): a failed bind then posts the scan-failed step; a successful one clears needRetry and
	 * sets pendingStart so the scan can start once connected. Either way it returns false, and the
	 * caller must not scan yet.
	 */
	private boolean startScanIfReady()
	{
		if (!TmsliteManager.getInstance().isOptimizeConnected())
		{
			HandlerUtils.getMainHandler().post(new ScanningStepTask(this));
			if (!initTmslite())
				HandlerUtils.getMainHandler().post(new ScanFailedStepTask(this));
			else
			{
				needRetry = false;
				pendingStart = true;
			}
			return false;
		} else
			return true;
	}

	/**
	 * Example: with retryCount 0 and the scan not completed, it forces startScan(true), which
	 * raises the count to 1 on success. The next incomplete check raises it to 2, and the one
	 * after that posts ScanFailedUiTask and returns false. A completed scan resets the count. It
	 * returns true whenever it does not give up, even when startScan(true) itself fails.
	 */
	private boolean checkScanRetry()
	{
		if (scanPending)
			if (!TmsliteManager.getInstance().getDataHolder().scanCompleted)
			{
				if (retryCount >= 2)
				{
					HandlerUtils.getMainHandler().post(new ScanFailedUiTask(this));
					return false;
				}
				startScan(true);
			} else
			{
				retryCount = 0;
			}
		return true;
	}

    /**
     * Starts a fresh round: the count goes back to 0 and the scan runs without releasing the
     * service.
     */
    private boolean restartScan()
    {
        retryCount = 0;
        return startScan(false);
    }

	private boolean scanCache()
	{
		return scan(false);
	}

	/**
	 * Tries startScan twice with the same flag; if both attempts fail, it moves to ScanFailed and
	 * returns false. With flag false, as scanCache passes, each attempt keeps the connection and
	 * only retries startRubbishScan.
	 */
	private boolean scan(boolean flag)
	{
		if (startScan(flag))
			return true;
		if (startScan(flag))
			return true;
		setStep(SpaceCleanupStep.ScanFailed);
		return false;
	}

	/**
	 * scanPending is set before startRubbishScan, so it stays true even when that call fails and
	 * false is returned.
	 */
	private boolean startSystemCacheScan(boolean flag)
	{
		scanPending = true;
		if (!TmsliteManager.getInstance().startRubbishScan())
			return false;
		// FragmentRefreshTask is posted on the default handler to run 20 s after the scan starts,
		// whether or not results have arrived by then.
		HandlerUtils.getDefaultHandler().postDelayed(new FragmentRefreshTask(this), 20000L);
		// Because callbackRequested is set before the running check, a fetch already in flight
		// delivers its result and no second thread starts.
		cacheThread.callbackRequested = true;
		if (!cacheThread.running)
		{
			Thread thread = new Thread(cacheThread);
			thread.setName("SCUGetCache");
			thread.start();
		}
		// Only forced retries (flag true) count toward the limit that checkScanRetry enforces.
		if (flag)
			retryCount = 1 + retryCount;
		return true;
	}

	/**
	 * With flag false it keeps the current connection, resets retryCount and goes straight to
	 * startSystemCacheScan. With flag true it unbinds first; if startScanIfReady then reports the
	 * service as not connected, it counts the attempt and returns false.
	 */
	private boolean startScan(boolean flag)
	{
		boolean flag1;
		if (!flag)
			retryCount = 0;
		if (flag)
		{
			releaseTmslite();
			flag1 = startScanIfReady();
			// Set after startScanIfReady, so needRetry ends true even when a fresh bind has just
			// cleared it.
			needRetry = true;
		}
		else
		{
			flag1 = true;
		}
		if (!flag1)
		{
			retryCount = 1 + retryCount;
			return false;
		}
		return startSystemCacheScan(flag);
	}

	/**
	 * Clearing callbackRequested first stops an in-flight cache fetch from delivering after the
	 * stop. When the service has not completed its scan, scheduleUpdate loads and shows the
	 * partial results before the scan is cancelled. Item type 2 is marked ok either way, and the
	 * method always returns true.
	 */
	private boolean finishScan()
	{
		scanPending = false;
		if (cacheThread != null)
			cacheThread.callbackRequested = false;
		dataCenter.setItemState(2, SpaceCleanItem.State.ok);
		if (!TmsliteManager.getInstance().getDataHolder().scanCompleted)
			scheduleUpdate();
		TmsliteManager.getInstance().cancelRubbishScan();
		return true;
	}

	/**
	 * Sets cleanRequested and starts a thread only if the shared SpaceCleanThread is not already
	 * running; always returns true.
	 */
	private boolean startCleanThread()
	{
		SpaceCleanupFragment.SpaceCleanThread spacecleanupthread = cleanThread;
		boolean flag = true;
		spacecleanupthread.cleanRequested = flag;
		if (!cleanThread.running)
		{
			Thread thread = new Thread(cleanThread);
			thread.setName("SCUCleanup");
			thread.start();
		}
		return flag;
	}

    /**
     * Like cacheThread, one Runnable is reused for every clean; it is initialised with the other
     * fields at construction despite its position here.
     */
    SpaceCleanupFragment.SpaceCleanThread cleanThread = new SpaceCleanupFragment.SpaceCleanThread(
            this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // The layout is built once and then reused, so initView and registerEvents run here only
        // on first creation; later resets come from onTabShown.
        if (rootLayout != null)
            return rootLayout;
        // Without an inflater no layout can be built, so the base class view is returned and
        // rootLayout stays null.
        if (inflater == null)
        {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        else
        {
            rootLayout = new RelativeLayout(inflater.getContext());
            initView();
            registerEvents();
            return rootLayout;
        }
    }

    @Override
    public void onDestroy()
    {
        // stopAll runs finishScan, which stops any in-flight cache fetch from delivering, and then
        // releases the service.
        super.onDestroy();
        unregisterEvents();
        stopAll();
    }

    public void initView()
    {
        QQSecureState state = SpaceCleanupHelper.getSecureState();
        // Resetting to Undefined first makes the setStep calls below always take the step-change
        // path, which builds and shows the step view instead of only re-initialising it.
        step = SpaceCleanupStep.Undefined;
        secureState = QQSecureState.Loading;
        // Ready with the service connected scans at once. Ready but not connected shows Scanning
        // while startScanIfReady's bind is pending. Any other state shows Prepare.
        if (state == QQSecureState.Ready)
            if (startScanIfReady())
            {
                setStep(SpaceCleanupStep.Scanning);
                restartScan();
            }
            else
            {
                setStep(SpaceCleanupStep.Scanning);
           }
        else
            setStep(SpaceCleanupStep.Prepare);
    }

    private void addViewToRoot(View view)
    {
        if (rootLayout != null && view != null)
        {
            // -1 is MATCH_PARENT, so each step view fills the root and only visibility decides
            // which one shows.
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                    -1, -1);
            rootLayout.addView(view, params);
        }
    }

    /**
     * Inflates each step's view at most once and keeps it for reuse; Prepare and ScanFailed share
     * prepareView. Returns null when rootLayout is null, for Undefined, or when the prepare view
     * fails to inflate; that error is caught and printed.
     */
    private View createStepView(SpaceCleanupStep step)
    {
        View ret = null;
        if (rootLayout != null)
            if (step == SpaceCleanupStep.Prepare || step == SpaceCleanupStep.ScanFailed)
            {
                if (prepareView == null)
                {
                    try
                    {
                        prepareView = (SCUPrepareView) View.inflate(rootLayout
                                .getContext(), R.layout.scu_prepare_view, null);
                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                    if (prepareView != null)
                    {
                        prepareView.setViewListener(viewListener);
                        addViewToRoot(prepareView);
                    }
                }
                if (prepareView != null)
                {
                	// The shared prepare view switches to its scan-failed look only for the
                	// ScanFailed step.
                	prepareView.setShowScanFailed(step == SpaceCleanupStep.ScanFailed);
                }
                ret = prepareView;
            }
            else if (step == SpaceCleanupStep.Scanning)
            {
                if (scanningView == null)
                {
                    scanningView = (SCUScanningView) View.inflate(rootLayout
                            .getContext(), R.layout.scu_scanning_view, null);
                    scanningView.setViewListener(viewListener);
                    scanningView.setData(dataCenter);
                    addViewToRoot(scanningView);
                }
                ret = scanningView;
            }
            else if (step == SpaceCleanupStep.ScanFinished)
            {
                if (scanFinishedView == null)
                {
                    scanFinishedView = (SCUScanFinishedView) View.inflate(
                            rootLayout.getContext(), R.layout.scu_scan_finished_view, null);
                    scanFinishedView.setViewListener(viewListener);
                    scanFinishedView.setData(dataCenter);
                    addViewToRoot(scanFinishedView);
                }
                ret = scanFinishedView;
            }
            else if (step == SpaceCleanupStep.Cleaning)
            {
                if (cleaningView == null)
                {
                    cleaningView = (SCUCleaningView) View.inflate(rootLayout
                            .getContext(), R.layout.scu_cleaning_view, null);
                    cleaningView.setData(dataCenter);
                    addViewToRoot(cleaningView);
                }
                ret = cleaningView;
            }
            else if (step == SpaceCleanupStep.CleanFinished)
            {
                if (cleanFinishedView == null)
                {
                    cleanFinishedView = (SCUCleanFinishedView) View.inflate(
                            rootLayout.getContext(), R.layout.scu_clean_finished_view, null);
                    cleanFinishedView.setData(dataCenter);
                    cleanFinishedView.setViewListener(viewListener);
                    addViewToRoot(cleanFinishedView);
                }
                ret = cleanFinishedView;
            }
        return ret;
    }

    /**
     * With a null view, every step view is hidden.
     */
    private void showOnlyView(View view)
    {
        if (view != null)
            view.setVisibility(View.VISIBLE);
        if (prepareView != null && prepareView != view)
            prepareView.setVisibility(View.GONE);
        if (scanningView != null && scanningView != view)
            scanningView.setVisibility(View.GONE);
        if (scanFinishedView != null && scanFinishedView != view)
            scanFinishedView.setVisibility(View.GONE);
        if (cleaningView != null && cleaningView != view)
            cleaningView.setVisibility(View.GONE);
        if (cleanFinishedView != null && cleanFinishedView != view)
            cleanFinishedView.setVisibility(View.GONE);
    }

    /**
     * Asking for the current step re-initialises its view in place: Prepare and ScanFailed reset
     * the prepare view, Scanning clears the data center's items and resets the scanning view, and
     * CleanFinished reshows. ScanFinished and Cleaning do nothing then. A new step builds or
     * reuses its view, hides the others and runs that step's entry work.
     */
    public void setStep(SpaceCleanupStep newStep)
    {
        if (newStep == step)
        {
            if (newStep == SpaceCleanupStep.Prepare || newStep == SpaceCleanupStep.ScanFailed)
            {
                if (prepareView != null)
                    prepareView.initState();
            }
            else if (newStep == SpaceCleanupStep.Scanning)
            {
                dataCenter.resetItems();
                if (scanningView != null)
                    scanningView.reset(dataCenter);
            }
            else if (newStep == SpaceCleanupStep.CleanFinished && cleanFinishedView != null)
                cleanFinishedView.onReshow();
        }
        else
        {
            // The step is recorded before the view is created, so it changes even when
            // createStepView returns null and nothing new is shown.
            step = newStep;
            View stepView = createStepView(newStep);
            if (stepView != null)
            {
                showOnlyView(stepView);
                if (step == SpaceCleanupStep.Prepare || step == SpaceCleanupStep.ScanFailed)
                {
                    if (prepareView != null)
                        prepareView.initState();
                }
                else if (step == SpaceCleanupStep.Scanning)
                {
                    dataCenter.resetItems();
                    if (scanningView != null)
                        scanningView.reset(dataCenter);
                }
                else if (step == SpaceCleanupStep.ScanFinished)
                {
                    if (scanFinishedView != null)
                    {
                        scanFinishedView.onReshow();
                        try
                        {
                            // Restores the default statistics identifiers when statPage has been
                            // set to null.
                            if (statPage == null)
                            {
                                statPage = "_1_13";
                                statAction = "_2_39";
                            }
                            // Any failure while reporting is swallowed so that the step change
                            // still completes.
                            StatisticManager.reportDetailed(statPage,
                                    statAction, "_2_43", null, 
                                    null, null, "6", statPage, statAction, "_2_43",
                                    null, null, "2");
                        }
                        catch (Throwable e)
                        {
                        }
                    }
                }
                else if (step == SpaceCleanupStep.Cleaning)
                {
                    if (cleaningView != null)
                        cleaningView.reset(dataCenter);
                }
                else if (step == SpaceCleanupStep.CleanFinished)
                {
                    if (cleanFinishedView != null)
                        cleanFinishedView.onReshow();
                    // Sent only on entering CleanFinished, not when the same step is requested
                    // again.
                    AstApp
                            .getInstanceBlocking()
                            .getEventDispatcher()
                            .sendEmptyMessageDelayed(1150, 100L);
                }
            }
        }
    }

    private void unregisterEvents()
    {
        // Removes the same three event ids that registerEvents adds; onTabHidden and onDestroy
        // both call it.
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1011, eventListener);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1012, eventListener);
        AstApp.getInstanceBlocking().getEventController().removeUIListener(1015, eventListener);
    }

    private void registerEvents()
    {
        // Called from onCreateView on first creation and from onTabShown.
        AstApp.getInstanceBlocking().getEventController().addUIListener(1011,
                eventListener);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1012,
                eventListener);
        AstApp.getInstanceBlocking().getEventController().addUIListener(1015,
                eventListener);
    }

    /**
     * finishScan runs first, while the service is still bound, so its cancelRubbishScan call
     * happens before the unbind.
     */
    private void stopAll()
    {
        finishScan();
        releaseTmslite();
    }

    /**
     * Returns true when leaving may go ahead now. Within 4 s of the last tab hide it always does.
     * Otherwise the Scanning, ScanFinished and Cleaning steps show a non-cancelable two-button
     * dialog carrying runnable and return false. Example: hidden at t and asked at t + 3000 ms
     * gives 3000 < 4000, so true with no dialog.
     */
    public boolean confirmExit(Runnable runnable)
    {
        if (System.currentTimeMillis() - pauseTime < 4000L)
            return true;
        if (step == SpaceCleanupStep.Cleaning || step == SpaceCleanupStep.Scanning || step == SpaceCleanupStep.ScanFinished)
        {
            AppConst.TwoBtnDialogInfo info = new SpaceCleanupDialogInfo(
                    this,
                    runnable);
            info.cancelable = false;
            info.message = AstApp.getInstanceBlocking().getString(
                    R.string.space_cleanup_dialog_message);
            info.leftText = AstApp.getInstanceBlocking().getString(R.string.space_cleanup_dialog_cancel);
            info.rightText = AstApp.getInstanceBlocking().getString(R.string.space_cleanup_dialog_ok);
            info.dismissOnClick = true;
            info.title = AstApp.getInstanceBlocking().getString(
                    R.string.space_cleanup_dialog_title);
            info.confirmText = statPage;
            info.cancelText = statAction;
            StatisticManager.reportDetailed("_1_13", "_2_39", "_2_41",
                    null, null, null, "6", "_1_13",
                    "_2_39", "_2_41", null, null, "2");
            DialogUtils.showTwoButtonDialog(info);
            return false;
        }
        else
            return true;
    }

    @Override
    public void onTabShown()
    {
        // Clearing pauseTime makes the 4 s window in confirmExit always elapsed. Re-initialisation
        // and registration happen only once the view exists.
        pauseTime = 0L;
        if (rootLayout != null)
        {
            initView();
            registerEvents();
        }
    }

    @Override
    public void onTabHidden()
    {
        // Records the hide time for confirmExit.
        pauseTime = System.currentTimeMillis();
        releaseTmslite();
        unregisterEvents();
        TemporaryThreadManager.getInstance().execute(
                new SpaceCleanupNoopTask(this));
    }

    /**
     * Fetches cached apps on a worker thread. callbackRequested is checked only after the blocking
     * fetch, so a finishScan during the fetch drops the result. running tells startSystemCacheScan
     * whether a new thread is needed.
     */
    public static class GetSystemCacheThread implements Runnable
    {

        final SpaceCleanupFragment fragment;
        volatile boolean callbackRequested;
        volatile boolean running;

        public GetSystemCacheThread(SpaceCleanupFragment fragment)
        {
            super();
        	this.fragment = fragment;
            callbackRequested = false;
            running = false;
        }

        @Override
        public void run()
        {
            running = true;
    		ArrayList items = TmsliteManager.getInstance().getCachedApps();
    		if (callbackRequested)
    			SpaceCleanupFragment.deliverSystemCache(fragment, items);
    		running = false;
        }
    }

    /**
     * Cleans the selected items on a worker thread, writing sizes into the shared data center and
     * nudging the UI through notifyCleaningProgress.
     */
    public static class SpaceCleanThread
        implements Runnable
    {

        final SpaceCleanupFragment fragment;
        volatile boolean cleanRequested;
        volatile boolean running;

        public SpaceCleanThread(SpaceCleanupFragment fragment)
        {
            super();
        	this.fragment = fragment;
            cleanRequested = false;
            running = false;
        }

        @Override
        public void run()
        {
            running = true;
    		// Item type 2 is cleared in one call. When something is selected and the clear
    		// succeeds, the whole selected size counts as cleaned; on failure no size is written
    		// for it.
    		if (SpaceCleanupFragment.getDataCenter(fragment).getSelectedSize(2) > 0L && TmsliteManager.getInstance().clearAppsCache())
            {
    			SpaceCleanupFragment.getDataCenter(fragment).setCleanedSize(2, SpaceCleanupFragment.getDataCenter(fragment).getSelectedSize(2));
    			fragment.notifyCleaningProgress();
            }
    		int k = SpaceCleanUIDataCenter.ITEM_TYPES.length;
    		for (int j = 0; j < k; j++) {

    			int i = SpaceCleanUIDataCenter.ITEM_TYPES[j];
    			// Type 2 was handled above, so the loop skips it.
    			if (i == 2) continue;

    			ArrayList rubbishs = SpaceCleanupFragment.getDataCenter(fragment).getSelectedChildren(i);
    			if (rubbishs != null)
    			{
    				// The totals are running sums written after each rubbish, so the UI sees
    				// progress item by item. Example: with selections of 10 and 5 where the first
    				// is cleaned and the second is not, the first step gives cleaned 10 and
    				// remaining 0, and the second gives cleaned 10 and remaining 5.
    				long cleanedSize = 0L;
    				long remainSize = 0L;
    				for (Iterator iterator = rubbishs.iterator(); iterator.hasNext();)
    				{
    					SDRubbish rubbish = (SDRubbish)iterator.next();
    					if (isSystemRubbish(rubbish))
    						cleanedSize += rubbish.size;
    					else
    						remainSize += rubbish.size;
    					SpaceCleanupFragment.getDataCenter(fragment).setCleanedSize(i, cleanedSize);
    					SpaceCleanupFragment.getDataCenter(fragment).setRemainingSize(i, remainSize);
    					fragment.notifyCleaningProgress();
    				}

    			}
    		}
    		// Posted after every type has been processed, whatever the individual results.
    		SpaceCleanupFragment.postCleanCheck(fragment);
    		running = false;
        }

    	/**
    	 * Returns cleanRubbish's result for the rubbish's paths, so success counts the size as
    	 * cleaned and failure as remaining.
    	 */
    	private boolean isSystemRubbish(SDRubbish rubbish)
    	{
    		boolean flag = TmsliteManager.getInstance().cleanRubbish(rubbish.paths, -1);
    		return flag;
    	}
    }
}

package unnamed;

import com.tencent.assistant.spacecleanup.SpaceCleanupFragment;
import com.tencent.assistant.spacecleanup.SpaceCleanupStep;
import com.tencent.assistant.utils.HandlerUtils;
import com.tencent.qqappmarket.hd.tmslite.DataHolder;
import com.tencent.qqappmarket.hd.tmslite.ITMSCallback;
import com.tencent.qqappmarket.hd.tmslite.PhoneSecurScan;
import com.tencent.qqappmarket.hd.tmslite.SDRubbish;
import com.tencent.qqappmarket.hd.tmslite.TmsliteManager;

/**
 * Events of the phone manager service during a space scan. A scan waiting for the service starts
 * when it connects; a lost connection retries the scan (at most twice, then the failure shows);
 * found rubbish and progress update the scanning view; the end of the scan shows the summary.
 * These come on service threads, so view work is posted to the main thread.
 */
public class SpaceCleanupTmsCallback implements ITMSCallback {

    final SpaceCleanupFragment fragment;

    public SpaceCleanupTmsCallback(SpaceCleanupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected() {
        if (SpaceCleanupFragment.isPendingStart(this.fragment)) {
            SpaceCleanupFragment.setPendingStart(this.fragment, false);
            if (SpaceCleanupFragment.isNeedRetry(this.fragment)) {
                SpaceCleanupFragment.setNeedRetry(this.fragment, false);
                SpaceCleanupFragment.requestSystemCacheScan(this.fragment, true);
            } else {
                SpaceCleanupFragment.startCacheScan(this.fragment);
            }
        }
    }

    @Override
    public void onClosed() {
        SpaceCleanupFragment.retryScanIfNeeded(this.fragment);
    }

    @Override
    public void onDisconnected() {
        SpaceCleanupFragment.retryScanIfNeeded(this.fragment);
    }

    @Override
    public void onDataUpdated(DataHolder data) {
        SpaceCleanupFragment.getDataCenter(this.fragment).updateFromHolder(data);
        HandlerUtils.getMainHandler().post(new SpaceCleanupDetailRefreshTask(this.fragment));
    }

    @Override
    public void onScanItem(PhoneSecurScan data) {
        HandlerUtils.getMainHandler().post(new SpaceCleanupDetailRefreshTask(this.fragment));
    }

    @Override
    public void onRubbishProgress(final int progress) {
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (fragment.step == SpaceCleanupStep.Scanning && fragment.scanningView != null) {
                    fragment.scanningView.onProgressChange(progress);
                }
            }
        });
    }

    @Override
    public void onRubbishFound(SDRubbish sdr) {
        HandlerUtils.getMainHandler().post(new SpaceCleanupDetailRefreshTask(this.fragment));
    }

    @Override
    public void onRubbishScanFinished() {
        SpaceCleanupFragment.getDataCenter(this.fragment).updateFromHolder(TmsliteManager.getInstance().getDataHolder());
        SpaceCleanupFragment.setScanPending(this.fragment, false);
        SpaceCleanupFragment.postUpdate(this.fragment);
    }

    @Override
    public void onCleanResult(int code) {
        SpaceCleanupFragment.postCleanCheck(this.fragment);
    }
}

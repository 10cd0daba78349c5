/*
 * Chooses the click action for SCUPrepareView from its secureState: start a download, load or open
 * the app detail, or notify the view listener. Loading sets a pending flag that
 * SCUPrepareDataCallback clears when the detail arrives, opening the detail at that point; states
 * not tested here do nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.assistant.component.SCUPrepareView;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.spacecleanup.QQSecureState;
import com.tencent.assistant.spacecleanup.SpaceCleanupHelper;

public class SCUPrepareClickListener implements View.OnClickListener {
	final SCUPrepareView view;
	
	public SCUPrepareClickListener(SCUPrepareView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (this.view.secureState == QQSecureState.NotInstall ||
        		this.view.secureState == QQSecureState.NeedUpgrade ||
        		this.view.secureState == QQSecureState.DownloadFailed){
        	DownloadInfo info = SpaceCleanupHelper.getDownloadInfo();
        	if (info != null) {
        		// When a download cannot be started, the code falls back to loading the app detail
        		// with the pending flag set.
        		boolean isStartedDownload = SCUPrepareView.invokeOpenDownload(this.view, info);
        		if (!isStartedDownload) {
        			SCUPrepareView.setPending(this.view, true);
        			SCUPrepareView.invokeSetState(this.view, QQSecureState.Loading);
        			SCUPrepareView.invokeLoadAppDetail(this.view);
        		}
        	} else {
        		// Without download info, a cached appModel opens the detail at once; otherwise the
        		// detail is loaded first, the same as for LoadFailed.
        		if (this.view.appModel == null) {
        			SCUPrepareView.setPending(this.view, true);
    				SCUPrepareView.invokeSetState(this.view, QQSecureState.Loading);
    				SCUPrepareView.invokeLoadAppDetail(this.view);
        		} else {
        			SCUPrepareView.invokeOpenAppDetail(this.view);
        		}
        	}
        } else if (this.view.secureState == QQSecureState.LoadFailed) {
    		if (this.view.appModel == null) {
    			SCUPrepareView.setPending(this.view, true);
    			SCUPrepareView.invokeSetState(this.view, QQSecureState.Loading);
    			SCUPrepareView.invokeLoadAppDetail(this.view);
    		} else {
    			SCUPrepareView.invokeOpenAppDetail(this.view);
    		}
    	} else if (this.view.secureState == QQSecureState.ScanFailed) {
    		// ScanFailed hands the click to the view listener when one exists.
    		if (SCUPrepareView.getViewListener(this.view) != null) {
				SCUPrepareView.getViewListener(this.view).notifyAction();
			}
    	}
	}
}

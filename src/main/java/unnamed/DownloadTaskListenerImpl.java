/*
 * Receives per-task download callbacks and finds the matching DownloadInfo by md5 through the
 * proxy. It updates the info's state, error code and response fields, then notifies state
 * listeners, saves the info to the downloads table, or both. Status updates are skipped when no
 * task has that md5, and the segment-level and report callbacks do nothing. Progress notifications
 * are throttled through time fields that all tasks share. Failure codes -12 and -11 also schedule
 * a dialog task on a worker thread or an error handler on the main thread.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.net.NetInfo;
import com.tencent.assistant.utils.HandlerUtils;
import com.qq.st.MD5;
import com.tencent.assistant.utils.TemporaryThreadManager;
import com.tencent.assistant.utils.TextUtil;
import com.tencent.download2.DownloadTaskListener;

import java.io.File;

public class DownloadTaskListenerImpl implements DownloadTaskListener{
	
    /**
     * Time of the last progress notification in milliseconds. It is zero until the first
     * notification, so the first event always passes. One listener instance serves all tasks, so a
     * notification for one task also holds back another task's events.
     */
    private long lastUpdateTime;
    private long now;
    final DownloadProxy proxy;
	
	
	public DownloadTaskListenerImpl( DownloadProxy d ) {
		this.proxy = d;
		this.lastUpdateTime = 0;
		this.now = 0;
	}

	/**
	 * APK downloads become COMPLETE and plugin downloads SUCC, and other types keep their state.
	 * Listeners are always told COMPLETE before the info is saved.
	 */
	@Override
	public void onTaskCompleted(final int appId, final String md5, final String errStr) {
        DownloadInfo info = this.proxy.findTask( md5 );
        if( info == null ) 
        	return;
        if (info.downloadType == SimpleDownloadInfo.DownloadType.APK)
            info.downloadState = SimpleDownloadInfo.DownloadState.COMPLETE;
        else if (info.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN)
            info.downloadState = SimpleDownloadInfo.DownloadState.SUCC;
        
        info.errorCode = 0;
        // A non-empty errStr is stored as the response URL; an empty or null one keeps the
        // previous URL.
        if( !TextUtils.isEmpty( errStr ) ) 
        	info.response.setUrl( errStr );
        DownloadProxy.callNotifyStateChanged( this.proxy, info, SimpleDownloadInfo.DownloadState.COMPLETE );
        DownloadProxy.getDownloadsTable( this.proxy ).save(info);
	}
	

	@Override
	public void onTaskDetailReceived(final int arg0, final String arg1, final long arg2, final String arg3, final String arg4) {
	}
	
	@Override
	public void onTaskSizeDetermined(final int appId, final String md5, final long totalSize) {
		DownloadInfo info = this.proxy.findTask( md5 );
		// Only record the total size when it is not known yet
		if (info != null && (info.response == null || info.response.totalSize <= 0L)) {
			// A missing response object is created before the size is stored. The info is saved
			// only on this path.
			if (info.response == null)
				info.response = new DownloadInfo.DownloadResponse();
			info.response.totalSize = totalSize;
			DownloadProxy.getDownloadsTable( this.proxy ).save(info);
		}
	}
	
	@Override
	public void onSegmentStarted(final int appId, final String md5, final long netFlow, final String arg3, final long arg4) {
	}

	@Override
	public void onSegmentFinished(final int appId, final String md5, final long netFlow, final String arg3, final long arg4) {
	}

	@Override
	public void onSegmentCanceled(final int appId, final String md5, final long netFlow, final String arg3, final long arg4) {
	}
	
	/** 下载任务开始回调 */
	@Override
	public void onTaskStarted(final int appId, final String md5) {
		DownloadInfo info = this.proxy.findTask( md5 );
        if (info == null) 
        	return;
        
        info.downloadState = SimpleDownloadInfo.DownloadState.DOWNLOADING;
        info.errorCode = 0;
        // Only APK downloads post message 1002, with the md5 as its object. Every type is still
        // saved as DOWNLOADING with error code zero.
        if (info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
        	DownloadProxy.getEventDispatcher( this.proxy ).sendMessage(DownloadProxy.getEventDispatcher( this.proxy ).obtainMessage(1002, md5));
        }
        DownloadProxy.getDownloadsTable( this.proxy ).save( info );
	}
	

	@Override
	public void onTaskProgressChanged(final int appId, final String md5, final long totalSize, final long downloadedSize, final double downlRate) {
		DownloadInfo info = this.proxy.findTask( md5 );
		if( info == null ) 
			return;
		// Message 1004 goes out only when an APK task was not already DOWNLOADING. Later events
		// skip it, because the state is set to DOWNLOADING just below.
		if (info.downloadType == SimpleDownloadInfo.DownloadType.APK) {
			if (info.downloadState != SimpleDownloadInfo.DownloadState.DOWNLOADING)
			    DownloadProxy.getEventDispatcher( this.proxy ).sendMessage(DownloadProxy.getEventDispatcher( this.proxy ).obtainMessage(1004, md5));
		}
		SimpleDownloadInfo.DownloadState preState = info.downloadState;
		info.downloadState = SimpleDownloadInfo.DownloadState.DOWNLOADING;
		info.errorCode = 0;
		// The response fields are updated on every event, including throttled ones, so the
		// in-memory info stays current even when listeners are not told.
		info.response.downloadedSize = downloadedSize;
		info.response.totalSize = totalSize;
		info.response.speedText = TextUtil.formatKilobytes(downlRate);
		info.response.speedRate = downlRate;
		now = System.currentTimeMillis();
		// Throttle state updates to one per 700 ms while the download is in progress
		if (lastUpdateTime != 0 && (now - lastUpdateTime) < 700L && (downloadedSize < totalSize) && downloadedSize > 0) {
		    return;
		}
		lastUpdateTime = now;
		DownloadProxy.callNotifyStateChanged( this.proxy, info, SimpleDownloadInfo.DownloadState.DOWNLOADING );
	}

	@Override
	public void onTaskReport(final int arg0, final String arg1, final long arg2,
			final String arg3, final String arg4, final long arg5,
			final long arg6, final long arg7, final NetInfo arg8) {
		
	}
	

	@Override
	public void onSegmentFailed(final int arg0, final String arg1, final long arg2, final String arg3, final long arg4,
			final int arg5, final Throwable arg6) {
	}

	/**
	 * Listeners are told FAIL, and the info is saved, only when a task matches. The error-code
	 * handling below runs even when none does.
	 */
	@Override
	public void onTaskFailed(final int appId, final String md5, final int errorCode, 
			final byte[] arg3, final String reason) {
		DownloadInfo info = this.proxy.findTask( md5 );
        if (info != null) {
            info.downloadState = SimpleDownloadInfo.DownloadState.FAIL;
            DownloadProxy.callNotifyStateChanged( this.proxy, info, SimpleDownloadInfo.DownloadState.FAIL );
            info.errorCode = errorCode;
            DownloadProxy.getDownloadsTable( this.proxy ).save(info);
        }
        
        // Code -12 queues a task on the temporary thread pool that shows the
        // DOWNLOAD_SPACE_NOT_ENOUGH dialog. Code -11 posts FunctionUtils.handleDownloadError to
        // the main handler. Other codes add nothing.
        if( errorCode == -12 ) {
            // 用于给用户弹框
            TemporaryThreadManager.getInstance().execute( new SpaceNotEnoughDialogTask( this ) );
        } 
        else if( errorCode == -11 ) {
	        // Any error from getting the main handler or posting to it is printed and swallowed,
	        // so the failure callback still completes.
	        try {
	            HandlerUtils.getMainHandler().post( new FunctionUtilsTask( this ));
	        } catch (final Throwable e) {
	            e.printStackTrace();
	        }
        }
	}

	/**
	 * Only a QUEUING or DOWNLOADING task becomes PAUSED. A pause reported in any other state, such
	 * as COMPLETE or FAIL, is ignored without notifying or saving.
	 */
	@Override
	public void onTaskPaused(final int appId, final String md5) {
        DownloadInfo info = this.proxy.findTask( md5 );
        if( info == null ) 
        	return;
        if( info.downloadState == SimpleDownloadInfo.DownloadState.QUEUING || info.downloadState == SimpleDownloadInfo.DownloadState.DOWNLOADING ) {
	        info.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
	        info.errorCode = 0;
	        DownloadProxy.callNotifyStateChanged( this.proxy, info, SimpleDownloadInfo.DownloadState.PAUSED );
	        DownloadProxy.getDownloadsTable( this.proxy ).save(info);
        }
	}

	/** DownloadProxy itself keeps the task's record on creation, cancel and per-segment events. */
	@Override
	public void onTaskCreated(final int appId, final String md5, final String savePath) {
	}

	@Override
	public void onTaskCancel(final int appId, final String md5) {
	}

	@Override
	public void onSegmentConnected(final int appId, final String md5, final long segmentId, final String connectIp, final String redirectUrl,
			final long timestamp, final long resourceSize, final long remoteSize, final NetInfo netInfo) {
	}

	@Override
	public void onSegmentRedirect(final int appId, final String md5, final long segmentId, final String savePath, final String redirectUrl) {
	}

	@Override
	public void onSegmentSizeReceived(final int appId, final String md5, final long segmentId, final String savePath, final long length) {
	}

	@Override
	public void onSegmentSucceed(final int appId, final String md5, final long segmentId, final String savePath, final long timestamp) {
	}

	/**
	 * Sets state the same way as onTaskCompleted, but the save path always becomes the response
	 * URL and the downloaded size is set to the total size. The MD5 is computed by reading the
	 * whole saved file on the callback's thread before listeners are notified.
	 */
	@Override
	public void onTaskSucceed(final int appId, final String md5, final String savePath) {
		DownloadInfo info = this.proxy.findTask( md5 );
		if( info == null ) 
			return;
		if (info.downloadType == SimpleDownloadInfo.DownloadType.APK)
			info.downloadState = SimpleDownloadInfo.DownloadState.COMPLETE;
		else if (info.downloadType == SimpleDownloadInfo.DownloadType.PLUGIN)
			info.downloadState = SimpleDownloadInfo.DownloadState.SUCC;

		info.errorCode = 0;
		info.response.setUrl( savePath );
		info.response.downloadedSize = info.response.totalSize;
		info.response.md5 = MD5.getFileMd5( new File( savePath ) );
		DownloadProxy.callNotifyStateChanged( this.proxy, info, SimpleDownloadInfo.DownloadState.COMPLETE );
		DownloadProxy.getDownloadsTable( this.proxy ).save(info);
	}
}

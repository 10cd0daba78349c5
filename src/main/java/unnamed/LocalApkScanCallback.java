/*
 * Handles each local APK item reported by a resource scan. It reads the proxy's APK download tasks
 * and posts package messages to the proxy's event dispatcher. Type 1 items may delete matching
 * local APK tasks when auto-delete is requested, mark tasks installed, and post 1013 and 1011.
 * Type 2 items post 1012, and other types post nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.assistant.Settings;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.localres.callback.ApkResCallback;
import com.tencent.assistant.localres.model.LocalApkInfo;
import com.tencent.assistant.manager.DownloadProxy;

import java.util.ArrayList;

public class LocalApkScanCallback extends ApkResCallback.Stub {
	
	final DownloadProxy proxy;
	
	private LocalApkScanCallback( DownloadProxy d ) {
		super();
		this.proxy = d;
	}

	/**
	 * The task argument is not kept; only the proxy is stored.
	 */
	public LocalApkScanCallback( DownloadProxy d, DownloadResumeAllTask task ) {
		this( d );
	}


	@Override
	public void onItemLoaded(final LocalApkInfo item, final int type, final boolean finished) {
		// An item without a package name, or a null task list, ends the handling without sending
		// any message.
		if(item != null && !TextUtils.isEmpty(item.packageName)) {
			ArrayList tasks = DownloadProxy.getInstance().getTasksByType(SimpleDownloadInfo.DownloadType.APK);
			if (tasks != null) {
				if( type == 1 ) {
					if (Settings.getInstance().isRequestAutoDelPackage()) {
						DownloadProxy.callDeleteLocalApkTask( this.proxy, item, tasks );
					}
					// Message 1013 carries the package name returned by callMarkInstalledTask,
					// while 1011 carries the scanned item's own package name.
					String packageName = DownloadProxy.callMarkInstalledTask( this.proxy, item, tasks );
					DownloadProxy.getEventDispatcher( this.proxy ).sendMessage(DownloadProxy.getEventDispatcher(this.proxy).obtainMessage(1013, packageName));		
					DownloadProxy.getEventDispatcher( this.proxy ).sendMessage(DownloadProxy.getEventDispatcher(this.proxy).obtainMessage(1011, item.packageName));
				}
				else if( type == 2 ) {
					DownloadProxy.getEventDispatcher( this.proxy ).sendMessage(DownloadProxy.getEventDispatcher(this.proxy).obtainMessage(1012, item.packageName));
				}
			}
		}
	}
}

/*
 * Runnable that shows a long toast built from the download_file_deleted_toast string resource,
 * with the stored message as its format argument. Exceptions from the resources or Toast are not
 * caught here and propagate out of run.
 */
package unnamed;

import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.qqappmarket.hd.R;

public class DownloadTipToastTask implements Runnable {
	
	final DownloadProxy proxy;
	final String message;
	
	public DownloadTipToastTask( DownloadProxy d, String m ) {
		this.proxy = d;
		this.message = m;
	}

	
	@Override public void run() {
		String msg = AstApp.getInstanceBlocking().getResources().getString(R.string.download_file_deleted_toast, this.message);
		Toast.makeText(AstApp.getInstanceBlocking(), msg , Toast.LENGTH_LONG).show();
	}
}

/*
 * Runnable that shows a long toast built from the download_apk_deleted_toast string resource, with
 * the stored message as its format argument.
 */
package unnamed;

import android.widget.Toast;

import com.qq.AppService.AstApp;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.qqappmarket.hd.R;

public class DownloadErrorToastTask implements Runnable {
	
	final DownloadProxy proxy;
	final String message;
	
	public DownloadErrorToastTask( DownloadProxy d, String m ) {
		this.proxy = d;
		this.message = m;
	}
	
    @Override
    public void run() {
        AstApp app = AstApp.getInstanceBlocking();
        // Does nothing when no application instance is returned. Any exception from the resources
        // or Toast is printed and swallowed, so it never leaves run.
        if( app != null ) {
            try {
            	String msg = AstApp.getInstanceBlocking().getResources().getString(R.string.download_apk_deleted_toast, this.message);
        		Toast.makeText(app, msg , Toast.LENGTH_LONG).show();
			} catch(Throwable e){e.printStackTrace();}
        }
    }

}

/*
 * Runnable that sets the proxy's recorded network type to UNKNOWN when it is WIFI and leaves any
 * other type unchanged.
 */
package unnamed;

import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.net.APN;

public class NetworkResetTask implements Runnable {
	
	final DownloadProxy proxy;
	
	public NetworkResetTask( DownloadProxy d ) {
		this.proxy = d;
	}
	
    @Override
    public void run() {
        if( DownloadProxy.getNetworkType( this.proxy ) == APN.WIFI) {
        	DownloadProxy.setNetworkType( this.proxy, APN.UNKNOWN);
        }
    }
}

/*
 * When run, restarts the engine's list request: any pending request is cancelled, then a new one
 * is sent and its id is stored in requestId.
 */
package unnamed;

import com.tencent.qqappmarket.hd.jce.GetAppListReq;
import com.tencent.qqappmarket.hd.module.BestAppEngine;

public class BestAppRefreshRunnable implements Runnable {
	final BestAppEngine mEngine;
	
	public BestAppRefreshRunnable(BestAppEngine engine)
	{
		this.mEngine = engine;
	}
    @Override
    public void run()
    {
    	// check and cancel request
    	if(mEngine.requestId >= 0)
    	{
    		mEngine.cancelRequest(mEngine.requestId);
    	}
    	// send first request for get list data
        GetAppListReq req = new GetAppListReq();
        req.listType = 260;
        req.contextData = new byte[0];
        req.pageSize = 100;
        // Storing the new id lets the next run cancel this request.
        mEngine.requestId = mEngine.sendRequest(req);
        
    }
}

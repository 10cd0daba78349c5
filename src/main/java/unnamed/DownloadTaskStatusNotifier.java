/*
 * Reports a download failure to each listener of a task through onTaskFailed, passing the error
 * number, error text and position captured when the notifier was built. Listener exceptions are
 * printed and skipped, so every listener is still tried.
 */
package unnamed;

import com.tencent.download2.DownloadTask;
import com.tencent.download2.DownloadTaskListener;

import java.util.List;

public class DownloadTaskStatusNotifier implements Runnable {
	final DownloadTask mTask;
	final long mErr;
	final String mErrorString;
	final long mCurrentPos;
	
	public DownloadTaskStatusNotifier(DownloadTask task, long err, String errorString, long currentPos)
	{
		this.mTask = task;
		this.mErr = err;
		this.mErrorString = errorString;
		this.mCurrentPos = currentPos;
	}
	@Override
	public void run()
	{
        for (DownloadTaskListener listener : (List<DownloadTaskListener>) this.mTask.getListeners())
        {
        	try
        	{
                listener.onTaskFailed(this.mTask.type, mTask.id, this.mErr, this.mErrorString,this.mCurrentPos);        		
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        }
	}
}

/*
 * When run, tells each listener of a download task the task's status. The status is read from the
 * task at run time, not at construction, so it reflects any change made in between.
 */
package unnamed;

import com.tencent.download2.DownloadTask;
import com.tencent.download2.DownloadTaskListener;

import java.util.List;

public class DownloadTaskStateNotifier implements Runnable {
	final DownloadTask mTask;
	
	public DownloadTaskStateNotifier(DownloadTask task)
	{
		this.mTask = task;
	}
	@Override
	public void run()
	{
        for (DownloadTaskListener listener : (List<DownloadTaskListener>) this.mTask.getListeners())
        {
        	try
        	{
                listener.onTaskStateChanged(this.mTask.type, mTask.id, this.mTask.status);        		
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        }
	}
}

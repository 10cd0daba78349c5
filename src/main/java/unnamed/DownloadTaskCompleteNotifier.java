/*
 * When run, records the task's status through its state recorder, then tells each listener the
 * task completed, passing its type, id and save path.
 */
package unnamed;

import com.tencent.download2.DownloadTask;
import com.tencent.download2.DownloadTaskListener;

import java.util.List;

public class DownloadTaskCompleteNotifier implements Runnable {
	final DownloadTask mTask;
	
	public DownloadTaskCompleteNotifier(DownloadTask task)
	{
		this.mTask = task;
	}
	@Override
	public void run()
	{
		// The state is saved before any listener runs, so a failing listener cannot prevent it
		// from being recorded.
		DownloadTask.getStateRecorder(this.mTask).saveState(this.mTask.type, this.mTask.id, this.mTask.status.ordinal());		
        for (DownloadTaskListener listener : (List<DownloadTaskListener>) this.mTask.getListeners())
        {
        	try
        	{
                // Each listener call has its own try, so one that throws does not stop the rest.
                listener.onTaskCompleted(this.mTask.type, mTask.id, mTask.getSavePath());        		
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        }
	}
}
